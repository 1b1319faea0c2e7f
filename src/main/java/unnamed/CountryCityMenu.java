/*
 * Holds fixed country and city tables for picker screens and builds the MIDP lists that show them.
 * Two orders coexist: countryNames is alphabetical and is what the country list shows, while
 * citiesByCountry and countryAliases share a separate grouped order. countryIndexMap turns a
 * countryNames position into that grouped index. buildCountryList takes a grouped index to
 * preselect, while buildCityList and getCountryIndex take the list position the user picked.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class CountryCityMenu {

	// Two-dimensional array: outer index = country, inner index = cities
	public String[][] citiesByCountry = new String[][] {
		new String[] { "Algeria", "Constantine", "Insalah", "Oran", "Tindouf" },
		new String[] { "Manama" },
		new String[] { "Alexandria", "Assiut", "Aswan", "Cairo", "Hurghada", "Ismailia", "MarsaMatrouh", "PortSaid" },
		new String[] { "Amman", "Petra", "Jerash", "Ruwayshid" },
		new String[] { "Kuwait", "Al-jahra", "Doha", "Al-khiran" },
		new String[] { "Benghazi", "Braka", "Tobruk", "Tripoli" },
		new String[] { "Nouadhibou", "Nouakchott", "Tidjikdja" },
		new String[] { "Fas", "Marrakesh", "Rabat" },
		new String[] { "Muscat", "Salalah" },
		new String[] { "Doha" },
		new String[] { "Mecca", "Madina", "Jeddah", "Riydh", "Dammam", "Abha", "Qassiem", "Al-Jubail" },
		new String[] { "Bizerte", "Mahdia", "Matmata", "Tunis" },
		new String[] { "AbuDhabi", "Dubai", "Dibba", "Fujairah" },
		new String[] { "Aden", "Hodeida", "Sana" },
		new String[] { "Damascus", "Halab", "Hems", "Hama" },
		new String[] { "Beirut" },
		new String[] { "Baghdad" },
		new String[] { "Shiraz", "Teheran", "Yazd" },
		new String[] { "Kabul", "Kandahar", "Mazar-i-sharif" },
		new String[] { "Islamabad", "Karachi", "Lahore" },
		new String[] { "Brussels", "Charleroi", "Liege" },
		new String[] { "Bourgas", "Sofia", "Varna" },
		new String[] { "Copenhagen", "Esbjerg" },
		new String[] { "Helsinki", "Ivalo" },
		new String[] { "Marseille", "Montpellier", "Nice", "Paris" },
		new String[] { "Berlin", "Hannover", "Munich", "Stuttgart" },
		new String[] { "Athens", "Kalamata" },
		new String[] { "Dublin", "Shannon" },
		new String[] { "Milan", "Naples", "Rome" },
		new String[] { "Amsterdam" },
		new String[] { "Lisbon", "Porto" },
		new String[] { "Moscow" },
		new String[] { "Madrid" },
		new String[] { "Stockholm" },
		new String[] { "Ankara", "Istanbul" },
		new String[] { "Liverpool", "London", "Manchester", "Newcastle" },
		new String[] { "Anchorage", "Atlanta", "California City", "Chicago", "Dallas", "Denver", "Detroit", "Houston",
			"Los Angeles", "Miami", "Michigan", "New York", "San Diego", "Seattle", "Washington" },
		new String[] { "Auckland", "Christchurch", "Dunedin", "Gisborne", "Hamilton", "Invercargill", "Napier", "Nelson",
			"New Plymouth", "Otago", "Wellington", "Whangarei" }
	};

	// One-dimensional array: outer index = country
	public String[] countryNames = new String[] {
		"Afghanistan", "Algeria", "Bahrain", "Belgium", "Bulgaria", "Denmark",
		"Egypt", "Finland", "France", "Germany", "Greece", "Iran", "Iraq",
		"Ireland", "Italy", "Jordan", "Kuwait", "Lebanon", "Libya",
		"Mauritania", "Morocco", "The Netherlands", "New Zealand", "Oman",
		"Pakistan", "Portugal", "Qatar", "Russia", "Saudi Arabia", "Spain",
		"Sweden", "Syria", "Tunise", "Turkey", "UAE", "UK", "USA", "Yemen"
	};

	// One-dimensional array: index = country, in the order of citiesByCountry
	public String[] countryAliases = new String[] {
		"Algeria", "Bahrian", "Egypt", "Jordan", "Kuwait", "Libya", "Maurtania",
		"Morocco", "Oman", "Qater", "Saudi", "Tunise", "UAE", "Yemn", "Syria",
		"Lebanon", "Iraq", "Iran", "Afghanistan", "Pakistan", "Belgium",
		"Bulgaria ", "Denmark ", "Finland ", "France ", "Germany ", "Greece ",
		"Ireland ", "Italy ", "Netherland ", "Portugal", "Russia ", "Spain ",
		"Sweden ", "Turkey ", "UK", "USA", "New Zealand"
	};

	// Maps a position in countryNames to the index in citiesByCountry
	public int[] countryIndexMap = new int[] {
		18, 0, 1, 20, 21, 22, 2, 23, 24, 25, 26, 17, 16, 27, 28, 3, 4, 15, 5, 6, 7, 29, 37, 8, 19, 30, 9,
		31, 10, 32, 33, 14, 11, 34, 12, 35, 36, 13
	};

	/*
	 * Methods
	 */
	public final String getCity(int countryIndex, int cityIndex) {

		String city;

		// countryIndex is a citiesByCountry index, not a position in countryNames; an out-of-range
		// index for either array throws ArrayIndexOutOfBoundsException.
		city = this.citiesByCountry[countryIndex][cityIndex];

		return (city);

	}

	public final List buildCountryList(int selectedCountry) {

		List list;

		// The IMPLICIT list starts empty and is filled below, so item i holds countryNames[i] and
		// a selected index is a countryNames position.
		list = new List("Select Country  \u0627\u062e\u062a\u0631 \u0627\u0644\u062f\u0648\u0644\u0647", Choice.IMPLICIT,
						new String[0], new Image[0]);

		for (int i = 0; i < this.countryNames.length; i++) {
			list.append(this.countryNames[i], null);
		}

		// The grouped index is turned back into its list position, e.g. 2 (the Egypt row of
		// citiesByCountry) becomes 6; an index with no match selects item 0.
		list.setSelectedIndex(this.findCountryPosition(selectedCountry), true);

		return (list);

	}

	public final List buildCityList(int position) {

		int countryIndex;
		List list;

		// The position first passes through countryIndexMap, e.g. position 0 (Afghanistan) gives
		// 18, whose row is Kabul, Kandahar, Mazar-i-sharif.
		countryIndex = this.getCountryIndex(position);

		list = new List("Select City  \u0627\u062e\u062a\u0631 \u0645\u062f\u064a\u0646\u0647 ", Choice.IMPLICIT,
						new String[0], new Image[0]);

		// Rows vary in length, from one city up to fifteen, so the loop bound is the chosen row's
		// own length.
		for (int i = 0; i < this.citiesByCountry[countryIndex].length; i++) {
			list.append(this.citiesByCountry[countryIndex][i], null);
		}

		return (list);

	}

	public final String getCountryAlias(int position) {

		// Indexes countryAliases directly with the argument, without going through
		// countryIndexMap.
		return (this.countryAliases[position]);

	}

	public final int getCountryIndex(int position) {

		// Valid for positions 0 to 37, the length of both countryNames and the map; any other
		// value throws.
		return (this.countryIndexMap[position]);

	}

	/*
	 * Finds the corresponding position in the country list (0 if not found)
	 */
	private int findCountryPosition(int countryIndex) {

		int position = 0;

		// The scan runs to the end without breaking, so if a value appeared twice the last
		// position would be kept; position stays 0 when nothing matches.
		for (int i = 0; i < this.countryIndexMap.length; i++) {
			if (countryIndex == this.countryIndexMap[i]) {
				position = i;
			}
		}

		return (position);

	}

}
