/*
 * Stand-in for the net.gotev speech library's callback, which no registry here serves.
 */
package net.gotev.speech;

public interface TextToSpeechCallback {
    void onStart();

    void onCompleted();

    void onError();
}
