package com.camera.vision.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.camera.vision.app.Interfaces.OnGoogleVisionDataReceived;
import com.camera.vision.app.Services.GoogleVisionAPI;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.services.vision.v1.Vision;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GoogleCloudStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Device.Display.class, Device.CameraWithPicture.class})
public class DetectionTest {

    private GoogleCloudStandIn standIn;
    private DashBoardActivity activity;

    @Before
    public void start() throws IOException {
        standIn = GoogleCloudStandIn.start();
        Util.googleVisionRootUrl = standIn.rootUrl();
        Gallery.register();
        activity = Device.startDashboard();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** Object mode: a red crop box on a mostly blue picture is labelled red first. */
    private void captureObject() {
        // Switches from the default Text mode to Object mode, so that a capture asks for labels.
        activity.buttonObject.performClick();
        int width = activity.rootView.getWidth();
        int height = activity.rootView.getHeight();
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        View crop = activity.imageViewCrop;
        // Only the crop box's area is red and the rest is blue, so the labels show that the
        // cropped region, not the whole picture, was sent.
        canvas.drawRect(crop.getX(), crop.getY(), crop.getX() + crop.getWidth(), crop.getY() + crop.getHeight(), red);
        // The back camera's JPEG is turned a quarter back, as the sensor sees the portrait screen.
        Matrix sensor = new Matrix();
        sensor.postRotate(270);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(screen, 0, 0, width, height, sensor, true).compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // Stored in the static picture field of the camera shadow configured on this class, ready
        // for the capture button.
        Device.CameraWithPicture.picture = jpeg.toByteArray();

        activity.findViewById(R.id.capture).performClick();
        // Detection answers off the main thread, so the test waits until the results list is
        // filled.
        Device.waitFor(() -> !activity.labelModels.isEmpty());
    }

    @Test
    public void captureInObjectModeListsLabelsOfTheCropBox() {
        captureObject();
        RecyclerView list = activity.recyclerViewImageResult;
        // Rows are laid out only after the adapter is set, so the test waits for a child before
        // reading the first holder.
        Device.waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.relativeLayoutImageResult.getVisibility());
        assertEquals(activity.labelModels.size(), list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1.", ((TextView) first.findViewById(R.id.textViewLabelNumber)).getText().toString());
        // The first row must read "1." and "Red": the label numbering plus the crop box's colour.
        assertEquals("Red", ((TextView) first.findViewById(R.id.textViewLabelName)).getText().toString());
        // fileName must name a file that still exists after detection.
        assertTrue(new File(activity.fileName).exists());
    }

    @Test
    public void backFromResultsAllowsAnotherCapture() {
        captureObject();
        // Capture is blocked while results are shown, and back must allow it again.
        assertFalse(activity.isCaptureAllowed);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.relativeLayoutDashBoard.getVisibility());
        assertEquals(View.INVISIBLE, activity.relativeLayoutImageResult.getVisibility());
        assertTrue(activity.isCaptureAllowed);
    }

