/*
 * Wraps a Google Translate client that translates one string into the language the caller names.
 * It hands the result, together with the target code, to the listener given at construction. The
 * client is built once with Util's translate root URL and reuses the Vision API key. Any failure
 * ends in onTranslationError, and no message is passed on.
 */
package com.camera.vision.app.Services;

import android.os.AsyncTask;
import android.util.Log;

import com.camera.vision.app.Interfaces.TranslationListener;
import com.camera.vision.app.Util;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.services.translate.Translate;
import com.google.api.services.translate.TranslateRequestInitializer;
import com.google.api.services.translate.model.TranslationsListResponse;

import java.util.Collections;

/**
 * Translates text through Google Cloud Translation v2. Like GoogleVisionAPI, each call runs on
 * AsyncTask's background executor, so the listener is called off the main thread.
 */
public class TranslationService {
    private String TAG = TranslationService.class.getSimpleName();
    private Translate translate;
    /**
     * Set at construction and never changed, so every result from this instance goes to this one
     * listener.
     */
    private TranslationListener translationListener;

    public TranslationService(TranslationListener translationListener) {
        this.translationListener = translationListener;
        translate = new Translate.Builder(
                new NetHttpTransport(),
                new AndroidJsonFactory(),
                null)
                .setRootUrl(Util.googleTranslateRootUrl)
                .setTranslateRequestInitializer(new TranslateRequestInitializer(Util.googleVisionAPIKey)).build();
    }

    /**
     * language is an English language name such as "Danish", mapped to its code by VoiceService.
     */
    public void translate(final String text, final String language) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, "Danish" gives "da". A name with no table entry gives an empty
                    // code. A null name throws here, and that ends in onTranslationError.
                    String languageCode = VoiceService.getGoogleLanguageCode(language);
                    // Format "text" tells the service to treat the input as plain text, not HTML.
                    // One string is sent, so index 0 holds its translation.
                    TranslationsListResponse response = translate.translations()
                            .list(Collections.singletonList(text), languageCode).setFormat("text").execute();
                    translationListener.onTranslationReceived(response.getTranslations().get(0).getTranslatedText(), languageCode);
                } catch (Exception e) {
                    Log.d(TAG, "Translation failed: " + e);
                    translationListener.onTranslationError();
                }
            }
        });
    }
}
