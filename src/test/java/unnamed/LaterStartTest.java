/*
 * The three tests share one host and Host.midlet, and they depend on name order: a sets up and
 * restarts, b backgrounds the restarted MIDlet, and c exits it, after which nothing else can run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * A later start from the saved records, then Send To Background and Exit, in that order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaterStartTest {

    static final String CAIRO = "Egypt - Cairo";

    @Test
    public void a_laterStartReadsTheSettingsAndSkipsSetup() throws Exception {
        Host.start();
        Host.setup(6, 3, 1, 1);
        Host.await(CAIRO);
        // The options are changed before the restart, so the second MIDlet can only know them from
        // the saved records, as the end of this test checks.
        Host.set(3, "Time Format", 1, CAIRO);
        Host.set(8, "Sound Level", 1, CAIRO);
        Salaty first = Host.midlet;
        Host.restart();
        assertNotSame(first, Host.midlet);
        Host.await(CAIRO);
        CalendarFields today = new CalendarFields();
        today.updateDate();
        // The expected Cairo times come straight from PrayerTimes with region 2 and city 3, which
        // setup saves for those list positions. The main list is now in 24 h form, so Fajr's first
        // five characters are HH:MM.
        String times = PrayerTimesTest.times(2, 3, today.year, today.month, today.day, 1, 0);
        assertEquals("Fajr : " + times.substring(0, 5), Host.lines().split("\n")[0]);
        assertEquals(1, Host.field("soundLevel"));
        assertEquals(1, Host.field("timeFormat"));
    }

    @Test
    public void b_sendToBackgroundKeepsTheStoreAndTheAlarm() throws Exception {
        // MicroEmulator keeps the screen on setCurrent(null); the MIDlet must go on running
        Host.press("Send To Background");
        // Twelve records, the same number the first-run setup saves.
        assertEquals(12, ((RecordStore) Host.field("recordStore")).getNumRecords());
        // still scheduled: cancel() reports that it stopped further runs
        assertTrue(Host.midlet.alarmTask.cancel());
    }

    @Test
    public void c_exitClosesTheStoreCancelsTheTimerAndDestroysTheMIDlet() throws Exception {
        Host.press("Exit");
        try {
            ((RecordStore) Host.field("recordStore")).getNumRecords();
            fail("the record store is still open");
        } catch (RecordStoreNotOpenException e) {
        }
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
        // Exit cancelled it.
        try {
            ((Timer) Host.field("timer")).schedule(new TimerTask() {
                public void run() {
                }
            }, 1000);
            fail("the timer still runs");
        } catch (IllegalStateException e) {
        }
        assertNotSame(Host.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
