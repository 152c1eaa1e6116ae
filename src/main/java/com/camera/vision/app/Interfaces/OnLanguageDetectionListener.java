/*
 * Two callbacks: one for a detected language string, one for a detection failure.
 */
package com.camera.vision.app.Interfaces;

public interface OnLanguageDetectionListener {
    void onLanguageDetectionReceiver(String s);
    void onLanguageDetectionError();
}
