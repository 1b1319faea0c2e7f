/*
 * Calls PrayerTimes.calculate directly, without the emulator, and compares the five
 * prayerHours/prayerMinutes pairs as one string. Each check therefore pins a region, a date, a
 * method and an Asr mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PrayerTimesTest {

    /** Fajr, Duhur, Asr, Maghrib, Isha as "HH:MM ...", DST off. */
    static String times(PrayerTimes times, int region, int city, int year, int month, int day, int method, int asrMode) {
        times.calculate(region, city, (short) year, (short) month, (short) day, 1, method, asrMode);
        StringBuffer text = new StringBuffer();
        // Each pair is zero-padded, so hour 5 and minute 28 give 05:28, and times compare
        // correctly as strings in the tests below.
        for (int i = 0; i < 5; i++) {
            text.append(i == 0 ? "" : " ").append(Host.twoDigits(times.prayerHours[i])).append(':')
                    .append(Host.twoDigits(times.prayerMinutes[i]));
        }
        return text.toString();
    }

    static String times(int region, int city, int year, int month, int day, int method, int asrMode) {
        return times(new PrayerTimes(), region, city, year, month, day, method, asrMode);
    }

    @Test
    public void calculateGivesMeccaAndCairoTimesAndQibla() {
        assertEquals("05:28 12:17 15:21 17:42 19:12", times(10, 0, 2026, 12, 17, 0, 0));
        PrayerTimes cairo = new PrayerTimes();
        assertEquals("05:12 11:51 14:39 16:58 18:21", times(cairo, 2, 3, 2026, 12, 17, 1, 0));
        // The angle is rebuilt as mantissa E exponent: for example, 1362 and -1 give 1362E-1,
        // which is 136.2. It must lie within a degree of 136.
        assertEquals(136.0, Double.parseDouble(cairo.qiblaDirection.mantissa + "E" + cairo.qiblaDirection.exponent), 1.0);
    }

    /**
     * Here Isha is Maghrib plus 90 minutes: 17:20 is 1040 minutes, plus 90 is 1130, which is
     * 18:50.
     */
    @Test
    public void ummUlQuraIshaIsMaghribPlus90WithOrWithoutCarry() {
        // Paris: 17:20 + 90 stays in the next hour but one; Mecca above carries past 59
        assertTrue(times(24, 3, 2026, 1, 15, 0, 0).endsWith("17:20 18:50"));
    }

    @Test
    public void methodsUseTheirFajrAndIshaAngles() {
        // fajr 19.5° (1) before 19° (0) before 18° (2, 4) before 15° (3)
        String[] m0 = times(2, 3, 2026, 12, 17, 0, 0).split(" ");
        String[] m1 = times(2, 3, 2026, 12, 17, 1, 0).split(" ");
        String[] m2 = times(2, 3, 2026, 12, 17, 2, 0).split(" ");
        String[] m3 = times(2, 3, 2026, 12, 17, 3, 0).split(" ");
        String[] m4 = times(2, 3, 2026, 12, 17, 4, 0).split(" ");
        assertTrue(m1[0].compareTo(m0[0]) < 0 && m0[0].compareTo(m2[0]) < 0 && m2[0].compareTo(m3[0]) < 0);
        assertEquals(m2[0], m4[0]);
        // isha 18° (2) after 17.5° (1) after 17° (4) after 15° (3)
        assertTrue(m2[4].compareTo(m1[4]) > 0 && m1[4].compareTo(m4[4]) > 0 && m4[4].compareTo(m3[4]) > 0);
        // Maghrib does not depend on the fajr and isha angles, so methods 1 and 3 agree on it.
        assertEquals(m1[3], m3[3]);
    }

    @Test
    public void asrModeOneDoublesTheShadowFactor() {
        String[] shafii = times(10, 0, 2026, 12, 17, 0, 0).split(" ");
        String[] hanafi = times(10, 0, 2026, 12, 17, 0, 1).split(" ");
        // a shadow of twice the height is reached about an hour later in Mecca's winter
        assertTrue(hanafi[2].compareTo("16:") > 0 && hanafi[2].compareTo("16:30") < 0);
        // Duhur is untouched by the Asr mode.
        assertEquals(shafii[1], hanafi[1]);
    }
}
