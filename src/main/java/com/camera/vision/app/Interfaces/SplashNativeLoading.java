/*
 * One callback, onAdResponse, with no arguments; it reports that a response arrived.
 */
package com.camera.vision.app.Interfaces;

public interface SplashNativeLoading {
    void onAdResponse();
}
