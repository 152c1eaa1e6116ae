/*
 * Maps a language name to a drawable resource and sets it on an ImageView, and holds settings as
 * public static fields that any class in the process can read or change. setImageFlag and
 * setRoundedImageFlag test the same language names in the same order; they differ only in which
 * drawable each name sets, with the rounded method using the rounded_ variants. The three
 * placement getters write a fixed literal into their matching static field before returning it, so
 * calling a getter also sets that field. The class keeps no other state and has no required order
 * of calls, apart from the placement fields being null until their getter runs.
 */
package com.camera.vision.app;

import android.widget.ImageView;

import com.google.api.services.translate.Translate;
import com.google.api.services.vision.v1.Vision;

public class Util {

    /**
     * A boxed Boolean rather than a primitive, so it can be set to null, and a reader that unboxes
     * it, for example inside an if, would then throw NullPointerException. It starts as false and
     * is shared by every caller in the process.
     */
    public static Boolean playSound = false;
    /**
     * Same boxed, shared and mutable form as playSound: it starts as false and any class can
     * overwrite it at any time.
     */
    public static Boolean isDBClear = false;
    /**
     * Public, static and not final, so the key is whatever value was last assigned before a reader
     * uses it; nothing in this class checks or changes it.
     */
    public static String googleVisionAPIKey = "YOUR_GOOGLE_VISION_API_KEY";
    /**
     * Root URLs of Cloud Vision and Cloud Translation, the clients' own by default. Tests and the
     * README's start command point them at the local stand-in.
     */
    public static String googleVisionRootUrl = Vision.DEFAULT_ROOT_URL;
    public static String googleTranslateRootUrl = Translate.DEFAULT_ROOT_URL;
    /**
     * This field and the two below stay null until their getter runs. Each getter assigns its
     * literal and then returns the field, so after the first call the field and the getter agree.
     */
    public static String fbBannerId;
    public static String fbInterId;
    public static String fbNativeId;

