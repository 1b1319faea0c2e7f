/*
 * Meant for a RecordEnumeration: returning PRECEDES for the larger timestamp makes the newest
 * record come first.
 */
package unnamed;

import javax.microedition.rms.RecordComparator;

/**
 * Orders log records newest first by their leading 8-byte timestamp.
 */
public final class LogRecordComparator implements RecordComparator {

    public final int compare(byte[] first, byte[] second) {
        long firstTime = timestamp(first);
        long secondTime = timestamp(second);
        if (firstTime > secondTime) {
            return PRECEDES;
        } else if (firstTime < secondTime) {
            return FOLLOWS;
        }
        return EQUIVALENT;
    }

    private static long timestamp(byte[] record) {
        long time = 0;
        for (int i = 0; i < 8; i++) {
            // Reads the bytes big-endian; & 0xFF stops a negative byte from sign-extending over
            // the bits already shifted in.
            time = (time << 8) | (record[i] & 0xFF);
        }
        return time;
    }
}
