package net.sf.microlog.util;

import javax.microedition.midlet.MIDlet;

import unnamed.AppProperties;
import unnamed.StringTransformer;

/**
 * A singleton class for loading and accessing the global application properties.
 *
 * The class is also a {@link StringTransformer}.
 *
 */
public class GlobalProperties implements StringTransformer {

    private static GlobalProperties instance = null;
    private static AppProperties appProperties = null;
    private static boolean initialized = false;

    private GlobalProperties() {
    }

    /**
     * Throws IllegalStateException until init() has run. After that, the single instance is
     * created on first call and shared.
     */
    public static synchronized GlobalProperties getInstance() {
        if (!initialized) {
            throw new IllegalStateException(
                    "GlobalProperties must be initiated before instantiation.");
        }
        if (instance == null) {
            instance = new GlobalProperties();
        }
       
        return instance;
    }

/**
 * Initiate and load global properties.
 *
 * This method must be called before getInstance().
 * Calls made after getInstance() has created the instance are ignored.
 * 
 * @param midlet The application instance from which to load the properties.
 */    
    public static synchronized void init(MIDlet midlet) {
        // Once getInstance() has created the instance, the loaded properties stay fixed. Before
        // that, a repeated init() replaces them.
        if (instance != null) {
            return; // Ignoring requests to re-init properties.
        }
        appProperties = null;
        appProperties = new AppProperties(midlet);
        initialized = true;
    }

/**
 * Returns the loaded application properties.
 * 
 * @return An instance of class {@link AppProperties} containing 
 *          the application properties.
 */    
   public static AppProperties getAppProperties() {
        // Not synchronized, and returns null until init() has run.
        return appProperties;
    }

/**
 * Transform a String value into its corresponding value in application 
 * properties.
 * 
 * @see AppProperties#getProperty(String)
 * 
 * @param aValue Any String.
 * @return The corresponding string value in application properties.
 */
    public final String transform(String aValue) {
        // Only reachable through an instance, which needs init(), so appProperties is already set
        // here.
        return appProperties.getProperty(aValue);
    }

   /**
    * Static, so it can run before init(). appProperties is then null and the call throws
    * NullPointerException.
    */
   public static Object getPropertyObject(String propertyName) {
        return appProperties.getObject(propertyName);
    }
    
}
