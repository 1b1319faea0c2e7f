/*
 * Computes daily prayer times and a Qibla bearing for a city picked from built-in coordinate
 * tables, using a compact solar position model in FixedNumber decimal arithmetic (a mantissa times
 * a power of ten). calculate() is the entry point: it picks the Fajr and Isha depression angles
 * and the Asr shadow factor, then loads the city into latitude, longitude and timeZone. Next,
 * computeYearTerms fills the orbital fields and computeDstRange sets leapFlag, which the
 * day-of-year step needs. computeDayRow then fills one row of dayTimes through computeNoon and
 * computePrayerTime, which read those shared fields. Finally, calculate rounds that row into
 * prayerHours and prayerMinutes, so the steps must run in this order.
 */
package unnamed;

public final class PrayerTimes {
	/**
	 * Unit conversions stored as mantissa and power-of-ten exponent: about 57.2958 degrees per
	 * radian, 3.8197 hours per radian (12/π, since 24 hours span 2π) and 0.0174533 radians per
	 * degree.
	 */
	private static final FixedNumber degreesPerRadian = new FixedNumber(5729577951308230876L, -17L);
	private static final FixedNumber hoursPerRadian = new FixedNumber(3819718634205488058L, -18L);
	private static final FixedNumber radiansPerDegree = new FixedNumber(1745329251994329577L, -20L);
	/**
	 * UTC offset in whole hours for each city, indexed [region][city] like the coordinate tables;
	 * calculate passes the chosen entry to loadLocation, which writes it into timeZone.
	 */
	public final long[][] timeZones = {{1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L, 1L}, {3L}, {2L, 2L, 2L, 2L, 2L, 2L, 2L, 2L},
			{2L, 2L, 2L, 2L}, {3L, 3L, 3L, 3L}, {2L, 2L, 2L, 2L}, {0L, 0L, 0L}, {0L, 0L, 0L}, {4L, 4L}, {3L},
			{3L, 3L, 3L, 3L, 3L, 3L, 3L, 3L}, {1L, 1L, 1L, 1L}, {4L, 4L, 4L, 4L}, {3L, 3L, 3L}, {2L, 2L, 2L, 2L}, {2L},
			{3L}, {3L, 3L, 3L}, {4L, 4L, 4L}, {5L, 5L, 5L}, {1L, 1L, 1L}, {2L, 2L, 2L}, {1L, 1L}, {2L, 2L},
			{1L, 1L, 1L, 1L}, {1L, 1L, 1L, 1L}, {2L, 2L}, {0L, 0L}, {1L, 1L, 1L}, {1L}, {1L, 1L}, {3L}, {1L}, {1L},
			{3L, 3L}, {0L, 0L, 0L, 0L}, {-9L, -5L, -8L, -6L, -6L, -7L, -5L, -6L, -8L, -5L, -6L, -5L, -8L, -8L, -5L},
			{12L, 12L, 12L, 12L, 12L, 12L, 12L, 12L, 12L, 12L, 12L, 12L}};
	/**
	 * Added to the tangent of the noon zenith angle to give the Asr zenith angle; calculate sets 1
	 * for asrMode 0 and 2 for any other value.
	 */
	public FixedNumber asrShadowFactor;
	/**
	 * First day of the daylight-saving range from computeDstRange; 367 together with dstEndDay 0
	 * when saving is off.
	 */
	public int dstStartDay;
	/**
	 * Coefficient e(2 − e²/4) of sin(M) in the equation of centre, set by computeYearTerms from
	 * the eccentricity e.
	 */
	public FixedNumber centerCoefficient;
	/**
	 * Coefficient 5e²/4 of sin(2M) in the equation of centre, also set by computeYearTerms.
	 */
	public FixedNumber doubleAnomalyCoefficient;
	/**
	 * Absolute difference between latitude and solar declination in radians, left by the latest
	 * computeNoon call and read straight after it by computeDayRow to build the Asr angle.
	 */
	public FixedNumber noonZenithAngle;
	public FixedNumber cosObliquity;
	/**
	 * Sidereal hours gained per day; multiplied by the day count and subtracted from the right
	 * ascension in computeNoon and computePrayerTime.
	 */
	public FixedNumber siderealRate;
	/**
	 * Bearing from the loaded location toward the point fixed in computeQibla, in degrees; it
	 * keeps its earlier value if the location lookup throws.
	 */
	public FixedNumber qiblaDirection;
	/**
	 * Daily increase of the mean longitude, in radians.
	 */
	public FixedNumber meanLongitudeRate;
	public FixedNumber perihelionRate;
	public int dstEndDay;
	/**
	 * When true, Fajr and Isha are placed fixedIntervalMinutes before sunrise and after sunset,
	 * and fajrAngle and ishaAngle are not used.
	 */
	public boolean highLatitude;
	/**
	 * Depression of the sun below the horizon for Fajr, in degrees; it is added to 90 to form a
	 * zenith angle.
	 */
	public FixedNumber fajrAngle;
	/**
	 * Interval in minutes, read only in highLatitude mode; it is divided by 60 before being
	 * applied to hour values.
	 */
	public FixedNumber fixedIntervalMinutes;
	/**
	 * Output hours: calculate writes index 0 Fajr, 1 noon, 2 Asr, 3 sunset and 4 Isha. Sunrise is
	 * not copied, and indices 5 and 6 are not written by calculate.
	 */
	public short[] prayerHours;
	public FixedNumber ishaAngle;
	/**
	 * Whole degrees of latitude per [region][city]; the entry's sign is carried into the latitude,
	 * because fromDegreesMinutes adds the minutes to it.
	 */
	public static final int[][] latitudeDegrees = {{28, 36, 27, 35, 23, 35, 35, 35, 35}, {26}, {31, 27, 24, 30, 27, 30, 31, 31},
			{31, 30, 32, 32}, {29, 29, 29, 28}, {32, 32, 32, 32}, {20, 18, 18}, {34, 31, 34}, {23, 17}, {25},
			{21, 24, 21, 24, 26, 18, 26, 26}, {37, 35, 33, 34}, {24, 25, 25, 25}, {13, 14, 15}, {33, 36, 34, 36}, {33},
			{33}, {29, 35, 31}, {34, 31, 36}, {33, 24, 31}, {50, 50, 50}, {42, 42, 43}, {55, 55}, {60, 68},
			{43, 43, 43, 49}, {52, 52, 48, 48}, {37, 37}, {53, 52}, {45, 40, 41}, {52}, {38, 41}, {55}, {40}, {59},
			{40, 40}, {53, 51, 53, 55}, {61, 33, 35, 41, 32, 39, 42, 29, 33, 25, 48, 40, 32, 47, 38},
			{-36, -43, -45, -38, -37, -46, -39, -41, -39, -45, -41, -35}};
	/**
	 * Latitude in radians, as built by loadLocation.
	 */
	public FixedNumber latitude;
	public final int[][] latitudeMinutes;
	/**
	 * 1 in a Gregorian leap year and 0 otherwise; set by computeDstRange and used to size February
	 * and to shift the day of year from March on.
	 */
	public int leapFlag;
	/**
	 * Entries that are false make loadLocation negate the longitude, so longitude is positive only
	 * for entries marked true.
	 */
	public final boolean[][] westLongitude;
	public final int[][] longitudeDegrees;
	/**
	 * Longitude in radians; multiplied by hoursPerRadian, it gives the hour offset used in
	 * computeNoon and computePrayerTime.
	 */
	public FixedNumber longitude;
	public final int[][] longitudeMinutes;
	/**
	 * Output minutes, paired index by index with prayerHours.
	 */
	public short[] prayerMinutes;
	/**
	 * Mean longitude in radians at the epoch of the current year, from computeYearTerms.
	 */
	public FixedNumber meanLongitudeBase;
	private int[] monthDays;
	private int[] monthCumulativeDays;
	/**
	 * Longitude of perihelion in radians at the epoch of the current year.
	 */
	public FixedNumber perihelionBase;
	/**
	 * Sidereal time in hours at the year's epoch, reduced to [0, 24).
	 */
	public FixedNumber siderealBase;
	public FixedNumber sinObliquity;
	/**
	 * Declination in radians from the latest computeNoon call.
	 */
	public FixedNumber solarDeclination;
	/**
	 * One row per 0-based day of year. Columns 0–5 hold Fajr, sunrise, noon, Asr, sunset and Isha
	 * in local hours, and a value of 1e7 marks an event that does not occur that day.
	 */
	public FixedNumber[][] dayTimes;
	/**
	 * Offset from UT in hours, written in place by loadLocation.
	 */
	public FixedNumber timeZone;

