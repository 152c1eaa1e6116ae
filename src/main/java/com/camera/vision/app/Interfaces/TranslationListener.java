/*
 * Callbacks from TranslationService: the translated text with its target code, or a failure.
 */
package com.camera.vision.app.Interfaces;

public interface TranslationListener {

    void onTranslationReceived(String translatedText,String languageCode);

    void onTranslationError();
}
