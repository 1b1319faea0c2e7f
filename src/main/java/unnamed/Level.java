package unnamed;

/**
 * The level of a logged line: debug or error.
 */
public final class Level {

	public static final Level DEBUG = new Level("DEBUG");
	public static final Level ERROR = new Level("ERROR");

	private String name;

	private Level(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