	/**
	 * Sets the defaults that hold until calculate overwrites them from its arguments; fajrAngle
	 * 19.5, ishaAngle 17.5 and asrShadowFactor 1 match method 1 with asrMode 0.
	 */
	public PrayerTimes() {
		prayerHours = new short[]{6, 5, 4, 3, 2, 4, 2};
		latitudeMinutes = new int[][]{{0, 21, 13, 41, 15, 41, 41, 41, 41}, {13}, {12, 11, 5, 3, 14, 35, 21, 16}, {58, 19, 16, 30},
				{14, 19, 0, 39}, {7, 4, 53, 6}, {53, 6, 33}, {3, 37, 1}, {36, 2}, {15},
				{26, 28, 28, 40, 25, 12, 33, 99}, {16, 30, 32, 0}, {26, 15, 15, 7}, {33, 48, 10}, {30, 19, 43, 30},
				{49}, {16}, {32, 41, 54}, {34, 30, 42}, {37, 54, 31}, {54, 28, 38}, {25, 42, 14}, {36, 32}, {20, 37},
				{26, 35, 40, 1}, {34, 28, 8, 41}, {54, 9}, {36, 42}, {24, 53, 48}, {19}, {47, 14}, {35}, {29}, {40},
				{8, 59}, {20, 9, 21, 2}, {13, 74, 12, 88, 78, 73, 34, 76, 97, 77, 4, 75, 72, 61, 91},
				{32, 52, -50, 39, 47, 24, 30, 18, 4, 15, -19, 43}};
		westLongitude = new boolean[][]{{false, false, false, true, false, true, true, true, true}, {false},
				{false, false, false, false, false, false, false, false}, {false, false, false, false},
				{false, false, false, false}, {false, false, false, false}, {true, true, true}, {true, true, true},
				{false, false}, {false}, {false, false, false, false, false, false, false, false},
				{false, false, false, false}, {false, false, false, false}, {false, false, false},
				{false, false, false, false}, {false}, {false}, {false, false, false}, {false, false, false},
				{false, false, false}, {false, false, false}, {false, false, false}, {false, false}, {false, false},
				{false, false, false, false}, {false, false, false, false}, {false, false}, {false, false},
				{false, false, false}, {false}, {false, false}, {false}, {false}, {false}, {false, false},
				{false, false, false, false},
				{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true},
				{false, false, false, false, false, false, false, false, false, false, false, false}};
		longitudeDegrees = new int[][]{{3, 6, 2, 0, 6, 0, 0, 0, 0}, {50}, {29, 31, 32, 31, 33, 32, 27, 32}, {35, 35, 35, 38},
				{47, 47, 47, 48}, {20, 13, 13, 20}, {17, 15, 11}, {4, 8, 6}, {58, 54}, {51},
				{39, 39, 39, 46, 50, 42, 43, 49}, {9, 11, 9, 9}, {54, 55, 55, 56}, {44, 42, 44}, {36, 37, 36, 38}, {35},
				{44}, {52, 54, 54}, {69, 65, 67}, {73, 67, 74}, {4, 4, 5, 2}, {27, 23, 27}, {12, 8}, {24, 27},
				{5, 3, 7, 2}, {13, 9, 11, 9}, {23, 2}, {6, 8}, {9, 14, 12}, {4}, {9, 8}, {37}, {3}, {17}, {32, 28},
				{2, 0, 2, 1}, {149, 84, 117, 87, 96, 104, 83, 95, 118, 80, 98, 73, 117, 122, 77},
				{174, 172, 170, 178, 175, 168, 176, 173, 174, 174, 174, 174}};
		longitudeMinutes = new int[][]{{0, 36, 28, 38, 22, 38, 38, 38, 38}, {34}, {54, 11, 53, 15, 50, 16, 14, 18}, {58, 28, 53, 12},
				{58, 40, 0, 23}, {4, 10, 10, 4}, {4, 56, 25}, {58, 0, 49}, {17, 6}, {34},
				{49, 36, 12, 42, 6, 30, 97, 58}, {52, 3, 58, 0}, {39, 21, 16, 20}, {37, 56, 10}, {17, 10, 34, 13}, {29},
				{14}, {35, 19, 17}, {13, 51, 13}, {6, 9, 24}, {30, 27, 27}, {17, 24, 50}, {38, 33}, {58, 25},
				{13, 58, 13, 33}, {18, 41, 42, 13}, {44, 2}, {15, 55}, {17, 18, 14}, {46}, {8, 40}, {16}, {27}, {56},
				{60, 49}, {52, 12, 17, 41}, {52, 38, 98, 62, 79, 98, 5, 36, 24, 19, 12, 99, 17, 33, 1},
				{46, 47, 33, 5, 19, 24, 56, 16, 5, 0, 76, 21}};
		prayerMinutes = new short[]{6, 5, 4, 3, 2, 4, 2};
		// Month lengths and cumulative day counts of a non-leap year
		monthDays = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		monthCumulativeDays = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
		// 366 rows leave room for a leap year; only columns 0–5 are ever written.
		dayTimes = new FixedNumber[366][8];
		longitude = new FixedNumber();
		latitude = new FixedNumber();
		timeZone = new FixedNumber();
		highLatitude = false;
		fixedIntervalMinutes = new FixedNumber(90L, 0L);
		fajrAngle = new FixedNumber(195L, -1L);
		ishaAngle = new FixedNumber(175L, -1L);
		asrShadowFactor = new FixedNumber(1L, 0L);
		noonZenithAngle = new FixedNumber(0L, 0L);
		cosObliquity = new FixedNumber();
		sinObliquity = new FixedNumber();
		perihelionRate = new FixedNumber();
		perihelionBase = new FixedNumber();
		meanLongitudeRate = new FixedNumber();
		meanLongitudeBase = new FixedNumber();
		centerCoefficient = new FixedNumber();
		doubleAnomalyCoefficient = new FixedNumber();
		siderealRate = new FixedNumber();
		siderealBase = new FixedNumber();
		longitude = new FixedNumber(0L, 0L);
		latitude = new FixedNumber(0L, 0L);
		timeZone = new FixedNumber(0L, 0L);
		cosObliquity = new FixedNumber(0L, 0L);
		sinObliquity = new FixedNumber(0L, 0L);
		perihelionRate = new FixedNumber(0L, 0L);
		perihelionBase = new FixedNumber(0L, 0L);
		meanLongitudeRate = new FixedNumber(0L, 0L);
		meanLongitudeBase = new FixedNumber(0L, 0L);
		centerCoefficient = new FixedNumber(0L, 0L);
		doubleAnomalyCoefficient = new FixedNumber(0L, 0L);
		siderealRate = new FixedNumber(0L, 0L);
		siderealBase = new FixedNumber(0L, 0L);
	}

