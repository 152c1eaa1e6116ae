/*
 * Callbacks for speech output: a voice URL, a voice Uri, or the end of on-device speech.
 */
package com.camera.vision.app.Interfaces;

import android.net.Uri;

import java.net.URL;

public interface VoiceListener {
    void onVoiceReceivedFromPolly(URL pollyVoiceUrl);

    void onVoiceReceivedFromGoogle(Uri googleVoiceUrl);

    void onVoiceCompletedFromAndroidSpeechLib();
}
