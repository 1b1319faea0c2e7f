/*
 * Abstract base for log handlers: each instance starts with a new SimpleFormatter, which
 * setFormatter can replace, and subclasses supply log and close, which may throw LogException.
 */
package unnamed;

import net.sf.microlog.format.SimpleFormatter;

public abstract class FormattedLogHandler {

	/*
	 * Attributes
	 */
	public SimpleFormatter formatter;

	/*
	 * Constructors
	 */
	public FormattedLogHandler() {

		this.formatter = new SimpleFormatter();

	}

	/*
	 * Methods
	 */
	public abstract void log(Level level, Object message,
			final Throwable exception);

	public abstract void close() throws LogException;

	/*
	 * Setters/getters
	 */
	public final void setFormatter(SimpleFormatter formatter) {

		this.formatter = formatter;

	}

}