	/**
	 * Returns the value itself when it is greater than zero and its negation otherwise.
	 */
	private static FixedNumber abs(FixedNumber value) {
		if (value.greaterThan(new FixedNumber(0L))) {
			return value;
		}
		return value.negate();
	}

	/**
	 * Computes value − floor(value / divisor) · divisor, which lies in [0, divisor) for a positive
	 * divisor; for −30 and 360, floor(−0.083) is −1, giving −30 + 360 = 330.
	 */
	private static FixedNumber modulo(FixedNumber value, FixedNumber divisor) {
		return FixedNumber.floor(value.divide(divisor)).negate().multiply(divisor).add(value);
	}

	/**
	 * Builds the per-year orbital terms from the year alone. It forms a day count d = 365·year +
	 * (year−1)/4 − (year−1)/100 + (year−1)/400 and converts it to Julian centuries T = (d −
	 * 730485.5) / 36525, so d = 730485.5 gives T = 0. Several objects are later reloaded with new
	 * mantissa and exponent pairs to serve as constants, so each reload must stay after the last
	 * read of that object's earlier value.
	 */
	private void computeYearTerms(short year) {
		// These three constants are reused below for the eccentricity terms
		FixedNumber obliquitySeconds = new FixedNumber(21448L, -3L);
		FixedNumber obliquityRate = new FixedNumber(46815L, -3L);
		FixedNumber obliquityDegrees = new FixedNumber(23L);
		FixedNumber zero = new FixedNumber(0L);
		FixedNumber yearsBefore = new FixedNumber(year - 1);
		FixedNumber origin = new FixedNumber(0L, 0L);
		FixedNumber quadCenturies = origin.add(yearsBefore).divideBy(400L);
		FixedNumber centuryYears = yearsBefore.divideBy(100L);
		FixedNumber days = quadCenturies.subtract(centuryYears);
		// centuryYears is reloaded with year − 1 so that it can supply the (year − 1)/4 term.
		centuryYears.mantissa = year - 1;
		centuryYears.exponent = 0L;
		FixedNumber leapDays = centuryYears.divideBy(4L);
		days = days.add(leapDays);
		leapDays.mantissa = 365L;
		leapDays.exponent = 0L;
		FixedNumber yearDays = leapDays.multiplyBy(year);
		days = days.add(yearDays);
		yearDays.mantissa = 7304855L;
		yearDays.exponent = -1L;
		// Julian centuries counted from day 730485.5
		FixedNumber julianCenturies = days.subtract(yearDays).divideBy(36525L);
		// Obliquity in degrees is 23° 26′ 21.448″ minus 46.815″ per century of T; it is converted
		// to radians, and only its cosine and sine are kept.
		FixedNumber obliquity = toRadians(fromDegreesMinutesSeconds(zero, 0, obliquityRate).multiply(julianCenturies)
				.subtract(fromDegreesMinutesSeconds(obliquityDegrees, 26, obliquitySeconds)).negate());
		cosObliquity = FixedNumber.cos(obliquity);
		sinObliquity = FixedNumber.sin(obliquity);
		obliquitySeconds.mantissa = 16708617L;
		obliquitySeconds.exponent = -9L;
		obliquityRate.mantissa = 42037L;
		obliquityRate.exponent = -9L;
		obliquityDegrees.mantissa = 1236L;
		obliquityDegrees.exponent = -10L;
		// Eccentricity e = 0.016708617 − 0.000042037·T − 0.0000001236·T², built from the three
		// constants reloaded just above.
		FixedNumber eccentricityLinear = obliquityRate.multiply(julianCenturies).negate();
		FixedNumber eccentricityQuadratic = obliquityDegrees.multiply(julianCenturies).multiply(julianCenturies).negate();
		FixedNumber eccentricity = obliquitySeconds.add(eccentricityLinear).add(eccentricityQuadratic);
		obliquitySeconds.mantissa = 360007698231L;
		obliquitySeconds.exponent = -7L;
		// 36000.7698231 degrees per century divided by 36525 days gives the mean longitude's daily
		// motion, about 0.98565 degrees per day.
		FixedNumber dailyMotion = obliquitySeconds.divideBy(36525L);
		meanLongitudeRate = toRadians(dailyMotion);
		eccentricityQuadratic.mantissa = 30368L;
		eccentricityQuadratic.exponent = -8L;
		FixedNumber longitudeQuadratic = eccentricityQuadratic.multiply(julianCenturies).multiply(julianCenturies).negate();
		dailyMotion.mantissa = 360007698231L;
		dailyMotion.exponent = -7L;
		FixedNumber longitudeLinear = dailyMotion.multiply(julianCenturies);
		eccentricityLinear.mantissa = 360L;
		eccentricityLinear.exponent = 0L;
		// Mean longitude at the epoch is (36000.7698231·T mod 360) − 0.00030368·T² + 280.466449,
		// reduced once more mod 360 below so that the sum stays in [0, 360).
		FixedNumber meanLongitude = modulo(longitudeLinear, eccentricityLinear).add(longitudeQuadratic);
		longitudeLinear.mantissa = 280466449L;
		longitudeLinear.exponent = -6L;
		meanLongitude = meanLongitude.add(longitudeLinear);
		longitudeQuadratic.mantissa = 360L;
		longitudeQuadratic.exponent = 0L;
		meanLongitudeBase = toRadians(modulo(meanLongitude, longitudeQuadratic));
		// Perihelion advances 1.7195269° per century; from this the code derives its daily rate
		// and its year-start value 282.937348 + 1.7195269·T + 0.00045962·T², reduced mod 360.
		FixedNumber perihelionMotion = new FixedNumber(17195269L, -7L);
		FixedNumber daysPerCentury = new FixedNumber(36525L, 0L);
		FixedNumber perihelionDaily = perihelionMotion.divide(daysPerCentury);
		perihelionRate = toRadians(perihelionDaily);
		perihelionDaily.mantissa = 282937348L;
		perihelionDaily.exponent = -6L;
		daysPerCentury.mantissa = 17195269L;
		daysPerCentury.exponent = -7L;
		FixedNumber perihelionLinear = daysPerCentury.multiply(julianCenturies);
		longitudeQuadratic.mantissa = 45962L;
		longitudeQuadratic.exponent = -8L;
		FixedNumber perihelion = longitudeQuadratic.multiply(julianCenturies).multiply(julianCenturies)
				.add(perihelionDaily).add(perihelionLinear);
		perihelionDaily.mantissa = 360L;
		perihelionDaily.exponent = 0L;
		FixedNumber perihelionDegrees = modulo(perihelion, perihelionDaily);
		perihelionBase = toRadians(perihelionDegrees);
		perihelionDaily.mantissa = 4812866L;
		perihelionDaily.exponent = -6L;
		// Sidereal time gains 2400h 3m 4.812866s per century; divided by 36525, this gives about
		// 0.06571 extra hours per day.
		FixedNumber siderealCentury = fromHoursMinutesSeconds(2400, 3, perihelionDaily);
		siderealRate = siderealCentury.divideBy(36525L);
		siderealCentury.mantissa = 5054841L;
		siderealCentury.exponent = -5L;
		// siderealBase = ((rate per century · T) mod 24 + 6h 41m 50.54841s) mod 24.
		FixedNumber siderealEpoch = fromHoursMinutesSeconds(6, 41, siderealCentury);
		perihelionLinear.mantissa = 4812866L;
		perihelionLinear.exponent = -6L;
		FixedNumber siderealElapsed = fromHoursMinutesSeconds(2400, 3, perihelionLinear).multiply(julianCenturies);
		perihelionDegrees.mantissa = 24L;
		perihelionDegrees.exponent = 0L;
		siderealBase = modulo(modulo(siderealElapsed, perihelionDegrees).add(siderealEpoch), perihelionDegrees);
		// centerCoefficient = −(e²/4 − 2)·e = e(2 − e²/4); with e = 0.0167 it is about 0.0334.
		FixedNumber quarterSquare = eccentricity.multiply(eccentricity).divideBy(4L);
		perihelionDegrees.mantissa = 2L;
		perihelionDegrees.exponent = 0L;
		centerCoefficient = quarterSquare.subtract(perihelionDegrees).multiply(eccentricity).negate();
		// doubleAnomalyCoefficient = 5e²/4, about 0.00035 for e = 0.0167.
		FixedNumber quarterSquareAgain = eccentricity.multiply(eccentricity).divideBy(4L);
		perihelionDegrees.mantissa = 5L;
		perihelionDegrees.exponent = 0L;
		doubleAnomalyCoefficient = quarterSquareAgain.multiply(perihelionDegrees);
	}

