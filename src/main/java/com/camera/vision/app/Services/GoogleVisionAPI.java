/*
 * Sends one image file to Google Cloud Vision for either label detection or text detection, and
 * reports the outcome through an OnGoogleVisionDataReceived listener. The constructor builds one
 * Vision client from Util's root URL and API key, and both detection methods share it. Each method
 * decodes the file, re-encodes it as PNG bytes, wraps it in a one-image batch request and makes
 * the blocking call on AsyncTask's background executor, so results and errors reach the listener
 * off the main thread. The listener must be set before either method is called, because both the
 * success path and the catch path call it.
 */
package com.camera.vision.app.Services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.camera.vision.app.Interfaces.OnGoogleVisionDataReceived;
import com.camera.vision.app.Util;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.VisionRequestInitializer;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.Image;
import com.google.api.services.vision.v1.model.TextAnnotation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleVisionAPI {
    /**
     * Built once in the constructor and reused by every request from this instance.
     */
    Vision vision;

    private String TAG = GoogleVisionAPI.class.getSimpleName();
    /**
     * Receives every result and error. It stays null until setOnGoogleVisionDataReceived is
     * called.
     */
    private OnGoogleVisionDataReceived onGoogleVisionDataReceived;

    public GoogleVisionAPI() {
         // The third argument is the HTTP request initializer, left null. The API key is added to
         // each request by the VisionRequestInitializer instead.
         vision = new Vision.Builder(
                new NetHttpTransport(),
                new AndroidJsonFactory(),
                null)
                .setRootUrl(Util.googleVisionRootUrl)
                .setVisionRequestInitializer(new VisionRequestInitializer(Util.googleVisionAPIKey)).build();
    }

    public void setOnGoogleVisionDataReceived(OnGoogleVisionDataReceived onGoogleVisionDataReceived) {
        this.onGoogleVisionDataReceived = onGoogleVisionDataReceived;
    }


    /**
     * A method to make a call to GoogleVisionAPI for label detection
     *
     * @param selectedImagePath The image file path
     */
    public void googleVisionLabelDetection(final String selectedImagePath) {
        // Returns at once. Decoding, the upload and the callback all happen on AsyncTask's
        // background executor.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //Decoding the bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile((new File(selectedImagePath).getAbsolutePath()));
                    //Creating a byte array
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The file is re-encoded rather than sent as read, so any format BitmapFactory
                    // can decode goes out as PNG. PNG is lossless, so the quality value of 100 has
                    // no effect. If decodeFile returned null because the file is missing or
                    // unreadable, this call throws and the catch reports it.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] photoData = baos.toByteArray();
                    // encode the data as content in byte string format
                    Image inputImage = new Image();
                    // Stores the bytes base64-encoded in the image's content field.
                    inputImage.encodeContent(photoData);
                    //Declaring type of request
                    Feature desiredFeature = new Feature();
                    desiredFeature.setType("LABEL_DETECTION");
                    // Declaring image request
                    AnnotateImageRequest request = new AnnotateImageRequest();
                    request.setImage(inputImage);
                    request.setFeatures(Arrays.asList(desiredFeature));
                    // Batching the request
                    BatchAnnotateImagesRequest batchRequest = new BatchAnnotateImagesRequest();
                    // The batch holds one request, so the response list is read at index 0 below.
                    batchRequest.setRequests(Arrays.asList(request));
                    //Making a response
                    BatchAnnotateImagesResponse batchResponse = vision.images().annotate(batchRequest).execute();
                    //Getting label annotations from response(Generic labels)
                    List<EntityAnnotation> labelAnnotations = batchResponse.getResponses().get(0).getLabelAnnotations();
                    ArrayList<String> response = new ArrayList<>();

                    // Keeps the service's order of labels. Only the description text is kept;
                    // scores are dropped.
                    for (int i = 0; i < labelAnnotations.size(); i++) {
                        Log.d(TAG, "Label Annotations are " + labelAnnotations.get(i).getDescription());
                        response.add(labelAnnotations.get(i).getDescription().toString());
                    }
                    onGoogleVisionDataReceived.onDataReceivedForLabelDetection(response);
                } catch (Exception e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                    Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
                    // Every failure, from decoding through the network call, is reported as the
                    // exception message. A null message becomes the string "null" through
                    // String.valueOf.
                    onGoogleVisionDataReceived.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }


    /**
     * A method to make a call to GoogleVisionAPI for text detection
     *
     * @param selectedImagePath The image file path
     */
    public void googleVisionTextDetection(final String selectedImagePath) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //Decoding the bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile((new File(selectedImagePath).getAbsolutePath()));
                    //Creating a byte array
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] photoData = baos.toByteArray();
                    // encode the data as content in byte string format
                    Image inputImage = new Image();
                    inputImage.encodeContent(photoData);
                    //Declaring type of request
                    Feature desiredFeature = new Feature();
                    // Same pipeline as label detection; only the feature type and the way the
                    // response is read differ.
                    desiredFeature.setType("TEXT_DETECTION");
                    // Declaring image request
                    AnnotateImageRequest request = new AnnotateImageRequest();
                    request.setImage(inputImage);
                    request.setFeatures(Arrays.asList(desiredFeature));
                    // Batching the request
                    BatchAnnotateImagesRequest batchRequest = new BatchAnnotateImagesRequest();
                    batchRequest.setRequests(Arrays.asList(request));
                    //Making a response
                    BatchAnnotateImagesResponse batchResponse = vision.images().annotate(batchRequest).execute();
                    //Getting full text annotation (the whole recognized text)
                    TextAnnotation fullTextAnnotation = batchResponse.getResponses().get(0).getFullTextAnnotation();

                    //Getting text annotations from response
                    List<EntityAnnotation> textAnnotations = batchResponse.getResponses().get(0).getTextAnnotations();
                    // A response with no fields at all means no text was found. That case gets its
                    // own error callback rather than onError.
                    if (batchResponse.getResponses().get(0).size() == 0) {
                        onGoogleVisionDataReceived.onDataReceivedForTextDetectionError();
                    } else {
                        ArrayList<String> response = new ArrayList<>();

                        // Starts at index 1, so the first text annotation is neither logged nor
                        // collected.
                        for (int i = 1; i < textAnnotations.size(); i++) {
                            Log.d(TAG, "Label Annotations are " + textAnnotations.get(i).getDescription());
                            response.add(textAnnotations.get(i).getDescription());

                        }
                        // Reports the whole recognized text as one string, using the single-string
                        // overload of onDataReceivedForTextDetection.
                        onGoogleVisionDataReceived.onDataReceivedForTextDetection(fullTextAnnotation.getText());
                    }
                } catch (Exception e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                    Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
                    onGoogleVisionDataReceived.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }

}
