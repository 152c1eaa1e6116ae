/*
 * Stand-in for the net.gotev speech library (not served by any registry here), written from this
 * app's calls: it speaks through android.speech.tts.TextToSpeech, and the callback follows the
 * utterance's real progress. Text said, and a language set, before the engine is ready wait for it.
 */
package net.gotev.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Speech {

    private static Speech instance;

    private final TextToSpeech textToSpeech;
    private final Map<String, TextToSpeechCallback> callbacks = new HashMap<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private Integer initStatus;
    private int utterances;

    private Speech(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineReady(status);
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                TextToSpeechCallback callback = callback(utteranceId, false);
                if (callback != null) callback.onStart();
            }

            @Override
            public void onDone(String utteranceId) {
                TextToSpeechCallback callback = callback(utteranceId, true);
                if (callback != null) callback.onCompleted();
            }

            @Override
            public void onError(String utteranceId) {
                TextToSpeechCallback callback = callback(utteranceId, true);
                if (callback != null) callback.onError();
            }
        });
    }

    /**
     * Creates the shared instance on the first call; later calls keep it. The calling package
     * names the caller only and changes nothing here.
     */
    public static synchronized Speech init(Context context, String callingPackage) {
        if (instance == null) {
            instance = new Speech(context);
        }
        return instance;
    }

    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech.init must be called first");
        }
        return instance;
    }

    /** Sets the language of what is said after this call. */
    public void setLocale(final Locale locale) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                textToSpeech.setLanguage(locale);
            }
        });
    }

    public void say(final String message, final TextToSpeechCallback callback) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                speak(message, callback);
            }
        });
    }

    /** Runs action now if the engine is up, else once it is, in the order the calls came. */
    private synchronized void whenReady(Runnable action) {
        if (initStatus == null) {
            waiting.add(action);
        } else {
            action.run();
        }
    }

    private synchronized TextToSpeechCallback callback(String utteranceId, boolean finished) {
        return finished ? callbacks.remove(utteranceId) : callbacks.get(utteranceId);
    }

    private synchronized void speak(String message, TextToSpeechCallback callback) {
        if (initStatus != TextToSpeech.SUCCESS) {
            callback.onError();
            return;
        }
        String utteranceId = "speech-" + (++utterances);
        callbacks.put(utteranceId, callback);
        if (textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, null, utteranceId) != TextToSpeech.SUCCESS) {
            callbacks.remove(utteranceId);
            callback.onError();
        }
    }

    private synchronized void onEngineReady(int status) {
        initStatus = status;
        for (Runnable speak : waiting) {
            speak.run();
        }
        waiting.clear();
    }
}
