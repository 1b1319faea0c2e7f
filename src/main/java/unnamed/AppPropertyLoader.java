/*
 * Fills a given Hashtable from the MIDlet's application properties AppProperty_1, AppProperty_2
 * and so on, stopping at the first missing number even if higher numbers exist.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AppPropertyLoader implements PropertyLoader {

    private MIDlet midlet;

    public AppPropertyLoader(MIDlet midlet) {
        this.midlet = midlet;
    }

    // Reads AppProperty_1, AppProperty_2, ... entries of the form key=value until one is missing
    public final void load(Hashtable appProperties) {
        int i = 1;
        do {
            String appPropertyName = "AppProperty_" + i++;
            String value = midlet.getAppProperty(appPropertyName);
            if (value == null) {
                break;
            }
            // Splits at the first '=', so "a=b=c" stores key a with value b=c; an entry with no
            // '=' is skipped, and a repeated key keeps the later value.
            int index = value.indexOf("=");
            if (index != -1)
            {
                appProperties.put(value.substring(0, index), value.substring(index + 1, value.length()));
            }
        } while (true);
    }
}
