package unnamed;

/**
 * What closing a {@link FormattedLogHandler} may throw.
 */
public class LogException extends Exception {
}