	/**
	 * Fills dayTimes for days startDay up to endDay − 1. A first pass on startDay turns the fixed
	 * guesses of 4, 6, 15, 18 and 20 hours into real estimates, because computePrayerTime
	 * evaluates the sun at the estimated hour. The loop then feeds each result in as the next
	 * estimate. Results of 24 or more (the 1e7 "no event" value) are still stored in dayTimes, but
	 * a fixed hour replaces them as the estimate.
	 */
	private void computeDayRow(int year, int startDay, int endDay) {
		// Each estimate slot gets its own object, so the hours set below stay apart. The zenith
		// slots share one object, and each one that is read is replaced first.
		FixedNumber placeholder = new FixedNumber(0L, 0L);
		FixedNumber[] times = {new FixedNumber(0L, 0L), new FixedNumber(0L, 0L), new FixedNumber(0L, 0L),
				new FixedNumber(0L, 0L), new FixedNumber(0L, 0L), new FixedNumber(0L, 0L)};
		FixedNumber[] zenithAngles = {placeholder, placeholder, placeholder, placeholder, placeholder, placeholder};
		FixedNumber angle = new FixedNumber();
		times[0].mantissa = 4L;
		times[0].exponent = 0L;
		times[1].mantissa = 6L;
		times[1].exponent = 0L;
		times[3].mantissa = 15L;
		times[3].exponent = 0L;
		times[4].mantissa = 18L;
		times[4].exponent = 0L;
		times[5].mantissa = 20L;
		times[5].exponent = 0L;
		zenithAngles[0].mantissa = 1L;
		zenithAngles[0].exponent = 0L;
		zenithAngles[1].mantissa = 2L;
		zenithAngles[1].exponent = 0L;
		zenithAngles[2].mantissa = 3L;
		zenithAngles[2].exponent = 0L;
		zenithAngles[3].mantissa = 4L;
		zenithAngles[3].exponent = 0L;
		zenithAngles[4].mantissa = 5L;
		zenithAngles[4].exponent = 0L;
		zenithAngles[5].mantissa = 5L;
		zenithAngles[5].exponent = 0L;
		angle.mantissa = 90L;
		angle.exponent = 0L;
		// The Fajr zenith is 90° plus fajrAngle; for example, 90 + 19.5 = 109.5°.
		FixedNumber sum = angle.add(fajrAngle);
		zenithAngles[0] = toRadians(sum);
		// 90.83° serves as the zenith for both sunrise and sunset, so slot 4 takes the same value
		// as slot 1.
		sum.mantissa = 9083L;
		sum.exponent = -2L;
		zenithAngles[1] = toRadians(sum);
		zenithAngles[4] = zenithAngles[1];
		sum.mantissa = 90L;
		sum.exponent = 0L;
		// The Isha zenith is 90° plus ishaAngle.
		zenithAngles[5] = toRadians(sum.add(ishaAngle));
		// computeNoon is called here for its side effect: it sets noonZenithAngle for startDay,
		// which the next line reads.
		computeNoon(startDay);
		// Asr falls when the shadow equals asrShadowFactor object lengths plus the noon shadow, so
		// the zenith is atan(tan(noon zenith) + factor); for a 45° noon zenith and factor 1 that
		// is atan(2) ≈ 63.4°.
		zenithAngles[3] = FixedNumber.atan(FixedNumber.tan(noonZenithAngle).add(asrShadowFactor));
		FixedNumber sunrise;
		// The final argument 1 marks a morning event, solved on the eastern side of the meridian;
		// 0 marks an afternoon event.
		if ((sunrise = computePrayerTime(startDay, zenithAngles[1], times[1], 1)).lessThan(24L)) {
			times[1] = sunrise;
		} else {
			times[1].mantissa = 5L;
			times[1].exponent = 0L;
		}
		FixedNumber asr;
		if ((asr = computePrayerTime(startDay, zenithAngles[3], times[3], 0)).lessThan(24L)) {
			times[3] = asr;
		} else {
			times[3].mantissa = 15L;
			times[3].exponent = 0L;
		}
		FixedNumber sunset;
		if ((sunset = computePrayerTime(startDay, zenithAngles[4], times[4], 0)).lessThan(24L)) {
			times[4] = sunset;
		} else {
			times[4].mantissa = 21L;
			times[4].exponent = 0L;
		}
		// In highLatitude mode Fajr and Isha are offsets from sunrise and sunset; with 90 minutes
		// and sunrise at 6.2 h, Fajr is 6.2 − 1.5 = 4.7 h.
		if (highLatitude) {
			times[0] = fixedIntervalMinutes;
			times[0] = times[0].divideBy(60L);
			times[0] = times[0].negate();
			times[0] = times[0].add(times[1]);
			times[5] = fixedIntervalMinutes;
			times[5] = times[5].divideBy(60L);
			times[5] = times[5].add(times[4]);
		} else {
			FixedNumber fajr;
			if ((fajr = computePrayerTime(startDay, zenithAngles[0], times[0], 1)).lessThan(24L)) {
				times[0] = fajr;
			} else {
				times[0].mantissa = 1L;
				times[0].exponent = 0L;
			}
			FixedNumber isha;
			if ((isha = computePrayerTime(startDay, zenithAngles[5], times[5], 0)).lessThan(24L)) {
				times[5] = isha;
			} else {
				times[5].mantissa = 23L;
				times[5].exponent = 0L;
			}
		}
		// Each day starts from the previous day's times, which differ by only minutes, so one
		// evaluation per event stays close to the answer.
		for (int day = startDay; day < endDay; day++) {
			int source = day;
			// When year is 0, day indexes after 59 are computed with the previous day's number.
			if (day > 59 && year == 0) {
				source = day - 1;
			}
			// Day numbers passed on are 1-based (source + 1); computeNoon also refreshes
			// noonZenithAngle, which the next line uses for the Asr zenith.
			dayTimes[day][2] = computeNoon(source + 1);
			zenithAngles[3] = FixedNumber.atan(FixedNumber.tan(noonZenithAngle).add(asrShadowFactor));
			FixedNumber daySunrise;
			dayTimes[day][1] = daySunrise = computePrayerTime(source + 1, zenithAngles[1], times[1], 1);
			// A 1e7 result stays in dayTimes, but the next estimate falls back to a fixed 5 h.
			times[1] = daySunrise.lessThan(24L) ? daySunrise : new FixedNumber(5L);
			FixedNumber dayAsr;
			dayTimes[day][3] = dayAsr = computePrayerTime(source + 1, zenithAngles[3], times[3], 0);
			times[3] = dayAsr.lessThan(24L) ? dayAsr : new FixedNumber(15L);
			FixedNumber daySunset;
			dayTimes[day][4] = daySunset = computePrayerTime(source + 1, zenithAngles[4], times[4], 0);
			times[4] = daySunset.lessThan(24L) ? daySunset : new FixedNumber(21L);
			if (highLatitude) {
				times[0] = fixedIntervalMinutes;
				times[0] = times[0].divideBy(60L);
				times[0] = times[0].negate();
				dayTimes[day][0] = times[0] = times[0].add(times[1]);
				times[5] = fixedIntervalMinutes;
				times[5] = times[5].divideBy(60L);
				dayTimes[day][5] = times[5] = times[5].add(times[4]);
			} else {
				FixedNumber dayFajr;
				dayTimes[day][0] = dayFajr = computePrayerTime(source + 1, zenithAngles[0], times[0], 1);
				if (dayFajr.lessThan(24L)) {
					times[0] = dayFajr;
				} else {
					times[0].mantissa = 1L;
					times[0].exponent = 0L;
				}
				FixedNumber dayIsha;
				dayTimes[day][5] = dayIsha = computePrayerTime(source + 1, zenithAngles[5], times[5], 0);
				if (dayIsha.lessThan(24L)) {
					times[5] = dayIsha;
				} else {
					times[5].mantissa = 23L;
					times[5].exponent = 0L;
				}
			}
		}
		// Adds one hour to each of the six times for days dstStartDay − 1 through dstEndDay − 1;
		// the block runs only when dstEndDay equals 1.
		FixedNumber oneHour = new FixedNumber(1L);
		if (dstEndDay == 1) {
			for (int day = dstStartDay - 1; day < dstEndDay; day++) {
				for (int k = 0; k < 6; k++) {
					dayTimes[day][k] = dayTimes[day][k].add(oneHour);
				}
			}
		}
	}

