package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.sound.sampled.Clip;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The prayer alarm and the athan, after a later start. The host's clock is set to Mecca's Duhur
 * through the default time zone, and the tick is run by the test; its timer schedule is cancelled
 * so that it does not run in between. The Duhur test runs before any option is saved again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AlarmTest {

    static final String MECCA = "Saudi - Mecca";

    static TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        Host.setup(28, 0, 0, 1);
        Host.set(7, "Athan", 2, MECCA);
        // the chosen athan must come back from the records on a later start
        Host.restart();
        Host.await(MECCA);
        Host.midlet.alarmTask.cancel();
    }

    @AfterClass
    public static void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /**
     * Makes the clock read today's Duhur in Mecca plus the given minutes, at least five seconds
     * before the minute ends.
     */
    static void clockAtDuhur(int minutes) throws Exception {
        while (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(500);
        }
        for (int i = 0; i < 2; i++) {
            CalendarFields clock = new CalendarFields();
            clock.updateDate();
            PrayerTimes times = new PrayerTimes();
            times.calculate(10, 0, (short) clock.year, (short) clock.month, (short) clock.day, 1, 0, 0);
            int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
            int offset = ((times.prayerHours[1] * 60 + times.prayerMinutes[1] + minutes - utc) % 1440 + 1440 + 720) % 1440 - 720;
            TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "Duhur"));
        }
    }

    @Test
    public void tickAtDuhurPlaysTheChosenAthanOnceAndBackStopsIt() throws Exception {
        clockAtDuhur(0);
        Host.midlet.alarmTask.run();
        Alert alarm = (Alert) Host.await("Salaty");
        assertEquals("Now It is Time for Zohr Prayer", alarm.getString());
        Clip clip = Host.playing(Host.midlet.player);
        // 2.mp3, the chosen athan, is the one that lasts three seconds
        assertEquals(3.0, clip.getMicrosecondLength() / 1e6, 0.1);
        // a second tick in the same minute replaces the first athan rather than playing over it
        Host.midlet.alarmTask.run();
        assertFalse(clip.isOpen());
        clip = Host.playing(Host.midlet.player);
        Host.press("Back");
        assertNull(Host.midlet.player);
        assertFalse(clip.isOpen());
        Host.await(MECCA);
    }

    /** Runs the tick and expects the main list to stay, with no sound. */
    static void tickRaisesNothing() throws Exception {
        List main = (List) Host.current();
        Host.midlet.alarmTask.run();
        Thread.sleep(200);
        assertSame(main, Host.current());
        assertNull(Host.midlet.player);
    }

    @Test
    public void tickOffThePrayerMinuteOrWithAlertsOffRaisesNothing() throws Exception {
        clockAtDuhur(1);
        tickRaisesNothing();
        Host.set(2, "Alert at Azan Time", 1, MECCA);
        clockAtDuhur(0);
        tickRaisesNothing();
        Host.set(2, "Alert at Azan Time", 0, MECCA);
    }

    @Test
    public void listenPlaysTheHighlightedAthanAndStopOrListenAgainClosesIt() throws Exception {
        Host.option(7);
        List athans = (List) Host.await("Athan");
        athans.setSelectedIndex(1, true);
        Host.press("Listen / Stop");
        Clip clip = Host.playing(Host.midlet.player);
        assertEquals(2.0, clip.getMicrosecondLength() / 1e6, 0.1);
        assertEquals("The Holy Mosque of Madinah", ((Alert) Host.await("Salaty")).getString());
        Host.press("Stop");
        assertNull(Host.midlet.player);
        assertFalse(clip.isOpen());
        Host.await("Athan");
        Host.press("Listen / Stop");
        clip = Host.playing(Host.midlet.player);
        Host.midlet.commandAction(Host.command(athans, "Listen / Stop"), athans);
        assertNull(Host.midlet.player);
        assertFalse(clip.isOpen());
        Host.await("Athan");
        Host.press("Back");
        Host.leaveOptions(MECCA);
    }
}
