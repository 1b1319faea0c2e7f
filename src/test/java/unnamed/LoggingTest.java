/*
 * Starts one host whose descriptor sets maxLogEntries to 3 and adds AppProperty lines that
 * exercise the property loader. The tests read LogRecordStore directly and rely on name order,
 * since each one sees the lines left by the one before.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import net.sf.microlog.Logger;
import net.sf.microlog.util.GlobalProperties;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The MIDlet's log in the record store LogRecordStore, with maxLogEntries 3 from the descriptor.
 * The test with a second appender runs last: the logger's own one does not see its deletions.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggingTest {

    @BeforeClass
    public static void startHost() throws Exception {
        // AppProperty_4 is absent, so late=1 under _5 is never read. note=a=b keeps a=b as its
        // value, and novalue has no equals sign.
        Host.start("AppProperty_1: microlog.appender.RecordStoreAppender.maxLogEntries=3\n"
                + "AppProperty_2: note=a=b\nAppProperty_3: novalue\nAppProperty_5: late=1\n");
        Host.setup(28, 0, 0, 1);
        // Cancelling the alarm stops ticks from adding lines between the reads below.
        Host.midlet.alarmTask.cancel();
        Thread.sleep(200);
    }

    /** The log's lines, oldest first, each checked to follow its 8-byte timestamp. */
    static Vector lines() throws Exception {
        RecordStore store = RecordStore.openRecordStore("LogRecordStore", false);
        // Enumeration order is unspecified, so the loop below sorts the records by timestamp.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        long[] times = new long[records.numRecords()];
        String[] texts = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
            // Each record is an 8-byte long followed by a string in the modified UTF-8 form that
            // readUTF expects.
            times[i] = in.readLong();
            texts[i] = in.readUTF();
            assertTrue(Math.abs(System.currentTimeMillis() - times[i]) < 600000);
        }
        Vector lines = new Vector();
        // Selection by repeated minimum: each pass takes the smallest time among the unused
        // entries and nulls its text to mark it used. On equal times the lower index wins.
        for (int n = 0; n < times.length; n++) {
            int oldest = -1;
            for (int i = 0; i < times.length; i++) {
                if (texts[i] != null && (oldest < 0 || times[i] < times[oldest])) {
                    oldest = i;
                }
            }
            lines.addElement(texts[oldest]);
            texts[oldest] = null;
        }
        return lines;
    }

    static void log(String line) throws InterruptedException {
        // The 3 ms pause gives each line a later millisecond timestamp than the one before, so the
        // order in lines() is fixed.
        Thread.sleep(3);
        Logger.getLogger().debug(line);
    }

    @Test
    public void midletLinesAreStoredAndOnlyTheNewestThreeKept() throws Exception {
        Vector lines = lines();
        assertEquals(3, lines.size());
        assertTrue(lines.toString(), ((String) lines.elementAt(0)).startsWith("DEBUG "));
        log("marker");
        lines = lines();
        assertEquals(3, lines.size());
        assertEquals("DEBUG marker", lines.lastElement());
    }

    @Test
    public void newAppenderOverwritesTheOldestKeptRecordFirst() throws Exception {
        // After m1 to m4 the store keeps m2, m3 and m4. The new appender replaces m2, the oldest
        // kept, which gives the order asserted below.
        log("m1");
        log("m2");
        log("m3");
        log("m4");
        Thread.sleep(3);
        // as on a later start: a new appender reads the store back into its ring
        new RecordStoreAppender().log(Level.ERROR, "n1", null);
        assertEquals("[DEBUG m3, DEBUG m4, ERROR n1]", lines().toString());
    }

    @Test
    public void appPropertiesAreReadUpToTheFirstGapAndSplitAtTheFirstEquals() {
        AppProperties properties = GlobalProperties.getAppProperties();
        assertEquals("3", properties.getProperty("microlog.appender.RecordStoreAppender.maxLogEntries"));
        assertEquals("a=b", properties.getProperty("note"));
        assertNull(properties.getObject("novalue"));
        assertNull(properties.getProperty("late"));
    }
}
