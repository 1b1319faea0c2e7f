/*
 * Arabic string table. The constructor fills a private Hashtable with the same 43 keys as the
 * English bundle, and get looks a key up in it, returning null for an unknown key as Hashtable.get
 * does.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Simple resource bundle for Arabic.
 */
public class Resources_ar_SA extends StringResources {

    /**
     * Created by the field initializer, which runs before the constructor body, so the puts below
     * always find a table.
     */
    private Hashtable strings = new Hashtable();
    /** Creates a new instance of Resources */
    public Resources_ar_SA() {
        strings.put("exit", "الخروج من التطبيق");
        strings.put("options", "خيارات");
        
        strings.put("country", "اختيار المدينة");
        strings.put("time", "طريقة عرض الوقت");
        strings.put("timecal", "طريقة حساب الوقت");
        strings.put("fajr", "الفجر");
        strings.put("duhur", "الظهر");
        strings.put("asr", "العصر");
        strings.put("maghrib", "المغرب");
        strings.put("isha", "العشاء");
        strings.put("thuluth", "الثلث الاخير");
        strings.put("imsacc", "الامساك");
        strings.put("background", "اغلاق");
        strings.put("umalqura", "ام القرى");
        strings.put("on", "تشغيل");
        strings.put("off", "اغلاق");
        strings.put("language", "اللغة");
        strings.put("alert", "تذكير بوقت الاذان");
        strings.put("summer","التوقيت الصيفي");
        strings.put("back", "رجوع");
        strings.put("about", "عن البرنامج");
        strings.put("amrica", "أمريكا الشمالية");
        strings.put("karatshi", "جامعة العلوم الإسلامية بكراتشى");
        strings.put("rabita", "رابطة العالم الإسلامي");
        strings.put("msr", "الهيئة العامة المصرية للمساحة");
        // The adjustment help text is one string joined from several parts, with \r\n breaks kept
        // so that it shows as separate lines, including two worked examples of adding 3 and
        // subtracting 4 minutes.
        strings.put("addationInstr", "يتم حساب اوقات الصلاة عبر معادلات رياضية على اساس خطوط الطول والعرض للمدينه وقد ينتج عن هذا الحساب فروق بسيطه عن الوقت الفعلي ...فلذلك تم طرح هذا الخيار لظبط هذا الاختلاف \r\n" +
                                            "وكل ماعليك اختيار عدد الدقائق  التي ترغب باضافتها او انقاصها من الوقت الذي يحسبه البرنامج من القائمة ليتناسب مع الوقت الفعلي في بلدك \r\n" +
                                            "مثال  1\r\n" +
                                            "وقت صلاة الفجر في البرنامج 4:30 وفي بلدك 4:33 فلحل الاشكال اختر 3 من القائمة \r\n" +
                                            "مثال 2 \r\n" +
                                            "وقت صلاة الفجر في البرنامج 4:30 وفي بلدك 4:26 فلحل الاشكال اختر -4 من القائمة\r\n");
        strings.put("addationTitle", "تعديل اوقات الصلوات");
        strings.put("instructions", "تعليمات");
        strings.put("athansound", "الاذان");
        strings.put("rajhi", "جامع الراجحي بالرياض");
        strings.put("makkah1", "الحرم المكي");
        strings.put("makkah2", "الحرم المكي 2");
        strings.put("madinah", "الحرم المدني");
        strings.put("shortathan", "اذان مختصر");
        strings.put("decriment", "طرح");
        strings.put("ok", "موافق");
        // Two parts joined with \r\n, so the 60-minute message spans two lines.
        strings.put("morethan60", "عفوا الدقائق المضافة الى كل صلاة يجب الاتتجاوز 60 دقيقة\r\n" +
                                    "الرجاء تصحيح الخطأ");
        strings.put("listen", "استماع / ايقاف");
        strings.put("stop", "ايقاف");
        strings.put("high", "عالي");
        strings.put("medium", "متوسط");
        strings.put("low", "منخفض");
        strings.put("soundlevel", "درجة الصوت");
        
    }

    /**
     * Keys are case-sensitive and must match the put calls exactly; an absent key yields null, not
     * an empty string.
     */
    public final Object get(String key) {
        return strings.get(key);
    }
}