	/**
	 * Sets leapFlag by the Gregorian rule (2000 gives 1, 1900 gives 0), then the daylight-saving
	 * day range. The weekday formula moves the fixed limits 91 and 304 (plus leapFlag) to a
	 * matching weekday: dstStartDay lands in [startLimit, startLimit + 6] and dstEndDay in
	 * [endLimit − 6, endLimit], then drops by one. For 2023, weekday is (1 + 23 + 5) % 7 = 1. Then
	 * startOffset 92 % 7 = 1 gives dstStartDay 92, and endOffset 305 % 7 = 4 gives 302,
	 * decremented to 301.
	 */
	private void computeDstRange(short year, short useDst) {
		short yearMod400 = (short) (year % 400);
		short yearMod100 = (short) (year % 100);
		leapFlag = year % 4 == 0 && (yearMod100 != 0 || yearMod400 == 0) ? 1 : 0;
		// With saving off, the range starts at 367 and ends at 0.
		if (useDst == 0) {
			dstStartDay = 367;
			dstEndDay = 0;
			return;
		}
		// Year 0 gets the fixed range 92 to 305, without the weekday search.
		if (year == 0) {
			dstStartDay = 92;
			dstEndDay = dstStartDay + 213;
			return;
		}
		short weekday = (short) ((yearMod400 / 100 * 124 + 1 + yearMod100 + yearMod100 / 4 - leapFlag) % 7);
		short startLimit = (short) (91 + leapFlag);
		short endLimit = (short) (304 + leapFlag);
		short startOffset = (short) ((startLimit + weekday) % 7);
		short endOffset = (short) ((endLimit + weekday) % 7);
		dstStartDay = startLimit + 2 - startOffset;
		if (dstStartDay < startLimit) {
			dstStartDay += 7;
		}
		dstEndDay = endLimit + 2 - endOffset;
		if (dstEndDay > endLimit) {
			dstEndDay -= 7;
		}
		dstEndDay--;
	}

