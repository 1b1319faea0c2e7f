package net.sf.microlog;

import unnamed.AppProperties;
import unnamed.FormattedLogHandler;
import unnamed.Level;
import unnamed.RecordStoreAppender;

/**
 * The one shared logger. It writes through a {@link RecordStoreAppender} once
 * configure(AppProperties) has found that appender's maxLogEntries property; before that, or
 * without it, lines are dropped.
 */
public final class Logger {

	private static final Logger instance = new Logger();

	private FormattedLogHandler handler;

	private Logger() {
	}

	public static Logger getLogger() {
		return instance;
	}

	/**
	 * Configures the logger from the application properties.
	 */
	public final void configure(AppProperties properties) {
		if (properties != null
				&& properties.getObject("microlog.appender.RecordStoreAppender.maxLogEntries") != null) {
			handler = new RecordStoreAppender();
		}
	}

	/**
	 * Logs a debug line.
	 */
	public final void debug(String message) {
		log(Level.DEBUG, message);
	}

	/**
	 * Logs an error line.
	 */
	public final void error(String message) {
		log(Level.ERROR, message);
	}

	private void log(Level level, String message) {
		if (handler != null) {
			handler.log(level, message, null);
		}
	}
}
