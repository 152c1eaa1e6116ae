/*
 * Robolectric tests of the dashboard's camera screen. Each test starts from an activity launched
 * by Device.startDashboard in the @Before method. The tests drive real views with performClick and
 * synthetic MotionEvents, then read back shadow state. That state covers camera preview, display
 * orientation, flash mode, the opened camera id, focus areas, button backgrounds, dialogs, started
 * intents and toasts.
 */
package com.camera.vision.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Display.class)
public class DashBoardActivityTest {

    /**
     * Replaced before every test, so no test sees state that another test left in the activity.
     */
    private DashBoardActivity activity;

    @Before
    public void start() {
        activity = Device.startDashboard();
    }

    @Test
    public void startsFullscreenWithPreviewInTextModeAndResultsHidden() {
        // FLAG_FULLSCREEN is tested as a single bit because the window's flags hold other bits
        // too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(shadowOf(activity.camera).isPreviewing());
        // The preview must be turned a quarter turn, matching the portrait screen.
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
        assertTrue(activity.buttonTextBoolean);
        assertFalse(activity.buttonObjectBoolean);
        assertEquals(View.INVISIBLE, activity.relativeLayoutImageResult.getVisibility());
        assertEquals(View.VISIBLE, activity.relativeLayoutDashBoard.getVisibility());
        // The slider starts hidden, so the dim view over the camera is clear.
        assertEquals(View.GONE, activity.findViewById(R.id.slideView).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.dim).getAlpha(), 0f);
        // The native ad for the exit dialog is requested; the SDK's ad code can't run here.
        assertFalse(AdsManager.nativeAd.isAdLoaded());
    }

    @Test
    public void modeButtonsKeepExactlyOneSelected() {
        // One tap on Object selects it. A second tap flips back to Text, so the button toggles the
        // mode instead of only selecting itself.
        activity.buttonObject.performClick();
        assertSelected(activity.buttonObject, activity.buttonText);
        assertTrue(activity.buttonObjectBoolean && !activity.buttonTextBoolean);

        activity.buttonObject.performClick();
        assertSelected(activity.buttonText, activity.buttonObject);
        assertTrue(activity.buttonTextBoolean && !activity.buttonObjectBoolean);

        // Tapping Text while Text is already selected switches to Object, which shows that each
        // button toggles the mode.
        activity.buttonText.performClick();
        assertSelected(activity.buttonObject, activity.buttonText);
    }

    private void assertSelected(Button selected, Button other) {
        // Backgrounds are compared by the drawable resource they were created from, since each
        // view holds its own Drawable object.
        assertEquals(R.drawable.buttonbgblue, shadowOf(selected.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.white), selected.getCurrentTextColor());
        assertEquals(R.drawable.buttonbg, shadowOf(other.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.blue), other.getCurrentTextColor());
    }

    @Test
    public void flashTurnsTorchOnThenOff() {
        activity.imageViewFlash.performClick();
        // The flash mode is read back from the camera, so it must have been applied with
        // setParameters. The preview must still be running afterwards.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        activity.imageViewFlash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
    }

    @Test
    public void rotateOpensFrontCameraThenDefaultCamera() {
        Camera backCamera = activity.camera;
        activity.imageViewRotate.performClick();
        // The first tap opens camera 1 and releases the camera it replaced. The second tap opens
        // camera 0 again, and the preview restarts both times.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(backCamera).isReleased());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        activity.imageViewRotate.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }

    @Test
    public void tapOnPreviewRequestsAutofocus() {
        // A single ACTION_DOWN is enough to request autofocus; no ACTION_UP is sent.
        activity.surfaceViewDashBoardActivity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
    }

    @Test
    public void tapWithMeteringAreasFocusesOnTheTouchedArea() {
        Camera.Parameters parameters = activity.camera.getParameters();
        // With one metering area allowed, the dashboard is expected to set a focus area around the
        // touched point, as well as requesting autofocus.
        shadowOf(parameters).setMaxNumMeteringAreas(1);
        activity.camera.setParameters(parameters);
        View preview = activity.surfaceViewDashBoardActivity;
        preview.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, preview.getWidth() / 4f, preview.getHeight() / 4f));

        // The expected rect is 300 units wide and centred at -500 on both axes, so it spans -650
        // to -350.
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
        // A quarter of the way across the preview is -500 in the camera's -1000..1000 area space.
        assertEquals(new Rect(-650, -650, -350, -350), activity.camera.getParameters().getFocusAreas().get(0).rect);
    }

    @Test
    public void dragResizesCropBoxToThePointer() {
        View crop = activity.imageViewCrop;
        float left = crop.getX();
        float top = crop.getY();
        // Down at the box's far corner, then two moves. Only the last move decides the size: 120
        // by 70 pixels from an unchanged top-left corner.
        crop.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, left + crop.getWidth(), top + crop.getHeight()));
        crop.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, left + 100, top + 60));
        crop.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, left + 120, top + 70));
        // Layout changes take effect when the main looper runs, so it is idled before sizes are
        // read.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(120, crop.getWidth());
        assertEquals(70, crop.getHeight());
        // imageL and imageT must still hold the box's original top-left corner, because a drag
        // only resizes the box.
        assertEquals((int) left, activity.imageL);
        assertEquals((int) top, activity.imageT);
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time are the same instant, and metaState 0 means no modifier keys
        // are held.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void backOnCameraViewOffersRatingAndFeedback() {
        activity.findViewById(R.id.imageViewBack).performClick();
        Dialog backDialog = ShadowDialog.getLatestDialog();
        assertTrue(backDialog.isShowing());
        // No ad ever loads here, so the ad's place stays empty.
        assertEquals(0, ((ViewGroup) backDialog.findViewById(R.id.native_ad_back_dialog)).getChildCount());

        // Yes must start an ACTION_VIEW intent to this package's store listing. No then closes the
        // dialog and opens the feedback dialog, which is recognised by its submit button.
        backDialog.findViewById(R.id.buttonYes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.camera.vision.app", store.getDataString());

        backDialog.findViewById(R.id.buttonNo).performClick();
        assertFalse(backDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonSubmit) != null);
    }

    @Test
    public void feedbackNeedsEveryField() {
        // onBackPressed on the camera view opens the same dialog as the back icon.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.editTextName)).setText("Ann");
        ((EditText) feedback.findViewById(R.id.editTextEmail)).setText("ann@example.org");
        // Comments are left empty, so the submission is refused with a toast and the dialog stays
        // open.
        feedback.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.editTextComments)).setText("Works well");
        // With all three fields filled, submit confirms with a toast and dismisses the dialog.
        feedback.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("FeedBack Submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
    }
}
