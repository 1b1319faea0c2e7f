package unnamed;

/**
 * Made once by the MIDlet's constructor; it holds nothing.
 */
public final class StartupHelper {
}
