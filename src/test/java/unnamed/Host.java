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

    /** Starts the host with the suite's descriptor, its AppProperty_ lines as given. */
    static Salaty start(String appProperties) throws Exception {
        File jad = File.createTempFile("suite", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-Name: Prayer Times\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.1\n"
                + "MIDlet-1: Prayer Times,,unnamed.Salaty\n"
                + appProperties);
        out.close();
        Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", jad.getPath(), "unnamed.Salaty" });
        midlet = (Salaty) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    static Salaty start() throws Exception {
        return start("AppProperty_1: microlog.appender.RecordStoreAppender.maxLogEntries=50\n");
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

    /**
     * Waits until the current Displayable's title starts with the given text; for a main list,
     * until it is the MIDlet's newest one, since leaving Options builds it twice.
     */
    static Displayable await(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (d != null && d.getTitle() != null && d.getTitle().startsWith(title)
                    && (!title.contains(" - ") || d == field("mainList"))) {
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
        Method getter = Displayable.class.getDeclaredMethod("getCommands");
        getter.setAccessible(true);
        java.util.Vector commands = (java.util.Vector) getter.invoke(d);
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
        // The host hands out the MIDlet's own store object: closing it here would close theirs.
        return new String(RecordStore.openRecordStore(store, false).getRecord(id));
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
        return (List) await(country == 28 ? "Saudi - " : "");
    }

    /** The main list's six lines. */
    static String lines() {
        List main = (List) current();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < main.size(); i++) {
            text.append(main.getString(i)).append(i < main.size() - 1 ? "\n" : "");
        }
        return text.toString();
    }

    /** Main list → Options → entry of the options list. */
    static void option(int entry) throws Exception {
        press("Options");
        await("Options");
        select(entry);
    }

    /** Main list → Options → option → its list, titled as given → entry, and back to the main list. */
    static String set(int option, String title, int entry, String header) throws Exception {
        option(option);
        await(title);
        select(entry);
        return leaveOptions(header);
    }

    /** Leaves the options list with Back and waits for the main list, titled as given. */
    static String leaveOptions(String header) throws Exception {
        await("Options");
        press("Back");
        await(header);
        return lines();
    }

    static String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /** A main-list line "Name : HH:MM" with minutes added, in 24 h form. */
    static String shift(String line, int minutes) {
        int at = line.indexOf(": ") + 2;
        int total = Integer.parseInt(line.substring(at, at + 2)) * 60 + Integer.parseInt(line.substring(at + 3, at + 5)) + minutes;
        return line.substring(0, at) + twoDigits(total / 60) + ":" + twoDigits(total % 60);
    }

    /**
     * The Java Sound clip behind the host's player, which reports neither state nor duration of
     * its own; waits until the clip runs.
     */
    static javax.sound.sampled.Clip playing(Object player) throws Exception {
        Field field = player.getClass().getDeclaredField("clip");
        field.setAccessible(true);
        javax.sound.sampled.Clip clip = (javax.sound.sampled.Clip) field.get(player);
        for (int i = 0; i < 100 && !clip.isRunning(); i++) {
            Thread.sleep(10);
        }
        if (!clip.isRunning()) {
            throw new AssertionError("the clip does not run");
        }
        return clip;
    }
}
