package unnamed;

/**
 * The level of a logged line: debug or error.
 */
public final class LogEvent {

	public static final LogEvent DEBUG = new LogEvent("DEBUG");
	public static final LogEvent ERROR = new LogEvent("ERROR");

	private String name;

	private LogEvent(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
