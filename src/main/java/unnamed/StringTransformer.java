/*
 * Declares one operation that maps an input string to another string.
 */
package unnamed;

public interface StringTransformer {

	public String transform(String input);

}
