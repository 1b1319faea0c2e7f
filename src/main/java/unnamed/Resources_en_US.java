/*
 * English string table mirroring the Arabic bundle key for key. The constructor fills a private
 * Hashtable, and get returns the stored String as an Object, or null for an unknown key.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Simple resource bundle for English.
 */
public class Resources_en_US extends StringResources {

    /**
     * Initialized before the constructor body runs, so every put below writes into this instance's
     * own table.
     */
    private Hashtable strings = new Hashtable();
    /** Creates a new instance of Resources */
    public Resources_en_US() {
        strings.put("exit", "Exit");
        strings.put("options", "Options");
        strings.put("country", "Country");
        strings.put("time", "Time Format");
        strings.put("timecal", "Calculation Method");
        strings.put("fajr", "Fajr");
        strings.put("duhur", "Duhur");
        strings.put("asr", "Asr");
        strings.put("maghrib", "Maghrib");
        strings.put("isha", "Isha");
        strings.put("thuluth", "Night Prayer");
        strings.put("imsacc", "Imsacc");
        strings.put("background","Send To Background" );
        strings.put("umalqura", "Um Ul-Qura, Makkah");
        strings.put("on", "ON");
        strings.put("off", "OFF");
        strings.put("language", "Language");
        strings.put("alert", "Alert at Azan Time ");
        strings.put("summer", "Summer Time");
        strings.put("back", "Back");
        strings.put("about", "About Application");
        // Keys keep their spelling as written, such as amrica and karatshi, so lookups must use
        // those exact forms.
        strings.put("amrica", "Islamic Society of North America");
        strings.put("karatshi", "University of Islamic Sciences, Karachi");
        strings.put("rabita", "World Islamic League");
        strings.put("msr", "Egyptian General Organisation of Surveying");
        // Unlike the Arabic text, this help string uses a bare \n break and carries one worked
        // example: 4:30AM against 4:33AM gives 3.
        strings.put("addationInstr", "Prayer times is calculated by complex mathematics algorithms based on the longitude and latitude of the location. A slight difference might occurs on some locations for that this option is introduced to fix this issue. You can add the needed minutes or subtract them to fix the difference for each prayer by selecting the number  from the menus .\n" +
                                    " For example Fajr prayer in the program is 4:30AM and real time is 4:33AM then select 3 from the Fajr menu."
                                );
        strings.put("addationTitle", "Prayer Time Adjustment");
        strings.put("instructions", "Instructions");
        strings.put("athansound", "Athan");
        strings.put("rajhi", "Rajhi Mosque - Riyadh");
        strings.put("makkah1", "The Holy Mosque of Makkah");
        strings.put("makkah2", "Makkah Holy Mosque 2");
        strings.put("madinah", "The Holy Mosque of Madinah");
        strings.put("shortathan", "Short Portion of Athan");
        strings.put("decriment", "Subtract ");
        strings.put("ok", "Ok");
        strings.put("morethan60", "Error (394): Please don’t add more than 60 min for a prayer.");
        strings.put("listen", "Listen / Stop");
        strings.put("stop", "Stop");
        strings.put("high", "High");
        strings.put("medium", "Medium ");
        strings.put("low", "Low");
        strings.put("soundlevel", "Sound Level");
        
    }

    /**
     * Returns the Object stored under the key, a String for every key put above, so a cast to
     * String holds; an unknown key gives null.
     */
    public final Object get(String key) {
        return strings.get(key);
    }
}
