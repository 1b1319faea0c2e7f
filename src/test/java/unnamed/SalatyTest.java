/*
 * Starts one host for the whole class and completes setup for Mecca. Test order is not fixed, so
 * every test that changes an option sets it back before returning, which keeps the main list
 * titled Mecca, in 12 h form, with zero offsets. Host.record reads the store prayer14, whose
 * record ids start at 1.
 */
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

    /** The main list's lines in 24 h form. */
    static String[] times() throws Exception {
        // Switching to 24 h and back gives lines with HH:MM at fixed positions, which the
        // substring and shift arithmetic below depends on. It also leaves the 12 h setting that
        // the other tests expect.
        String lines = Host.set(3, "Time Format", 1, MECCA);
        Host.set(3, "Time Format", 0, MECCA);
        return lines.split("\n");
    }

    @Test
    public void firstRunSetupSavesTwelveRecordsAndShowsTheMainList() throws Exception {
        assertEquals(MECCA, first.getTitle());
        assertEquals(6, first.size());
        // Country list position 28 is saved as region 10 in record 1, the region AlarmTest passes
        // to PrayerTimes for Mecca. The other tests show that record 3 holds summer time, 4 the
        // method, 7 the time format, 8 the alert, 9 the language, 10 the offsets, 11 the athan and
        // 12 the sound level.
        String[] saved = { "10", "0", "1", "0", "10", "1", "0", "0", "1", "0 0 0 0 0", "0", "0" };
        for (int i = 0; i < 12; i++) {
            assertEquals(saved[i], Host.record("prayer14", i + 1));
        }
    }

    @Test
    public void mainListShowsTodaysTimesIn12HourForm() throws Exception {
        String lines = Host.lines();
        // 12 o'clock stays 12 PM, 13 and later lose 12
        assertTrue(lines, lines.startsWith("Fajr : 0") && lines.contains(" AM\nDuhur : 12:"));
        assertTrue(lines, lines.contains(" PM\nAsr : 3:"));
        assertTrue(lines, lines.contains("\nNight Prayer : 0") && lines.endsWith("  AM"));
    }

    @Test
    public void timeFormat24HourIsSavedAndShown() throws Exception {
        String lines = Host.set(3, "Time Format", 1, MECCA);
        assertEquals("1", Host.record("prayer14", 7));
        assertTrue(lines, lines.contains("Asr : 15:"));
        assertTrue(Host.set(3, "Time Format", 0, MECCA).contains("Asr : 3:"));
    }

    @Test
    public void summerTimeShowsEveryTimeAnHourLater() throws Exception {
        String[] before = times();
        Host.set(4, "Summer Time", 0, MECCA);
        // Summer Time entry 0 saves 0 in record 3 and moves the times an hour later; entry 1 is
        // restored afterwards.
        assertEquals("0", Host.record("prayer14", 3));
        String[] after = times();
        Host.set(4, "Summer Time", 1, MECCA);
        // Only the five prayers are compared: for example, Asr : 15:21 shifted by 60 is Asr :
        // 16:21.
        for (int i = 0; i < 5; i++) {
            assertEquals(Host.shift(before[i], 60), after[i]);
        }
    }

    @Test
    public void calculationMethodChangesTheAngles() throws Exception {
        String[] ummUlQura = times();
        Host.set(5, "Calculation Method", 1, MECCA);
        assertEquals("1", Host.record("prayer14", 4));
        String[] egyptian = times();
        Host.set(5, "Calculation Method", 0, MECCA);
        // Egyptian: fajr at 19.5° rather than 19°, isha at 17.5° rather than Maghrib + 90 min
        assertTrue(egyptian[0].compareTo(ummUlQura[0]) < 0);
        assertEquals(ummUlQura[1], egyptian[1]);
        // "Maghrib : " is 10 characters and "Isha : " is 7, so both substrings are the HH:MM part.
        // Um Ul-Qura's isha must be Maghrib plus 90 minutes.
        assertEquals(Host.shift(ummUlQura[3], 90).substring(10), ummUlQura[4].substring(7));
        assertTrue(!egyptian[4].equals(ummUlQura[4]));
    }

    @Test
    public void languageArabicIsSavedAndTranslatesTheMainListAndAbout() throws Exception {
        // Languages entry 0 stores 0 in record 9. The first label then appears in that language,
        // still followed by " : ".
        String lines = Host.set(1, "Languages", 0, MECCA);
        assertEquals("0", Host.record("prayer14", 9));
        assertTrue(lines, lines.startsWith("\u0627\u0644\u0641\u062c\u0631 : "));
        // the commands and the options list keep the language they were built in
        Host.press("About Application");
        Host.await("\u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c");
        Host.press("Back");
        Host.await(MECCA);
        assertTrue(Host.set(1, "Languages", 1, MECCA).startsWith("Fajr : "));
    }

    @Test
    public void alertAtAzanTimeIsSaved() throws Exception {
        Host.set(2, "Alert at Azan Time", 1, MECCA);
        assertEquals("1", Host.record("prayer14", 8));
        Host.set(2, "Alert at Azan Time", 0, MECCA);
        assertEquals("0", Host.record("prayer14", 8));
    }

    @Test
    public void athanAndSoundLevelAreSaved() throws Exception {
        Host.set(7, "Athan", 3, MECCA);
        assertEquals("3", Host.record("prayer14", 11));
        Host.set(8, "Sound Level", 2, MECCA);
        assertEquals("2", Host.record("prayer14", 12));
        Host.set(7, "Athan", 0, MECCA);
        Host.set(8, "Sound Level", 0, MECCA);
    }

    @Test
    public void countryChoiceSurvivesATickBetweenCountryAndCity() throws Exception {
        Host.option(0);
        Host.await("Select Country");
        Host.select(6);
        // A tick between the two lists must not lose the chosen country. Positions 6 and 3 save
        // region 2 and city 3 and give the Cairo title.
        Host.midlet.alarmTask.run();
        Host.await("Select City");
        Host.select(3);
        assertEquals("2", Host.record("prayer14", 1));
        assertEquals("3", Host.record("prayer14", 2));
        Host.leaveOptions("Egypt - Cairo");
        // Puts Mecca back for the other tests.
        Host.option(0);
        Host.await("Select Country");
        Host.select(28);
        Host.await("Select City");
        Host.select(0);
        Host.leaveOptions(MECCA);
    }

    @Test
    public void adjustmentAddsOffsetsWithCarriesAndSavesOnBack() throws Exception {
        String[] before = times();
        // offsets that carry Fajr into the next hour and borrow an hour for Duhur
        int carry = 60 - Integer.parseInt(before[0].substring(10, 12));
        int borrow = -1 - Integer.parseInt(before[1].substring(11, 13));
        Host.option(6);
        Form form = (Form) Host.await("Prayer Time Adjustment");
        assertEquals("Fajr", form.get(0).getLabel());
        ((TextField) form.get(0)).setString("" + carry);
        ((TextField) form.get(1)).setString("" + borrow);
        ((TextField) form.get(2)).setString("");
        Host.press("Back");
        // The emptied third field counts as 0, so record 10 holds the two offsets and then three
        // zeros.
        assertEquals(carry + " " + borrow + " 0 0 0", Host.record("prayer14", 10));
        Host.leaveOptions(MECCA);
        String[] after = times();
        // Resets the two offsets to zero so that later tests see unchanged times.
        Host.option(6);
        form = (Form) Host.await("Prayer Time Adjustment");
        ((TextField) form.get(0)).setString("0");
        ((TextField) form.get(1)).setString("0");
        Host.press("Back");
        Host.leaveOptions(MECCA);
        assertEquals(Host.shift(before[0], carry), after[0]);
        assertEquals(Host.shift(before[1], borrow), after[1]);
        assertEquals(before[2], after[2]);
    }

    @Test
    public void adjustmentOver60ShowsTheAlertAndSavesNothing() throws Exception {
        Host.option(6);
        Form form = (Form) Host.await("Prayer Time Adjustment");
        ((TextField) form.get(4)).setString("61");
        Host.press("Back");
        Alert alert = (Alert) Host.await("Salaty");
        // 61 is over the 60-minute limit, so the alert appears and record 10 keeps its zeros.
        assertEquals("Error (394): Please don\u2019t add more than 60 min for a prayer.", alert.getString());
        assertEquals("0 0 0 0 0", Host.record("prayer14", 10));
        Host.press("Back");
        Host.await("Prayer Time Adjustment");
        ((TextField) form.get(4)).setString("0");
        // Instructions and its Back lead back to the same form.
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
        // From 18:00 to 04:30 is 630 minutes, and two thirds of that, 420 minutes, after 18:00 is
        // 01:00. From 21:00 to 00:30 is 210 minutes, and 140 minutes after 21:00 is 23:20, so the
        // mark lands on either side of midnight.
        Host.midlet.CalcluteThulth(18, 0, 4, 30);
        assertEquals(1, Host.field("thulthHour"));
        assertEquals(0, Host.field("thulthMinute"));
        Host.midlet.CalcluteThulth(21, 0, 0, 30);
        assertEquals(23, Host.field("thulthHour"));
        assertEquals(20, Host.field("thulthMinute"));
    }
}
