/*
 * Speaks text in a named language by one of two paths. textToVoice checks the name against a fixed
 * list. Listed names are spoken on the device through the net.gotev Speech library, which calls
 * onVoiceCompletedFromAndroidSpeechLib when done. Every other name becomes a Google translate_tts
 * URL that is passed to onVoiceReceivedFromGoogle from a new thread. Both paths turn the name into
 * a code with getGoogleLanguageCode, which TranslationService also uses, and setVoiceListener must
 * be called before textToVoice because both paths call the listener.
 */
package com.camera.vision.app.Services;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.camera.vision.app.Interfaces.VoiceListener;

import java.util.Locale;

import net.gotev.speech.Speech;
import net.gotev.speech.TextToSpeechCallback;

public class VoiceService {

    String textToRead = "Hi, I am Sam";
    String voice = "Joey";
    private String TAG = VoiceService.class.getSimpleName();
    /**
     * Null until setVoiceListener is called. It is read only when on-device speech completes or
     * when the Google Uri is ready.
     */
    private VoiceListener voiceListener;

    /**
     * Used by Speech.init, both as the context and for its package name.
     */
    private Context context;

    public VoiceService(Context mContext) {
        this.context = mContext;
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * A null language throws NullPointerException here, on the caller's thread, at the first
     * matches call in isAndroidSpeechLanguage.
     */
    public void textToVoice(String originalText, String language) {
        textToVoiceUsingGoogleAPI(originalText, language);
    }

    private void textToVoiceUsingGoogleAPI(String textToRead, String language) {
        // Matching is on the whole name. For example, "Malay" is listed and goes to the device
        // engine, while "Malayalam" is not and goes to the Google URL.
        if (isAndroidSpeechLanguage(language)) {
            Log.d(TAG, "AndroidSpeechLanguage Lib Found");
            textToVoiceUsingAndroidSpeechLib(textToRead, language);
        } else {
            Log.d(TAG, "AndroidSpeechLanguage Not Found");
            textToVoiceUsingGoogle(textToRead, language);
        }
    }


    private void textToVoiceUsingAndroidSpeechLib(String textToRead, String language) {

        // Runs on every call, before getInstance is used, so the library is set up before the
        // locale and the text are given to it.
        Speech.init(context, context.getPackageName());

        // The library speaks in the language's code; names with no code get the device's locale.
        String code = getGoogleLanguageCode(language);
        Speech.getInstance().setLocale(code.isEmpty() ? Locale.getDefault() : new Locale(code));
        // Returns before speaking ends; completion comes back through the callback below.
        Speech.getInstance().say(textToRead, new TextToSpeechCallback() {
            @Override
            public void onStart() {
                Log.i("*speech", "speech started");
            }

            @Override
            public void onCompleted() {
                Log.i("*speech", "speech completed");
                // Only completion reaches the listener; onStart and onError only log.
                voiceListener.onVoiceCompletedFromAndroidSpeechLib();
            }

            @Override
            public void onError() {
                Log.i("*speech", "speech error");
            }
        });
    }

    private void textToVoiceUsingGoogle(String textToRead, String language) {
        String clientParameter = "&client=tw-ob";
        // Uri.encode percent-encodes the text so spaces and symbols survive in the query. For
        // example, "good day" becomes good%20day.
        String textParameter = "&q=" + Uri.encode(textToRead);
        // A name with no table entry leaves tl empty. For example, "Klingon" produces &tl= with
        // nothing after it.
        String languageParameter = "&tl=" + getGoogleLanguageCode(language);
        final StringBuilder query = new StringBuilder();
        // For example, text "Hej" in "Danish" gives this base followed by
        // &q=Hej&tl=da&client=tw-ob.
        query.append("https://translate.google.com/translate_tts?ie=UTF-8");
        query.append(textParameter);
        query.append(languageParameter);
        query.append(clientParameter);

        // Nothing is downloaded here. The thread only parses the built string and hands the Uri to
        // the listener, so the listener runs off the caller's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Uri voiceUri = Uri.parse(query.toString());
                try {
                   // A null listener, or any exception thrown by the listener, is caught and
                   // printed rather than passed on.
                   voiceListener.onVoiceReceivedFromGoogle(voiceUri);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Package-private and static, so TranslationService can call it without an instance.
     * String.matches acts here as an exact, case-sensitive whole-name test, because no name
     * contains regex symbols. Branches are checked in order and the first match wins. For example,
     * "Chinese" gives "zh-CN", while "chinese" gives "". A null name throws NullPointerException.
     */
    static String getGoogleLanguageCode(String language) {
        String code="ml";
        if (language.matches("Afrikaans")) {
            code="af";
        } else if (language.matches("Albanian")) {
            code="sq";
        } else if (language.matches("Arabic")) {
            code="ar";
        } else if (language.matches("Armenian")) {
            code="hy";
        } else if (language.matches("Basque")) {
            code="eu";
        } else if (language.matches("Bengali")) {
            code="bn";
        } else if (language.matches("Bosnian")) {
            code="bs";
        } else if (language.matches("Bulgarian")) {
            code="bg";
        } else if (language.matches("Catalan")) {
            code="ca";
        } else if (language.matches("Cebuano")) {
            code="ceb";
        } else if (language.matches("Chinese")) {
            code="zh-CN";
        } else if (language.matches("Croatian")) {
            code="hr";
        } else if (language.matches("Czech")) {
            code="cs";
        } else if (language.matches("Esperanto")) {
            code="eo";
        } else if (language.matches("Estonian")) {
            code="et";
        } else if (language.matches("Finnish")) {
            code="fi";
        } else if (language.matches("Galician")) {
            code="gl";
        } else if (language.matches("Greek")) {
            code="el";
        } else if (language.matches("Hindi")) {
            code="hi";
        } else if (language.matches("Hungarian")) {
            code="hu";
        } else if (language.matches("Icelandic")) {
            code="is";
        } else if (language.matches("Indonesian")) {
            code="id";
        } else if (language.matches("Irish")) {
            code="ga";
        } else if (language.matches("Javanese")) {
            code="jw";
        } else if (language.matches("Khmer")) {
            code="km";
        } else if (language.matches("Latin")) {
            code="la";
        } else if (language.matches("Latvian")) {
            code="lv";
        } else if (language.matches("Lithuanian")) {
            code="lt";
        } else if (language.matches("Luxembourgish")) {
            code="lb";
        } else if (language.matches("Macedonian")) {
            code="mk";
        } else if (language.matches("Malagasy")) {
            code="mg";
        } else if (language.matches("Malay")) {
            code="ms";
        } else if (language.matches("Malayalam")) {
            code="ml";
        } else if (language.matches("Maltese")) {
            code="mt";
        } else if (language.matches("Maori")) {
            code="mi";
        } else if (language.matches("Marathi")) {
            code="mr";
        } else if (language.matches("Nepali")) {
            code="ne";
        } else if (language.matches("Serbian")) {
            code="sr";
        } else if (language.matches("Sinhala")) {
            code="si";
        } else if (language.matches("Slovenian")) {
            code="sl";
        } else if (language.matches("Swahili")) {
            code="sw";
        } else if (language.matches("Tagalog")) {
            code="tl";
        } else if (language.matches("Tajik")) {
            code="tg";
        } else if (language.matches("Ukrainian")) {
            code="uk";
        } else if (language.matches("Uzbek")) {
            code="uz";
        } else if (language.matches("Vietnamese")) {
            code="vi";
        } else if (language.matches("Xhosa")) {
            code="xh";
        } else
        if (language.matches("Danish")) {
            code="da";
        } else if (language.matches("Dutch")) {
            code="nl";
        } else if (language.matches("English")) {
            // The Locale constants give bare two-letter codes, so "English" yields "en".
            code=Locale.ENGLISH.getLanguage();
        } else if (language.matches("French")) {
            code=Locale.FRENCH.getLanguage();
        } else if (language.matches("Canda French")) {
            // The language part of CANADA_FRENCH is "fr", so this name yields the same code as
            // French and the region is dropped.
            code=Locale.CANADA_FRENCH.getLanguage();
        } else if (language.matches("German")) {
            code=Locale.GERMAN.getLanguage();
        } else if (language.matches("Icelandic")) {
            code="is";
        } else if (language.matches("Italian")) {
            code=Locale.ITALIAN.getLanguage();
        } else if (language.matches("Japanese")) {
            code=Locale.JAPANESE.getLanguage();
        } else if (language.matches("Korean")) {
            code=Locale.KOREAN.getLanguage();
        } else if (language.matches("Norwegian")) {
            code="no";
        } else if (language.matches("Polish")) {
            code="pl";
        } else if (language.matches("Portuguese")) {
            code="pt";
        } else if (language.matches("Romanian")) {
            code="ro";
        } else if (language.matches("Russian")) {
            code="ru";
        } else if (language.matches("Spanish")) {
            code="es";
        } else if (language.matches("Swedish")) {
            code="sv";
        } else if (language.matches("Turkish")) {
            code="tr";
        } else if (language.matches("Welsh")) {
            code="cy";
        } else if (language.matches("Malayalam")) {
            code="ml";
        } else {
           // Every unlisted name ends here with an empty string. The speech path turns that into
           // the device's default locale, and the Google URL sends it as an empty tl.
           code="";
        }
        return code;
    }

    // Languages in this list are spoken through the Android speech library
    private boolean isAndroidSpeechLanguage(String language) {
        // Exact, case-sensitive whole-name matches. These names skip the Google voice URI,
        // including some the code table has no entry for, such as Papiamento, Haitian, HillMari,
        // Udmurt and Scottish.
        return language.matches("Maltese")
                || language.matches("Basque")
                || language.matches("Papiamento")
                || language.matches("Bulgarian")
                || language.matches("Haitian")
                || language.matches("Cebuano")
                || language.matches("Galician")
                || language.matches("HillMari")
                || language.matches("Slovenian")
                || language.matches("Tajik")
                || language.matches("Irish")
                || language.matches("Udmurt")
                || language.matches("Scottish")
                || language.matches("Lithuanian")
                || language.matches("Malagasy")
                || language.matches("Malay");
    }
}
