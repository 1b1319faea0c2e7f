package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Builds the Prayer Time Adjustment form: one numeric field of minutes for each of the five
 * prayers, labelled in the MIDlet's language.
 */
public final class AddationHelper {

	private static final String[] prayerKeys = { "fajr", "duhur", "asr", "maghrib", "isha" };

	private StringResources resources;
	private TextField[] fields = new TextField[5];

	/**
	 * languageIndex 0 labels the fields in Arabic, any other value in English.
	 */
	public AddationHelper(int languageIndex) {
		resources = StringResources.load("Resources", languageIndex == 0 ? "ar_SA" : "en_US");
	}

	/**
	 * offsets holds the five minute offsets, Fajr to Isha, as text.
	 */
	public final Form buildForm(String[] offsets) {
		Form form = new Form("");
		for (int i = 0; i < 5; i++) {
			fields[i] = new TextField((String) resources.get(prayerKeys[i]), offsets[i], 3, TextField.NUMERIC);
			form.append(fields[i]);
		}
		return form;
	}

	/**
	 * The five offsets separated by single spaces, an empty field counting as 0.
	 */
	public final String getValues() {
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < 5; i++) {
			String value = fields[i].getString();
			values.append(i == 0 ? "" : " ").append(value.length() == 0 ? "0" : value);
		}
		return values.toString();
	}
}