    /**
     * Picks the flag for an exact, case-sensitive language name and sets it on iv. Two separate if
     * chains run one after the other, and no name appears in both, so at most one setImageResource
     * call happens per call. If nothing matches, for example "english" in lower case, iv keeps
     * whatever image it already had.
     */
    public static void setImageFlag(String lang, ImageView iv) {
        // String.matches treats its argument as a regular expression and must match the whole of
        // lang. None of these literals has a regex metacharacter, so each test is plain
        // whole-string equality. A null lang throws NullPointerException here, before any image is
        // set.
        if (lang.matches("Afrikaans")) {
            iv.setImageResource(R.drawable.afrikaans);
        } else if (lang.matches("Albanian")) {
            iv.setImageResource(R.drawable.albanian);

        } else if (lang.matches("Arabic")) {
            iv.setImageResource(R.drawable.arabic);

        } else if (lang.matches("Armenian")) {
            iv.setImageResource(R.drawable.armenian);

        } else if (lang.matches("Basque")) {
            iv.setImageResource(R.drawable.basque);

        } else if (lang.matches("Bengali")) {
            iv.setImageResource(R.drawable.bengali);

        } else if (lang.matches("Bosnian")) {
            iv.setImageResource(R.drawable.bosnian);

        } else if (lang.matches("Bulgarian")) {
            iv.setImageResource(R.drawable.bulgarian);

        } else if (lang.matches("Catalan")) {
            iv.setImageResource(R.drawable.catalan);

        } else if (lang.matches("Cebuano")) {
            iv.setImageResource(R.drawable.cebuano);

        } else if (lang.matches("Chinese")) {
            iv.setImageResource(R.drawable.chinese);

        } else if (lang.matches("Croatian")) {
            iv.setImageResource(R.drawable.croatian);

        } else if (lang.matches("Czech")) {
            iv.setImageResource(R.drawable.czech);

        } else if (lang.matches("Esperanto")) {
            iv.setImageResource(R.drawable.esperanto);

        } else if (lang.matches("Finnish")) {
            iv.setImageResource(R.drawable.finnish);

        } else if (lang.matches("Galician")) {
            iv.setImageResource(R.drawable.galician);

        } else if (lang.matches("Greek")) {
            iv.setImageResource(R.drawable.greek);

        } else if (lang.matches("Hindi")) {
            iv.setImageResource(R.drawable.hindi);

        } else if (lang.matches("Hungarian")) {
            iv.setImageResource(R.drawable.hungarian);

        } else if (lang.matches("Indonesian")) {
            iv.setImageResource(R.drawable.indonesian);

        } else if (lang.matches("Irish")) {
            iv.setImageResource(R.drawable.irish);

        } else if (lang.matches("Javanese")) {
            iv.setImageResource(R.drawable.javanese);

        } else if (lang.matches("Khmer")) {
            iv.setImageResource(R.drawable.khmer);

        } else if (lang.matches("Latin")) {
            iv.setImageResource(R.drawable.latin);

        } else if (lang.matches("Latvian")) {
            iv.setImageResource(R.drawable.latvian);

        } else if (lang.matches("Lithuanian")) {
            iv.setImageResource(R.drawable.lithuanian);

        } else if (lang.matches("Luxembourgish")) {
            iv.setImageResource(R.drawable.luxembourgish);

        } else if (lang.matches("Macedonian")) {
            iv.setImageResource(R.drawable.macedonian);

        } else if (lang.matches("Malagasy")) {
            iv.setImageResource(R.drawable.malagasy);

        } else if (lang.matches("Malay")) {
            // Because matches needs the whole string to match, lang "Malayalam" fails this test,
            // since "Malay" does not span all nine characters, and falls through to the next
            // branch, which sets the malayalam drawable.
            iv.setImageResource(R.drawable.malay);

        } else if (lang.matches("Malayalam")) {
            iv.setImageResource(R.drawable.malayalam);

        } else if (lang.matches("Maltese")) {
            iv.setImageResource(R.drawable.maltese);

        } else if (lang.matches("Maori")) {
            iv.setImageResource(R.drawable.maori);

        } else if (lang.matches("Marathi")) {
            iv.setImageResource(R.drawable.marathi);

        } else if (lang.matches("Nepali")) {
            iv.setImageResource(R.drawable.nepali);

        } else if (lang.matches("Serbian")) {
            iv.setImageResource(R.drawable.serbian);

        } else if (lang.matches("Sinhala")) {
            iv.setImageResource(R.drawable.sinhala);

        } else if (lang.matches("Slovak")) {
            iv.setImageResource(R.drawable.slovak);

        } else if (lang.matches("Slovenian")) {
            iv.setImageResource(R.drawable.slovenian);

        } else if (lang.matches("Sundanese")) {
            iv.setImageResource(R.drawable.sundanese);

        } else if (lang.matches("Tagalog")) {
            iv.setImageResource(R.drawable.tagalog);

        } else if (lang.matches("Tajik")) {
            iv.setImageResource(R.drawable.tajik);

        } else if (lang.matches("Tamil")) {
            iv.setImageResource(R.drawable.tamil);

        } else if (lang.matches("Telugu")) {
            iv.setImageResource(R.drawable.telugu);

        } else if (lang.matches("Thai")) {
            iv.setImageResource(R.drawable.thai);

        } else if (lang.matches("Ukrainian")) {
            iv.setImageResource(R.drawable.ukrainian);

        } else if (lang.matches("Uzbek")) {
            iv.setImageResource(R.drawable.uzbek);

        } else if (lang.matches("Vietnamese")) {
            iv.setImageResource(R.drawable.vietnamese);

        } else if (lang.matches("Xhosa")) {
            iv.setImageResource(R.drawable.xhosa);

        }
        // A new if rather than an else if, so this chain runs even after the first chain has set
        // an image. This is harmless only because none of its names matches any name in the first
        // chain. A name added to both chains would be set twice, and the image from this chain
        // would win.
        if (lang.matches("Danish")) {
            iv.setImageResource(R.drawable.denmark);
        } else if (lang.matches("Dutch")) {
            iv.setImageResource(R.drawable.neatherlands);
        } else if (lang.matches("English")) {
            // Trace for "English": none of the first chain's tests match, so nothing is set there,
            // then the third test of this chain matches and sets R.drawable.england.
            iv.setImageResource(R.drawable.england);
        } else if (lang.matches("French")) {
            iv.setImageResource(R.drawable.france);
        } else if (lang.matches("Canda French")) {
            // The test compares against the exact text "Canda French", space included; a space is
            // literal in a regular expression, so a caller must pass exactly this spelling to get
            // the canada drawable.
            iv.setImageResource(R.drawable.canada);
        } else if (lang.matches("German")) {
            iv.setImageResource(R.drawable.germany);
        } else if (lang.matches("Icelandic")) {
            iv.setImageResource(R.drawable.iceland);
        } else if (lang.matches("Italian")) {
            iv.setImageResource(R.drawable.italy);
        } else if (lang.matches("Japanese")) {
            iv.setImageResource(R.drawable.japan);
        } else if (lang.matches("Korean")) {
            // Trace for "Korean": the whole first chain misses, then this chain misses nine names
            // before this test matches and sets R.drawable.korea.
            iv.setImageResource(R.drawable.korea);
        } else if (lang.matches("Norwegian")) {
            iv.setImageResource(R.drawable.norway);
        } else if (lang.matches("Polish")) {
            iv.setImageResource(R.drawable.poland);
        } else if (lang.matches("Portuguese")) {
            iv.setImageResource(R.drawable.portugal);
        } else if (lang.matches("Romanian")) {
            iv.setImageResource(R.drawable.romanian);
        } else if (lang.matches("Russian")) {
            iv.setImageResource(R.drawable.russia);
        } else if (lang.matches("Spanish")) {
            iv.setImageResource(R.drawable.spain);
        } else if (lang.matches("Swedish")) {
            iv.setImageResource(R.drawable.sweden);
        } else if (lang.matches("Turkish")) {
            iv.setImageResource(R.drawable.turkey);
        } else if (lang.matches("Welsh")) {
            // The last test of either chain. Any name that reaches past it, such as an empty
            // string, sets nothing, and iv is left unchanged.
            iv.setImageResource(R.drawable.wales);
        }
    }

