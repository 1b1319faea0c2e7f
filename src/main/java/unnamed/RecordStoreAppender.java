package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import net.sf.microlog.util.GlobalProperties;

/**
 * A {@link FormattedLogHandler} implementation which stores log information into the
 * J2ME Record Store "LogRecordStore".
 *
 * The maximum number of log records in the store is read from the property
 * <b>microlog.appender.RecordStoreAppender.maxLogEntries</b>.
 *
 */
public final class RecordStoreAppender extends FormattedLogHandler {

    /**
     * recordIds is a ring of maxEntries record ids, where -1 marks an empty slot. writeIndex is
     * the next slot to overwrite.
     */
    private boolean enabled = true;
    private RecordStore recordStore;
    private String storeName;
    private int maxEntries;
    private int[] recordIds;
    private int writeIndex = 0;

    public RecordStoreAppender() {
        this.storeName = "LogRecordStore";
        initialize();
    }

    public final synchronized void log(Level level, Object message, Throwable throwable) {
        if (enabled && formatter != null) {
            long now = System.currentTimeMillis();

            // Create a record consisting of time stamp + message
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            byte[] bytes = null;
            try {
                // Record layout: an 8-byte timestamp, then writeUTF's 2-byte length followed by
                // the modified UTF-8 text.
                dataOutputStream.writeLong(now);
                dataOutputStream.writeUTF(formatter.format(level, message, throwable));
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Store the log entry, overwriting the oldest one
            try {
                // Deleting the slot's old record first keeps at most maxEntries tracked records in
                // the store.
                if (recordIds[writeIndex] != -1) {
                    recordStore.deleteRecord(recordIds[writeIndex]);
                }
                int id = recordStore.addRecord(bytes, 0, bytes.length);
                recordIds[writeIndex] = id;
                // maxEntries must be positive. With 3, writeIndex cycles 0, 1, 2, 0.
                writeIndex = ++writeIndex % maxEntries;
            } catch (RecordStoreNotOpenException e) {
                e.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void openStore() {
        try {
            recordStore = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_ANY, true);
            enabled = true;
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public final synchronized void close() {
        if (enabled) {
            try {
                recordStore.closeRecordStore();
                enabled = false;
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }

    private void initialize() {
        // Get configuration properties
        try {
            // parseInt(null) throws NumberFormatException, so a missing or non-numeric property
            // falls through to reading the raw object.
            maxEntries = Integer.parseInt(
                GlobalProperties.getInstance().transform("microlog.appender.RecordStoreAppender.maxLogEntries"));
        } catch (NumberFormatException e1) {
            // The result is unused; this call only throws IllegalStateException if init() has not
            // run.
            GlobalProperties.getInstance();
            maxEntries = Integer.parseInt( (String)GlobalProperties.getPropertyObject("microlog.appender.RecordStoreAppender.maxLogEntries"));
        }
        recordIds = new int[maxEntries];
        for (int i = 0; i < maxEntries; ++i) {
            recordIds[i] = -1;
        }

        // Retrieve current record entry ids and delete the entries beyond the maximum
        try {
            // Existing ids fill slots from the end backwards, and records beyond maxEntries are
            // deleted. With 3 slots and 5 records, the first three go to slots 2, 1, 0 and the
            // last two are removed. LogRecordComparator orders the enumeration newest first, so the
            // newest records are kept and slot 0 holds the oldest of them, which writeIndex 0
            // overwrites next.
            int index = maxEntries - 1;
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration recordEnumeration = rs.enumerateRecords(null, new LogRecordComparator(), false);
            while (recordEnumeration.hasNextElement()) {
                int id = recordEnumeration.nextRecordId();
                if (index >= 0) {
                    recordIds[index--] = id;
                } else {
                    rs.deleteRecord(id);
                }
            }
            recordEnumeration.destroy();
            rs.closeRecordStore();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            openStore();
        }
    }
}
