package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's Headless host, with its in-memory record store, and drives
 * it as a user would: through commandAction on the Displayable that is current.
 */
final class Host {

    static Salaty midlet;

    /** Starts the host with the suite's descriptor, maxLogEntries set as given. */
    static Salaty start(int maxLogEntries) throws Exception {
        File jad = File.createTempFile("suite", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-Name: Prayer Times\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.1\n"
                + "MIDlet-1: Prayer Times,,unnamed.Salaty\n"
                + "AppProperty_1: microlog.appender.RecordStoreAppender.maxLogEntries=" + maxLogEntries + "\n");
        out.close();
        Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", jad.getPath(), "unnamed.Salaty" });
        midlet = (Salaty) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    /** Starts the MIDlet again in the same host, as a later start does: the record stores stay. */
    static Salaty restart() throws Exception {
        Object emulator = MIDletBridge.getMicroEmulator();
        Method start = emulator.getClass().getDeclaredMethod("startMidlet", Class.class, org.microemu.MIDletAccess.class);
        start.setAccessible(true);
        start.invoke(emulator, Salaty.class, MIDletBridge.getMIDletAccess(midlet));
        midlet = (Salaty) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the current Displayable's title starts with the given text. */
    static Displayable await(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (d != null && d.getTitle() != null && d.getTitle().startsWith(title)) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen titled " + title + ", current: "
                + (current() == null ? null : current().getTitle()));
    }

    /** Selects entry index of the current list. */
    static void select(int index) {
        List list = (List) current();
        list.setSelectedIndex(index, true);
        midlet.commandAction(List.SELECT_COMMAND, list);
    }

    /** Presses the current screen's command with the given label. */
    static void press(String label) throws Exception {
        Displayable d = current();
        midlet.commandAction(command(d, label), d);
    }

    static Command command(Displayable d, String label) throws Exception {
        Field field = Displayable.class.getDeclaredField("commands");
        field.setAccessible(true);
        java.util.Vector commands = (java.util.Vector) field.get(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        throw new AssertionError("no command " + label);
    }

    static Object field(String name) throws Exception {
        Field field = Salaty.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(midlet);
    }

    static String record(String store, int id) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, false);
        String value = new String(rs.getRecord(id));
        rs.closeRecordStore();
        return value;
    }

    /** First-run setup: English, then the list position of a country, a city, a method, summer time. */
    static List setup(int country, int city, int method, int summer) throws Exception {
        await("Select language");
        select(1);
        await("Select Country");
        select(country);
        await("Select City");
        select(city);
        await("Calculation Method");
        select(method);
        await("Summer Time");
        select(summer);
        return (List) await(country == 28 ? "Saudi" : "");
    }
}