	private static FixedNumber toRadians(FixedNumber degrees) {
		return degrees.multiply(radiansPerDegree);
	}

	/**
	 * Combines degrees and minutes into decimal degrees; 21 and 26 give 21 + 26/60 ≈ 21.433.
	 */
	private static FixedNumber fromDegreesMinutes(int degrees, int minutes) {
		return new FixedNumber(degrees).add(new FixedNumber(minutes).divideBy(60L));
	}

	/**
	 * Returns degrees + minutes/60 + seconds/3600; for example, 23, 26 and 21.448 give about
	 * 23.4393.
	 */
	private static FixedNumber fromDegreesMinutesSeconds(FixedNumber degrees, int minutes, FixedNumber seconds) {
		return degrees.add(new FixedNumber(minutes).divideBy(60L)).add(seconds.divideBy(3600L));
	}

	/**
	 * Sets the Fajr and Isha angles by method (1: 19.5/17.5, 2: 18/18, 3: 15/15, 4: 18/17, any
	 * other: 19/17) and the Asr shadow factor by asrMode (0 gives 1, any other value gives 2).
	 * Only when region and city are both not −1 does it compute the date given by year, month and
	 * day. It then writes Fajr, noon, Asr, sunset and Isha to indices 0–4 of prayerHours and
	 * prayerMinutes.
	 */
	public final void calculate(int region, int city, short year, short month, short day, int dstMode, int method, int asrMode) {
		if (method == 1) {
			fajrAngle = new FixedNumber(195L, -1L);
			ishaAngle = new FixedNumber(175L, -1L);
		} else if (method == 2) {
			fajrAngle = new FixedNumber(18L, 0L);
			ishaAngle = new FixedNumber(18L, 0L);
		} else if (method == 3) {
			fajrAngle = new FixedNumber(15L, 0L);
			ishaAngle = new FixedNumber(15L, 0L);
		} else if (method == 4) {
			fajrAngle = new FixedNumber(18L, 0L);
			ishaAngle = new FixedNumber(17L, 0L);
		} else {
			fajrAngle = new FixedNumber(19L, 0L);
			ishaAngle = new FixedNumber(17L, 0L);
		}
		if (asrMode == 0) {
			asrShadowFactor = new FixedNumber(1L, 0L);
		} else {
			asrShadowFactor = new FixedNumber(2L, 0L);
		}
		if (city != -1 && region != -1) {
			// The table lookups run while the arguments are evaluated, so an out-of-range region
			// or city throws before loadLocation changes any field, and the empty catch lets the
			// calculation go on with the location already held.
			try {
				loadLocation(latitudeDegrees[region][city], latitudeMinutes[region][city], 0,
						longitudeDegrees[region][city], longitudeMinutes[region][city], westLongitude[region][city],
						timeZones[region][city], true);
				qiblaDirection = computeQibla().multiply(degreesPerRadian);
			} catch (Exception e) {}
			// dstMode 0 turns daylight saving on; any other value turns it off.
			int dstFlag = dstMode == 0 ? 1 : 0;
			computeYearTerms(year);
			// computeDstRange has to run before the next lines, which read the leapFlag it sets.
			computeDstRange(year, (short) dstFlag);
			monthDays[1] = 28 + leapFlag;
			short monthIndex = (short) (month - 1);
			// Gives a 0-based day of year, with the leap day added only from March on; for
			// example, 1 March in a leap year is 0 + 1 + 59 = 60.
			short dayOfYear = (short) (day - 1 + (monthIndex <= 1 ? 0 : leapFlag) + monthCumulativeDays[monthIndex]);
			// Only this one day is computed.
			computeDayRow(year, dayOfYear, dayOfYear + 1);
			for (short index = 0; index < 6; index++) {
				FixedNumber time = dayTimes[dayOfYear][index];
				// Splits hours into hours and minutes rounded to the nearest minute: 5.25 gives
				// 5:15, while 12.9999 gives 59.994 + 0.5, truncated to 60, which rolls over to
				// 13:00.
				FixedNumber wholeHours = FixedNumber.floor(time);
				// Reused below as the constants 60 and 0.5
				FixedNumber hourPart = FixedNumber.truncate(wholeHours);
				short hours = (short) hourPart.mantissa;
				FixedNumber fraction = time.subtract(wholeHours);
				hourPart.mantissa = 60L;
				hourPart.exponent = 0L;
				FixedNumber minuteValue = fraction.multiply(hourPart);
				hourPart.mantissa = 5L;
				hourPart.exponent = -1L;
				short minutes;
				if ((minutes = (short) FixedNumber.truncate(minuteValue.add(hourPart)).mantissa) >= 60) {
					minutes = 0;
					hours++;
				}
				// Column 1 (sunrise) is skipped, so dayTimes columns 0, 2, 3, 4 and 5 land in
				// output slots 0 to 4.
				if (index != 1) {
					if (index == 0) {
						prayerHours[index] = hours;
						prayerMinutes[index] = minutes;
					} else {
						prayerHours[index - 1] = hours;
						prayerMinutes[index - 1] = minutes;
					}
				}
			}
			// Method 0 sets Isha to sunset plus 1h30 with carry, so 18:45 becomes 20:15.
			if (method == 0) {
				prayerMinutes[4] = (short) (prayerMinutes[3] + 30);
				prayerHours[4] = (short) (prayerHours[3] + 1);
				if (prayerMinutes[4] > 59) {
					prayerMinutes[4] = (short) (prayerMinutes[4] - 60);
					prayerHours[4] = (short) (prayerHours[3] + 2);
				}
			}
		}
	}

