package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The setup and the options, through the MIDlet in MicroEmulator. Mecca today, Um Ul-Qura,
 * summer time off; each test leaves the settings as it found them.
 */
public class SalatyTest {

    static final String MECCA = "Saudi - Mecca";

    static List first;

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        first = Host.setup(28, 0, 0, 1);
    }

    /** Hours and minutes of the main list's lines, in 24 h form. */
    static String times() throws Exception {
        Host.option(3);
        Host.await("Time Format");
        Host.select(1);
        String lines = Host.leaveOptions(MECCA);
        Host.option(3);
        Host.await("Time Format");
        Host.select(0);
        Host.leaveOptions(MECCA);
        return lines;
    }

    @Test
    public void firstRunSetupSavesTwelveRecordsAndShowsTheMainList() throws Exception {
        assertEquals(MECCA, first.getTitle());
        assertEquals(6, first.size());
        String[] saved = { "10", "0", "1", "0", "10", "1", "0", "0", "1", "0 0 0 0 0", "0", "0" };
        for (int i = 0; i < 12; i++) {
            assertEquals(saved[i], Host.record("prayer14", i + 1));
        }
    }

    @Test
    public void mainListShowsTodaysTimesIn12HourForm() throws Exception {
        String lines = Host.lines();
        // 12 o'clock stays 12 PM, 13 and later lose 12
        assertTrue(lines, lines.startsWith("Fajr : 05:2"));
        assertTrue(lines, lines.contains("Duhur : 12:") && lines.contains(" PM\nAsr : 3:"));
        assertTrue(lines, lines.contains("\nNight Prayer : 0") && lines.endsWith("  AM"));
    }

    @Test
    public void timeFormat24HourIsSavedAndShown() throws Exception {
        Host.option(3);
        Host.await("Time Format");
        Host.select(1);
        assertEquals("1", Host.record("prayer14", 7));
        String lines = Host.leaveOptions(MECCA);
        assertTrue(lines, lines.contains("Asr : 15:") && lines.contains("Maghrib : 17:"));
        Host.option(3);
        Host.await("Time Format");
        Host.select(0);
        assertTrue(Host.leaveOptions(MECCA).contains("Asr : 3:"));
    }

    @Test
    public void summerTimeShowsEveryTimeAnHourLater() throws Exception {
        String before = times();
        Host.option(4);
        Host.await("Summer Time");
        Host.select(0);
        assertEquals("0", Host.record("prayer14", 3));
        Host.leaveOptions(MECCA);
        String after = times();
        Host.option(4);
        Host.await("Summer Time");
        Host.select(1);
        Host.leaveOptions(MECCA);
        String[] a = before.split("\n");
        String[] b = after.split("\n");
        for (int i = 0; i < 5; i++) {
            int hour = Integer.parseInt(a[i].substring(a[i].indexOf(": ") + 2, a[i].indexOf(':', a[i].indexOf(": ") + 2)));
            assertEquals(a[i].replaceFirst(": \\d\\d", ": " + Host.twoDigits(hour + 1)), b[i]);
        }
    }

    @Test
    public void calculationMethodChangesTheAngles() throws Exception {
        String ummUlQura = times();
        Host.option(5);
        Host.await("Calculation Method");
        Host.select(1);
        assertEquals("1", Host.record("prayer14", 4));
        Host.leaveOptions(MECCA);
        String egyptian = times();
        Host.option(5);
        Host.await("Calculation Method");
        Host.select(0);
        Host.leaveOptions(MECCA);
        // Egyptian: fajr at 19.5° rather than 19°, isha at 17.5° rather than Maghrib + 90 min
        String[] u = ummUlQura.split("\n");
        String[] e = egyptian.split("\n");
        assertTrue(e[0].compareTo(u[0]) < 0);
        assertEquals(u[1], e[1]);
        assertEquals(Host.shift(u[3], 90).substring(10), u[4].substring(7));
        assertTrue(egyptian, !e[4].equals(u[4]));
    }

    @Test
    public void languageArabicIsSavedAndTranslatesTheMainListAndAbout() throws Exception {
        Host.option(1);
        Host.await("Languages");
        Host.select(0);
        assertEquals("0", Host.record("prayer14", 9));
        String lines = Host.leaveOptions(MECCA);
        assertTrue(lines, lines.startsWith("\u0627\u0644\u0641\u062c\u0631 : "));
        // the commands and the options list keep the language they were built in
        Host.press("About Application");
        Host.await("\u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c");
        Host.press("Back");
        Host.await(MECCA);
        Host.option(1);
        Host.await("Languages");
        Host.select(1);
        assertTrue(Host.leaveOptions(MECCA).startsWith("Fajr : "));
    }

    @Test
    public void alertAtAzanTimeIsSaved() throws Exception {
        Host.option(2);
        Host.await("Alert at Azan Time");
        Host.select(1);
        assertEquals("1", Host.record("prayer14", 8));
        Host.await("Options");
        Host.select(2);
        Host.await("Alert at Azan Time");
        Host.select(0);
        assertEquals("0", Host.record("prayer14", 8));
        Host.leaveOptions(MECCA);
    }

    @Test
    public void athanAndSoundLevelAreSaved() throws Exception {
        Host.option(7);
        Host.await("Athan");
        Host.select(3);
        assertEquals("3", Host.record("prayer14", 11));
        Host.await("Options");
        Host.select(8);
        Host.await("Sound Level");
        Host.select(2);
        assertEquals("2", Host.record("prayer14", 12));
        Host.await("Options");
        Host.select(7);
        Host.await("Athan");
        Host.select(0);
        Host.await("Options");
        Host.select(8);
        Host.await("Sound Level");
        Host.select(0);
        Host.leaveOptions(MECCA);
    }

    @Test
    public void countryChoiceSurvivesATickBetweenCountryAndCity() throws Exception {
        Host.option(0);
        Host.await("Select Country");
        Host.select(6);
        Host.midlet.alarmTask.run();
        Host.await("Select City");
        Host.select(3);
        assertEquals("2", Host.record("prayer14", 1));
        assertEquals("3", Host.record("prayer14", 2));
        Host.leaveOptions("Egypt - Cairo");
        Host.option(0);
        Host.await("Select Country");
        Host.select(28);
        Host.await("Select City");
        Host.select(0);
        Host.leaveOptions(MECCA);
    }

    @Test
    public void adjustmentAddsOffsetsWithCarriesAndSavesOnBack() throws Exception {
        String before = times();
        // offsets that carry Fajr into the next hour and borrow an hour for Duhur
        int carry = 60 - Integer.parseInt(before.substring(10, 12));
        int borrow = -1 - Integer.parseInt(before.split("\n")[1].substring(11, 13));
        Host.option(6);
        Form form = (Form) Host.await("Prayer Time Adjustment");
        assertEquals("Fajr", form.get(0).getLabel());
        ((TextField) form.get(0)).setString("" + carry);
        ((TextField) form.get(1)).setString("" + borrow);
        ((TextField) form.get(2)).setString("");
        Host.press("Back");
        assertEquals(carry + " " + borrow + " 0 0 0", Host.record("prayer14", 10));
        Host.leaveOptions(MECCA);
        String after = times();
        Host.option(6);
        form = (Form) Host.await("Prayer Time Adjustment");
        ((TextField) form.get(0)).setString("0");
        ((TextField) form.get(1)).setString("0");
        Host.press("Back");
        Host.leaveOptions(MECCA);
        assertEquals(Host.shift(before.split("\n")[0], carry), after.split("\n")[0]);
        assertEquals(Host.shift(before.split("\n")[1], borrow), after.split("\n")[1]);
        assertEquals(before.split("\n")[2], after.split("\n")[2]);
    }

    @Test
    public void adjustmentOver60ShowsTheAlertAndSavesNothing() throws Exception {
        Host.option(6);
        Form form = (Form) Host.await("Prayer Time Adjustment");
        ((TextField) form.get(4)).setString("61");
        Host.press("Back");
        Alert alert = (Alert) Host.await("Salaty");
        assertEquals("Error (394): Please don\u2019t add more than 60 min for a prayer.", alert.getString());
        assertEquals("0 0 0 0 0", Host.record("prayer14", 10));
        Host.press("Back");
        Host.await("Prayer Time Adjustment");
        ((TextField) form.get(4)).setString("0");
        Host.press("Instructions");
        Host.await("Instructions");
        Host.press("Back");
        Host.await("Prayer Time Adjustment");
        Host.press("Back");
        Host.leaveOptions(MECCA);
    }

    @Test
    public void aboutShowsTheEnglishFormWithTheLogo() throws Exception {
        Host.press("About Application");
        Form about = (Form) Host.await("About Application");
        assertNotNull(((ImageItem) about.get(0)).getImage());
        Host.press("Back");
        Host.await(MECCA);
    }

    @Test
    public void nightPrayerMarkFallsOnEitherSideOfMidnight() throws Exception {
        Host.midlet.CalcluteThulth(18, 0, 4, 30);
        assertEquals(1, Host.field("thulthHour"));
        assertEquals(0, Host.field("thulthMinute"));
        Host.midlet.CalcluteThulth(21, 0, 0, 30);
        assertEquals(23, Host.field("thulthHour"));
        assertEquals(20, Host.field("thulthMinute"));
    }
}
