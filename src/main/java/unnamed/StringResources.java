package unnamed;

/**
 * Base of the resource bundles Resources_ar_SA and Resources_en_US.
 */
public abstract class StringResources {

    /**
     * Returns the string for the key, or null for an unknown key.
     */
    public abstract Object get(String key);

    /**
     * Gives the bundle class baseName_locale of this package, for example load("Resources",
     * "ar_SA"), or null when there is none.
     */
    public static StringResources load(String baseName, String locale) {
        String className = StringResources.class.getName();
        className = className.substring(0, className.lastIndexOf('.') + 1) + baseName + "_" + locale;
        try {
            return (StringResources) Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