    //for make the round image flag
    public static void setRoundedImageFlag(String lang, ImageView iv) {
        // Same matching as setImageFlag, with the same names in the same order and the same two
        // chains, but it sets the rounded_ drawables. The two methods must be kept in step: a
        // language added to only one of them gets a flag in one view and keeps the view's old
        // image in the other.
        if (lang.matches("Afrikaans")) {
            iv.setImageResource(R.drawable.rounded_afrikaans);
        } else if (lang.matches("Albanian")) {
            iv.setImageResource(R.drawable.rounded_albanian);

        } else if (lang.matches("Arabic")) {
            iv.setImageResource(R.drawable.rounded_arabic);

        } else if (lang.matches("Armenian")) {
            iv.setImageResource(R.drawable.rounded_armenian);

        } else if (lang.matches("Basque")) {
            iv.setImageResource(R.drawable.rounded_basque);

        } else if (lang.matches("Bengali")) {
            iv.setImageResource(R.drawable.rounded_bengali);

        } else if (lang.matches("Bosnian")) {
            iv.setImageResource(R.drawable.rounded_bosnian);

        } else if (lang.matches("Bulgarian")) {
            iv.setImageResource(R.drawable.rounded_bulgarian);

        } else if (lang.matches("Catalan")) {
            iv.setImageResource(R.drawable.rounded_catalan);

        } else if (lang.matches("Cebuano")) {
            iv.setImageResource(R.drawable.rounded_cebuano);

        } else if (lang.matches("Chinese")) {
            iv.setImageResource(R.drawable.rounded_chinese);

        } else if (lang.matches("Croatian")) {
            iv.setImageResource(R.drawable.rounded_croatian);

        } else if (lang.matches("Czech")) {
            iv.setImageResource(R.drawable.rounded_czech);

        } else if (lang.matches("Esperanto")) {
            iv.setImageResource(R.drawable.rounded_esperanto);

        } else if (lang.matches("Finnish")) {
            iv.setImageResource(R.drawable.rounded_finnish);

        } else if (lang.matches("Galician")) {
            iv.setImageResource(R.drawable.rounded_galician);

        } else if (lang.matches("Greek")) {
            iv.setImageResource(R.drawable.rounded_greek);

        } else if (lang.matches("Hindi")) {
            iv.setImageResource(R.drawable.rounded_hindi);

        } else if (lang.matches("Hungarian")) {
            iv.setImageResource(R.drawable.rounded_hungarian);

        } else if (lang.matches("Indonesian")) {
            iv.setImageResource(R.drawable.rounded_indonesian);

        } else if (lang.matches("Irish")) {
            iv.setImageResource(R.drawable.rounded_irish);

        } else if (lang.matches("Javanese")) {
            iv.setImageResource(R.drawable.rounded_javanese);

        } else if (lang.matches("Khmer")) {
            iv.setImageResource(R.drawable.rounded_khmer);

        } else if (lang.matches("Latin")) {
            iv.setImageResource(R.drawable.rounded_latin);

        } else if (lang.matches("Latvian")) {
            iv.setImageResource(R.drawable.rounded_latvian);

        } else if (lang.matches("Lithuanian")) {
            iv.setImageResource(R.drawable.rounded_lithuanian);

        } else if (lang.matches("Luxembourgish")) {
            iv.setImageResource(R.drawable.rounded_luxembourgish);

        } else if (lang.matches("Macedonian")) {
            iv.setImageResource(R.drawable.rounded_macedonian);

        } else if (lang.matches("Malagasy")) {
            iv.setImageResource(R.drawable.rounded_malagasy);

        } else if (lang.matches("Malay")) {
            iv.setImageResource(R.drawable.rounded_malay);

        } else if (lang.matches("Malayalam")) {
            iv.setImageResource(R.drawable.rounded_malayalam);

        } else if (lang.matches("Maltese")) {
            iv.setImageResource(R.drawable.rounded_maltese);

        } else if (lang.matches("Maori")) {
            iv.setImageResource(R.drawable.rounded_maori);

        } else if (lang.matches("Marathi")) {
            iv.setImageResource(R.drawable.rounded_marathi);

        } else if (lang.matches("Nepali")) {
            iv.setImageResource(R.drawable.rounded_nepali);

        } else if (lang.matches("Serbian")) {
            iv.setImageResource(R.drawable.rounded_serbian);

        } else if (lang.matches("Sinhala")) {
            iv.setImageResource(R.drawable.rounded_sinhala);

        } else if (lang.matches("Slovak")) {
            iv.setImageResource(R.drawable.rounded_slovak);

        } else if (lang.matches("Slovenian")) {
            iv.setImageResource(R.drawable.rounded_slovenian);

        } else if (lang.matches("Sundanese")) {
            iv.setImageResource(R.drawable.rounded_sundanese);

        } else if (lang.matches("Tagalog")) {
            iv.setImageResource(R.drawable.rounded_tagalog);

        } else if (lang.matches("Tajik")) {
            iv.setImageResource(R.drawable.rounded_tajik);

        } else if (lang.matches("Tamil")) {
            iv.setImageResource(R.drawable.rounded_tamil);

        } else if (lang.matches("Telugu")) {
            iv.setImageResource(R.drawable.rounded_telugu);

        } else if (lang.matches("Thai")) {
            iv.setImageResource(R.drawable.rounded_thai);

        } else if (lang.matches("Ukrainian")) {
            iv.setImageResource(R.drawable.rounded_ukrainian);

        } else if (lang.matches("Uzbek")) {
            iv.setImageResource(R.drawable.rounded_uzbek);

        } else if (lang.matches("Vietnamese")) {
            iv.setImageResource(R.drawable.rounded_vietnamese);

        } else if (lang.matches("Xhosa")) {
            iv.setImageResource(R.drawable.rounded_xhosa);

        }
        // Runs after the first chain whatever its result, just as in setImageFlag. It relies on
        // the same rule that the two chains share no name.
        if (lang.matches("Danish")) {
            iv.setImageResource(R.drawable.rounded_denmark);
        } else if (lang.matches("Dutch")) {
            iv.setImageResource(R.drawable.rounded_neatherlands);
        } else if (lang.matches("English")) {
            iv.setImageResource(R.drawable.rounded_england);
        } else if (lang.matches("French")) {
            iv.setImageResource(R.drawable.rounded_france);
        } else if (lang.matches("Canda French")) {
            iv.setImageResource(R.drawable.rounded_canada);
        } else if (lang.matches("German")) {
            iv.setImageResource(R.drawable.rounded_germany);
        } else if (lang.matches("Icelandic")) {
            iv.setImageResource(R.drawable.rounded_iceland);
        } else if (lang.matches("Italian")) {
            iv.setImageResource(R.drawable.rounded_italy);
        } else if (lang.matches("Japanese")) {
            iv.setImageResource(R.drawable.rounded_japan);
        } else if (lang.matches("Korean")) {
            // Here "Korean" maps to rounded_southkorea, while setImageFlag maps it to korea, so
            // the plain and rounded drawables for one language need not share a base name.
            iv.setImageResource(R.drawable.rounded_southkorea);
        } else if (lang.matches("Norwegian")) {
            iv.setImageResource(R.drawable.rounded_norway);
        } else if (lang.matches("Polish")) {
            iv.setImageResource(R.drawable.rounded_poland);
        } else if (lang.matches("Portuguese")) {
            iv.setImageResource(R.drawable.rounded_portugal);
        } else if (lang.matches("Romanian")) {
            iv.setImageResource(R.drawable.rounded_romanian);
        } else if (lang.matches("Russian")) {
            iv.setImageResource(R.drawable.rounded_russia);
        } else if (lang.matches("Spanish")) {
            iv.setImageResource(R.drawable.rounded_spain);
        } else if (lang.matches("Swedish")) {
            iv.setImageResource(R.drawable.rounded_sweden);
        } else if (lang.matches("Turkish")) {
            iv.setImageResource(R.drawable.rounded_turkey);
        } else if (lang.matches("Welsh")) {
            iv.setImageResource(R.drawable.rounded_wales);
        }
    }

    /**
     * Overwrites fbBannerId with the literal on every call and returns it, so any value another
     * class assigned straight to the field lasts only until the next call to this getter.
     */
    public static String getFbBannerId() {
        Util.fbBannerId = "YOUR_FB_BANNER_PLACEMENT_ID";
        return fbBannerId;
    }

    /**
     * Same pattern as getFbBannerId: it writes fbInterId first, then returns it, undoing any
     * earlier direct assignment to the field.
     */
    public static String getFbInterId() {
        Util.fbInterId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
        return fbInterId;
    }

    /**
     * Same pattern as getFbBannerId for fbNativeId. Reading fbNativeId directly before this getter
     * has run gives null.
     */
    public static String getFbNativeId() {
        Util.fbNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
        return fbNativeId;
    }


}
