package net.sf.microlog.format;

import unnamed.Level;

/**
 * Formats one log line: the level and the message, then the throwable when there is one.
 */
public class SimpleFormatter {

	public String format(Level level, Object message, Throwable throwable) {
		StringBuffer line = new StringBuffer();
		line.append(level).append(' ').append(message);
		if (throwable != null) {
			line.append(' ').append(throwable);
		}
		return line.toString();
	}
}
