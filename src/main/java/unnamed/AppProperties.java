package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * The entries read by {@link AppPropertyLoader} from the descriptor's AppProperty_1,
 * AppProperty_2, ... attributes.
 */
public final class AppProperties {

    private Hashtable properties = new Hashtable();

    public AppProperties(MIDlet midlet) {
        new AppPropertyLoader(midlet).load(properties);
    }

    /**
     * Returns null when the key is absent.
     */
    public final String getProperty(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public final Object getObject(String key) {
        return properties.get(key);
    }
}