	/**
	 * Returns seconds/3600 + hours + minutes/60; computeYearTerms calls it with hour counts far
	 * beyond 24.
	 */
	private static FixedNumber fromHoursMinutesSeconds(int hours, int minutes, FixedNumber seconds) {
		FixedNumber minuteValue = new FixedNumber(minutes);
		FixedNumber hourValue = new FixedNumber(hours);
		FixedNumber sixty = new FixedNumber(60L);
		return seconds.divideBy(3600L).add(hourValue).add(minuteValue.divide(sixty));
	}

	/**
	 * Returns the local clock time of solar noon for a 1-based day number, and sets
	 * solarDeclination and noonZenithAngle as side effects. It evaluates the sun at day + (12 +
	 * longitude hours)/24 and builds true longitude λ = L + C1·sin M + C2·sin 2M from mean
	 * longitude L and mean anomaly M. From λ it derives right ascension atan2(sin λ·cos ε, cos λ)
	 * in hours and declination asin(sin λ·sin ε). Noon is right ascension minus sidereal time,
	 * shifted by the longitude and timeZone hours.
	 */
	private FixedNumber computeNoon(int day) {
		FixedNumber dayIndex = new FixedNumber();
		FixedNumber noon = new FixedNumber();
		FixedNumber longitudeHours = longitude.multiply(hoursPerRadian);
		noon.mantissa = 12L;
		noon.exponent = 0L;
		FixedNumber dayFraction = noon.add(longitudeHours).divideBy(24L);
		dayIndex.mantissa = day;
		dayIndex.exponent = 0L;
		FixedNumber days = dayFraction.add(dayIndex);
		FixedNumber meanLongitude = meanLongitudeRate.multiply(days).add(meanLongitudeBase);
		FixedNumber perihelion = perihelionRate.multiply(days).add(perihelionBase);
		FixedNumber meanAnomaly = meanLongitude.subtract(perihelion);
		FixedNumber secondTerm = FixedNumber.sin(meanAnomaly.multiplyBy(2L)).multiply(doubleAnomalyCoefficient);
		FixedNumber trueLongitude = FixedNumber.sin(meanAnomaly).multiply(centerCoefficient).add(meanLongitude).add(secondTerm);
		FixedNumber sinLongitude = FixedNumber.sin(trueLongitude);
		FixedNumber cosLongitude = FixedNumber.cos(trueLongitude);
		FixedNumber rightAscension = FixedNumber.atan2(sinLongitude.multiply(cosObliquity), cosLongitude).multiply(hoursPerRadian);
		// Reused as the constant 24
		cosLongitude.mantissa = 24L;
		cosLongitude.exponent = 0L;
		// Moves right ascension from atan2's signed range into [0, 24) hours.
		if (rightAscension.lessThan(0L)) {
			rightAscension = rightAscension.add(cosLongitude);
		}
		FixedNumber sinDeclination = sinLongitude.multiply(sinObliquity);
		FixedNumber declination = FixedNumber.asin(sinDeclination);
		solarDeclination = declination;
		FixedNumber transit = siderealRate.multiply(days).negate().add(rightAscension).subtract(siderealBase);
		FixedNumber time = transit.add(longitudeHours).add(timeZone);
		// Reused as the constant 24
		sinDeclination.mantissa = 24L;
		sinDeclination.exponent = 0L;
		// A single wrap by 24 in each direction, so only results within one day of the range are
		// brought into it.
		if (time.lessThan(0L)) {
			time = time.add(sinDeclination);
		}
		if (time.greaterThan(sinDeclination)) {
			time = time.subtract(sinDeclination);
		}
		noonZenithAngle = abs(latitude.subtract(declination));
		return time;
	}

