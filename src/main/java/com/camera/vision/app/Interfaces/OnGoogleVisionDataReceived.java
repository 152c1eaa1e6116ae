package com.camera.vision.app.Interfaces;

import java.util.ArrayList;

/**
 * Interface to handle the data received from GoogleVisionAPI
 */
public interface OnGoogleVisionDataReceived {
    /**
     * A callback which would be invoked, when Google Vision Data is received for label detection
     *
     * @param dataReceived List holding the response
     */
    void onDataReceivedForLabelDetection(ArrayList<String> dataReceived);

    /**
     * A callback which would be invoked, when Google Vision Data is received for text detection
     *
     * @param dataReceived List holding the response
     */
    void onDataReceivedForTextDetection(ArrayList<String> dataReceived);

    /**
     * A callback which would be invoked, when Google Vision Data is received for text detection and only contains single text
     *
     * @param dataReceived (String) Holding the single text
     */
    void onDataReceivedForTextDetection(String dataReceived);

    /**
     * A callback which would be invoked, when Google Vision does not receive text
     */
    void onDataReceivedForTextDetectionError();

    /**
     * A callback which would be invoked, if an error occurred during the data retrieval from GoogleVisionAPI
     *
     * @param error An error message
     */
    void onError(String error);
}