    @Test
    public void tappingALabelReturnsToTheCamera() {
        captureObject();
        Device.waitFor(() -> activity.recyclerViewImageResult.getChildCount() > 0);
        // Every row's click goes to the adapter's exit listener, which must bring back the
        // dashboard.
        activity.recyclerViewImageResult.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.relativeLayoutDashBoard.getVisibility());
        assertEquals(View.INVISIBLE, activity.relativeLayoutImageResult.getVisibility());
    }

    @Test
    public void galleryImageWithWordsOpensTranslationWithItsText() throws IOException {
        Dialog dialog = pickFromGallery(Gallery.image("HELLO WORLD"));
        dialog.findViewById(R.id.buttonCongratulationsOkay).performClick();
        assertFalse(dialog.isShowing());

        Intent translation = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslationResultActivity.class.getName(), translation.getComponent().getClassName());
        // The recognised text is passed exactly as read, and the languages are the dashboard's
        // starting pair.
        assertEquals("HELLO WORLD", translation.getStringExtra("fullTextAnnotation"));
        assertEquals("English", translation.getStringExtra("speakingLanguage"));
        assertEquals("Danish", translation.getStringExtra("translationLanguage"));
    }

    @Test
    public void imageWithoutTextSaysSoAndReturnsToTheCamera() throws IOException {
        // An image with no words yields no text, so the dialog shows this message instead of the
        // congratulations view.
        Dialog dialog = pickFromGallery(Gallery.image(""));
        assertEquals("Data could not be read from Image...!",
                ((TextView) dialog.findViewById(R.id.progressDialogLoadingTextView)).getText().toString());
        assertOkReturnsToCamera(dialog);
    }

    @Test
    public void unreachableServiceAsksToTryAgain() throws IOException {
        standIn.stop();
        Dialog dialog = pickFromGallery(Gallery.image("HELLO"));
        assertEquals(activity.getString(R.string.please_try_again),
                ((TextView) dialog.findViewById(R.id.progressDialogLoadingTextView)).getText().toString());
        assertOkReturnsToCamera(dialog);
    }

    /** A failure that carries no message still reaches the listener's onError, in both modes. */
    @Test
    public void failureWithoutMessageIsReported() throws Exception {
        // The vision field is private, so reflection installs a client whose transport throws a
        // message-less IOException on every request.
        GoogleVisionAPI api = new GoogleVisionAPI();
        Field vision = GoogleVisionAPI.class.getDeclaredField("vision");
        vision.setAccessible(true);
        vision.set(api, new Vision.Builder(new HttpTransport() {
            @Override
            protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
                throw new IOException();
            }
        }, new AndroidJsonFactory(), null).build());
        List<String> calls = new CopyOnWriteArrayList<>();
        // A dynamic proxy records the name of each listener method called. The list is
        // copy-on-write because calls may arrive from other threads.
        api.setOnGoogleVisionDataReceived((OnGoogleVisionDataReceived) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnGoogleVisionDataReceived.class}, (proxy, method, args) -> calls.add(method.getName())));

        String image = Gallery.image("HELLO").getPath();
        api.googleVisionLabelDetection(image);
        api.googleVisionTextDetection(image);
        // Both requests run asynchronously, so the test waits for two calls before checking that
        // both were onError.
        Device.waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("onError", "onError"), calls);
    }

    @Test
    public void cancelledPickChangesNothing() {
        activity.findViewById(R.id.imageViewGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must open no dialog and leave the dashboard as it was.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isImageResultShown);
        assertEquals(View.VISIBLE, activity.relativeLayoutDashBoard.getVisibility());
    }

    /** Both callers fall back to the original file when compression throws. */
    @Test
    public void compressionWritesASmallerJpegAndRefusesWhatIsNoImage() throws IOException {
        File large = File.createTempFile("large", ".png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            // For 3000 by 1500, scale = min(1, 1280/3000) ≈ 0.4267, so after rounding the copy is
            // 1280 by 640.
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.Options copy = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size and type, without decoding pixels.
        copy.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImageUtils.compressImage(large.getPath(), activity), copy);
        assertEquals("image/jpeg", copy.outMimeType);
        assertEquals(1280, copy.outWidth);
        assertEquals(640, copy.outHeight);

        File text = File.createTempFile("notes", ".txt");
        Files.write(text.toPath(), "no pixels".getBytes());
        // A text file decodes to a null bitmap, which compressImage turns into an IOException.
        assertThrows(IOException.class, () -> ImageUtils.compressImage(text.getPath(), activity));
    }

    private Dialog pickFromGallery(File image) {
        activity.findViewById(R.id.imageViewGallery).performClick();
        // The pick targets the external images collection. Peeking leaves the request queued,
        // unlike getNextStartedActivityForResult.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity).peekNextStartedActivityForResult().intent.getData());
        return Gallery.pick(activity, image);
    }

    private void assertOkReturnsToCamera(Dialog dialog) {
        // buttonOkay belongs to the message-only dialog. Closing it must also hide the results
        // panel and allow capture again.
        dialog.findViewById(R.id.buttonOkay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.relativeLayoutDashBoard.getVisibility());
        assertEquals(View.INVISIBLE, activity.relativeLayoutImageResult.getVisibility());
        assertTrue(activity.isCaptureAllowed);
    }
}