	/**
	 * Returns, in radians, the initial great-circle bearing from the loaded location toward the
	 * point held in meccaLatitude and meccaLongitude. It uses atan2(sin Δ, cos φ·tan φm − sin
	 * φ·cos Δ), where Δ is the longitude difference in this class's sign convention.
	 */
	private FixedNumber computeQibla() {
		FixedNumber meccaLatitude = new FixedNumber(3739077L, -7L);
		FixedNumber meccaLongitude = new FixedNumber(-69504828L, -8L);
		FixedNumber longitudeDifference = longitude.subtract(meccaLongitude);
		FixedNumber sinDifference = FixedNumber.sin(longitudeDifference);
		FixedNumber cosLatitude = FixedNumber.cos(latitude);
		FixedNumber tanMeccaLatitude = FixedNumber.tan(meccaLatitude);
		FixedNumber sinLatitude = FixedNumber.sin(latitude);
		FixedNumber cosDifference = FixedNumber.cos(longitudeDifference);
		return FixedNumber.atan2(sinDifference,
				cosLatitude.multiply(tanMeccaLatitude).subtract(sinLatitude.multiply(cosDifference)));
	}

	/**
	 * Writes timeZone in place and rebuilds latitude and longitude in radians from degrees and
	 * minutes; for example, 21°26′ becomes 21.4333° and then about 0.3741 rad.
	 */
	private void loadLocation(int latDegrees, int latMinutes, int southFlag, int lonDegrees, int lonMinutes, boolean west, long zoneHours, boolean unused) {
		timeZone.mantissa = zoneHours;
		timeZone.exponent = 0L;
		latitude = toRadians(fromDegreesMinutes(latDegrees, latMinutes));
		if (southFlag == 1) {
			latitude.negate();
		}
		longitude = toRadians(fromDegreesMinutes(lonDegrees, lonMinutes));
		// Longitude is negated unless west is true.
		if (!west) {
			longitude = longitude.negate();
		}
	}

	/**
	 * Returns the local time in hours at which the sun reaches the given zenith angle,
	 * or 1e7 when it never does on that day.
	 */
	private FixedNumber computePrayerTime(int day, FixedNumber zenith, FixedNumber estimate, int beforeNoon) {
		// The sun's position is evaluated at day + (longitude hours + estimate)/24, so a closer
		// estimate yields a more exact event time; this is why computeDayRow feeds results back
		// in.
		FixedNumber longitudeHours = longitude.multiply(hoursPerRadian);
		FixedNumber days = longitudeHours.add(estimate).divideBy(24L).add(new FixedNumber(day));
		FixedNumber meanLongitude = meanLongitudeRate.multiply(days).add(meanLongitudeBase);
		FixedNumber perihelion = perihelionRate.multiply(days).add(perihelionBase);
		FixedNumber meanAnomaly = meanLongitude.subtract(perihelion);
		FixedNumber secondTerm = FixedNumber.sin(meanAnomaly.multiplyBy(2L)).multiply(doubleAnomalyCoefficient);
		FixedNumber trueLongitude = FixedNumber.sin(meanAnomaly).multiply(centerCoefficient).add(meanLongitude).add(secondTerm);
		FixedNumber sinLongitude = FixedNumber.sin(trueLongitude);
		FixedNumber cosLongitude = FixedNumber.cos(trueLongitude);
		FixedNumber rightAscension = FixedNumber.atan2(sinLongitude.multiply(cosObliquity), cosLongitude).multiply(hoursPerRadian);
		FixedNumber fullDay = new FixedNumber(24L);
		if (rightAscension.lessThan(0L)) {
			rightAscension = rightAscension.add(fullDay);
		}
		FixedNumber sinDeclination = sinObliquity.multiply(sinLongitude);
		// The hour angle H comes from cos H = (cos z − sin φ·sin δ) / (cos φ·cos δ), where cos δ
		// is taken as √(1 − sin²δ), which is non-negative because δ lies within ±90°.
		FixedNumber numerator = FixedNumber.cos(zenith).subtract(FixedNumber.sin(latitude).multiply(sinDeclination));
		FixedNumber cosLatitude = FixedNumber.cos(latitude);
		FixedNumber one = new FixedNumber(1L, 0L);
		FixedNumber cosDeclination = FixedNumber.sqrt(one.subtract(sinDeclination.multiply(sinDeclination)));
		FixedNumber denominator = cosLatitude.multiply(cosDeclination);
		FixedNumber cosHourAngle = numerator.divide(denominator);
		// Both reused as constants: 1 as the limit, 1e7 as the "no event" result
		cosDeclination.mantissa = 1L;
		cosDeclination.exponent = 0L;
		denominator.mantissa = 1L;
		denominator.exponent = 7L;
		// |cos H| > 1 means the sun never reaches this zenith on that day; callers detect the 1e7
		// result by testing for 24 or more.
		if (abs(cosHourAngle).greaterThan(cosDeclination)) {
			return denominator;
		}
		FixedNumber hourAngle = FixedNumber.acos(cosHourAngle).multiply(hoursPerRadian);
		// Morning events use 24 − H, the same hour angle on the eastern side; cos H = 0 gives H =
		// 6 h, which becomes 18 h (that is, −6 h) for a morning event.
		if (beforeNoon == 1) {
			cosDeclination.mantissa = 24L;
			cosDeclination.exponent = 0L;
			hourAngle = hourAngle.subtract(cosDeclination).negate();
		}
		FixedNumber sidereal = siderealRate.multiply(days);
		// Local time = H + right ascension − sidereal time, plus the longitude hours and timeZone,
		// then wrapped once by 24 below.
		FixedNumber time = hourAngle.add(rightAscension).subtract(sidereal).subtract(siderealBase);
		time = time.add(longitudeHours).add(timeZone);
		// Reused as the constant 24
		sidereal.mantissa = 24L;
		sidereal.exponent = 0L;
		if (time.lessThan(0L)) {
			time = time.add(sidereal);
		}
		if (time.greaterThan(sidereal)) {
			time = time.subtract(sidereal);
		}
		return time;
	}
}
