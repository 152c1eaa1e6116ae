/*
 * Runs a full-screen camera preview with a resizable crop box, takes a photo or a gallery pick,
 * and sends the image to GoogleVisionAPI for label detection in Object mode or text detection in
 * Text mode. A shutter press goes through jpegCallback to CapturedImageTask, which rotates the
 * JPEG, crops it to the box scaled from screen to bitmap pixels, saves and compresses it, then
 * calls showData on the UI thread; a gallery pick reaches showData through onActivityResult.
 * showData swaps the dashboard layout for the result layout, shows a progress dialog and starts
 * detection, whose callbacks arrive off the main thread and are posted with runOnUiThread to fill
 * the label list or open a dialog. The camera field is opened in surfaceCreated or
 * refreshCameraForCameraShift and released in surfaceDestroyed or before a lens switch. Flags
 * shared across the handlers decide the mode, torch and lens state, whether a capture may start,
 * and what Back does.
 */
package com.camera.vision.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.vision.app.Adapters.LabelResultAdapter;
import com.camera.vision.app.Interfaces.OnGoogleVisionDataReceived;
import com.camera.vision.app.Interfaces.TranslatorAdapterExitListener;
import com.camera.vision.app.Models.FlagModel;
import com.camera.vision.app.Models.LabelModel;
import com.camera.vision.app.Models.TranslatorModel;
import com.camera.vision.app.Services.GoogleVisionAPI;
import com.facebook.ads.NativeAdLayout;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class DashBoardActivity extends AppCompatActivity implements SurfaceHolder.Callback, TranslatorAdapterExitListener {
    String TAG = DashBoardActivity.class.getSimpleName();
    SurfaceHolder surfaceHolder;
    Camera camera;
    SurfaceView surfaceViewDashBoardActivity;
    Button buttonObject;
    Button buttonText;
    /**
     * Mode flags for the two toggle buttons. The screen starts in Text mode, and every click on
     * either mode button sets one flag true and the other false; showData tests the Object flag
     * first.
     */
    Boolean buttonObjectBoolean = false;
    Boolean buttonTextBoolean = true;
    ListView listViewFlag;
    private SlideUp slideUp;
    ArrayList<FlagModel> flagModels = new ArrayList<>();
    RelativeLayout rootView;
    int imageW, imageH;
    ImageView imageViewCrop;
    Camera.PictureCallback rawCallback;
    Camera.ShutterCallback shutterCallback;
    Camera.PictureCallback jpegCallback;
    /**
     * Size of rootView, read in CapturedImageTask just before cropping and used as the divisor
     * that maps the crop box from screen pixels to bitmap pixels.
     */
    int width, height;
    /**
     * Top-left corner of the crop box in its parent's pixels, taken from getX and getY. It is
     * refreshed on every down and scroll event on the box and read by CapturedImageTask as the
     * crop origin.
     */
    int imageT, imageL;
    Dialog progressDialog;
    Dialog progressDialogCamera;
    ImageView imageViewFlash;
    ImageView imageViewRotate;
    ArrayList<String> labelAnnotationsArrayList;
    int dpsize;
    RelativeLayout relativeLayoutDashBoard;
    ImageView imageViewRightFlag, imageViewLeftFlag;
    TextView textViewRightFlagName, textViewLeftFlagName;
    ImageView imageViewImageDetailsActivity;
    RelativeLayout relativeLayoutImageResult;
    RecyclerView recyclerViewImageResult;
    String flagName[] = {"Afrikaans", "Albanian", "Arabic", "Armenian", "Basque", "Bengali", "Bosnian", "Bulgarian",
            "Catalan", "Canda French", "Cebuano", "Chinese", "Croatian", "Czech", "Danish", "Dutch", "English", "Esperanto",
            "Estonian", "French", "Finnish", "Galician", "Greek", "German", "Hindi", "Hungarian", "Icelandic", "Italian",
            "Indonesian", "Irish", "Japanese", "Javanese", "Korean", "Khmer", "Latin", "Latvian", "Lithuanian", "Luxembourgish",
            "Macedonian", "Malagasy", "Malay", "Malayalam", "Maltese", "Maori", "Marathi", "Nepali", "Norwegian", "Polish",
            "Portuguese", "Romanian", "Russian", "Serbian", "Sinhala", "Slovak", "Slovenian", "Sundanese", "Spanish", "Swedish",
            "Swahili", "Tagalog", "Tajik", "Tamil", "Telugu", "Turkish", "Thai", "Ukrainian", "Uzbek", "Vietnamese", "Welsh", "Xhosa"};
    String flagSelected = "";
    TextView progressDialogLoadingTextView;

    Boolean isSliderShow = false;
    /**
     * Torch state; refreshCamera stores the value it is given, and the flash icon toggles on it.
     */
    Boolean booleanCameraFlash = false;
    /**
     * True after the rotate icon opened camera id 1. CapturedImageTask reads it to rotate a
     * capture by 270 instead of 90 degrees.
     */
    Boolean booleanCameraShift = false;
    ImageView imageViewExit;
    List<TranslatorModel> translatorModels = new ArrayList<>();
    TextView textViewTranslatedCountryName;
    /**
     * Backing list of the label adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    List<LabelModel> labelModels = new ArrayList<>();
    LabelResultAdapter labelResultAdapter;
    /**
     * True from showData until Back closes the results; onBackPressed uses it to choose between
     * closing the results and showing the exit dialog.
     */
    Boolean isImageResultShown = false;
    Boolean isCaptureAllowed = true;
    private View dim;
    private View sliderView;
    /**
     * Side length of the tap-to-focus square in the camera's focus coordinate space, which runs
     * from -1000 to 1000 on each axis.
     */
    private static final int FOCUS_AREA_SIZE = 300;
    String fileName;
    /**
     * Default languages set in onCreate and passed unchanged as extras to
     * TranslationResultActivity.
     */
    String translationLanguage, speakingLanguage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dashboard);
        // The native ad is loaded now so that it may already be loaded when showBackDialog checks
        // AdsManager.nativeAd.
        AdsManager.getInstance().loadNativeAd(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        speakingLanguage = "English";
        translationLanguage = "Danish";
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        surfaceViewDashBoardActivity = (SurfaceView) findViewById(R.id.surfaceViewDashBoardActivity);
        buttonObject = (Button) findViewById(R.id.buttonObject);
        buttonText = (Button) findViewById(R.id.buttonText);
        listViewFlag = (ListView) findViewById(R.id.listViewFlag);
        imageViewCrop = (ImageView) findViewById(R.id.imageViewCrop);
        imageViewCrop.setOnTouchListener(new MoveViewTouchListener(imageViewCrop));
        imageViewFlash = (ImageView) findViewById(R.id.imageViewFlash);
        imageViewRotate = (ImageView) findViewById(R.id.imageViewRotate);
        relativeLayoutDashBoard = (RelativeLayout) findViewById(R.id.relativeLayoutDashBoard);
        imageViewImageDetailsActivity = (ImageView) findViewById(R.id.imageViewImageDetailsActivity);
        relativeLayoutImageResult = (RelativeLayout) findViewById(R.id.relativeLayoutImageResult);
        // Until layout runs, the view's left and top are still 0, so getX and getY return only its
        // translation here; the crop box's touch listener rewrites both values on its next down
        // event.
        imageL = (int) imageViewCrop.getX();
        imageT = (int) imageViewCrop.getY();

        sliderView = findViewById(R.id.slideView);
        // Giving the slider a click listener makes it clickable, so taps on it are consumed
        // instead of passing to the views beneath it.
        sliderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dim = findViewById(R.id.dim);
        // The slider starts hidden at the top with gestures off, so it cannot be dragged open by
        // the user.
        slideUp = new SlideUpBuilder(sliderView)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        // The dim view fades opposite to percent: 0 gives alpha 1, 40 gives 0.6
                        // and 100 gives 0.
                        dim.setAlpha(1 - (percent / 100));
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        Log.d(TAG, "onVisibilityChanged " + visibility);
                    }
                })
                .withStartGravity(Gravity.TOP)
                .withLoggingEnabled(false)
                .withStartState(SlideUp.State.HIDDEN)
                .withGesturesEnabled(false)
                .withSlideFromOtherView(findViewById(R.id.rootView))
                .build();

        surfaceHolder = surfaceViewDashBoardActivity.getHolder();


        findViewById(R.id.imageViewGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 is the value onActivityResult checks to recognise this pick.
                startActivityForResult(intent, 2);
            }
        });

        findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Object is " + buttonObjectBoolean);
                Log.d(TAG, "Text is " + buttonTextBoolean);
                try {
                    // Clearing isCaptureAllowed blocks a second takePicture while one is still in
                    // flight. It becomes true again only through the mode buttons, Back from the
                    // results, or the error dialogs.
                    if (isCaptureAllowed) {
                        camera.takePicture(null, null, jpegCallback);
                        isCaptureAllowed = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // refreshCamera already stores its argument in booleanCameraFlash, so the field is written
        // twice per tap.
        imageViewFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (booleanCameraFlash) {
                    refreshCamera(false);
                    booleanCameraFlash = false;
                } else {
                    refreshCamera(true);
                    booleanCameraFlash = true;
                }
            }
        });


        imageViewRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (booleanCameraShift) {
                    // The new lens state is passed in before the field flips, so
                    // refreshCameraForCameraShift opens camera id 1 when switching to the front
                    // and the default camera when switching back.
                    refreshCameraForCameraShift(false);
                    booleanCameraShift = false;
                } else {
                    refreshCameraForCameraShift(true);
                    booleanCameraShift = true;
                }
            }
        });


        // Assigned after the shutter listener is installed but read only when the shutter is
        // pressed, by which time onCreate has finished. The platform stops the preview after
        // takePicture, and CapturedImageTask restarts it through refreshCamera once the image has
        // been processed.
        jpegCallback = new Camera.PictureCallback() {
            public void onPictureTaken(byte[] data, Camera camera) {
                showCameraProgressDialog();
                new CapturedImageTask().execute(data);
            }
        };


        // Tapping the mode that is already on switches to the other one: with Text on, tapping
        // Text disables Text and enables Object. Both mode handlers also reopen the shutter gate.
        buttonObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCaptureAllowed = true;
                if (buttonObjectBoolean) {
                    disableButtonObject();
                    enableButtonText();
                } else {
                    enableButtonObject();
                    disableButtonText();
                }
            }
        });

        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCaptureAllowed = true;
                if (buttonTextBoolean) {
                    disableButtonText();
                    enableButtonObject();
                } else {
                    enableButtonText();
                    disableButtonObject();
                }
            }
        });

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Registers surfaceCreated, surfaceChanged and surfaceDestroyed, which open, refresh and
        // release the camera. The push-buffers type was required for camera preview on older
        // platform versions and is ignored on newer ones.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        recyclerViewImageResult = (RecyclerView) findViewById(R.id.recyclerViewImageResult);
        // The adapter reads labelModels directly, so results appear by adding to that list and
        // notifying the adapter.
        labelResultAdapter = new LabelResultAdapter(DashBoardActivity.this, labelModels, DashBoardActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DashBoardActivity.this, LinearLayout.VERTICAL, false);
        recyclerViewImageResult.setLayoutManager(layoutManager);
        recyclerViewImageResult.setItemAnimator(new DefaultItemAnimator());
        recyclerViewImageResult.setAdapter(labelResultAdapter);
        findViewById(R.id.textViewClosedResults).setVisibility(View.INVISIBLE);
        relativeLayoutImageResult.setVisibility(View.INVISIBLE);
        relativeLayoutDashBoard.setVisibility(View.VISIBLE);
        // Only ACTION_DOWN starts a focus. Returning true for every event claims the whole
        // gesture, so later events of it keep coming to this listener.
        surfaceViewDashBoardActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    focusOnTouch(motionEvent);
                }
                return true;
            }
        });


    }


    /**
     * Both branches start an autofocus. When metering areas are supported, the focus area is first
     * set to the box around the touch point. Any camera error is swallowed, for example autofocus
     * before the preview has started.
     */
    private void focusOnTouch(MotionEvent event) {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported
                    Log.i(TAG, "fancy !");

                    List<Camera.Area> focusAreas = new ArrayList<>();
                    // Weight 1000 is the highest weight a Camera.Area accepts; with a single area
                    // it has no other area to compete with.
                    focusAreas.add(new Camera.Area(calculateFocusArea(event.getX(), event.getY()), 1000));
                    parameters.setFocusAreas(focusAreas);
                    camera.setParameters(parameters);
                    camera.autoFocus(mAutoFocusCallback);
                } else {
                    camera.autoFocus(mAutoFocusCallback);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
            if (b) {
                Log.i("tap_to_focus", "success!");
            } else {
                Log.i("tap_to_focus", "fail!");
            }
        }
    };

    /**
     * Maps a touch in view pixels to the camera's -1000..1000 space and returns a FOCUS_AREA_SIZE
     * square whose left and top come from clamp. On a 1080-pixel-wide view, x = 540 gives 540 /
     * 1080 * 2000 - 1000 = 0, clamp turns that into -150, and the square spans -150 to 150; x = 0
     * gives -1000, which clamp pins to -850, spanning -850 to -550. The y axis uses the view
     * height the same way.
     */
    private Rect calculateFocusArea(float x, float y) {
        int left = clamp(Float.valueOf((x / surfaceViewDashBoardActivity.getWidth()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
        int top = clamp(Float.valueOf((y / surfaceViewDashBoardActivity.getHeight()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);

        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    /**
     * Turns a centre coordinate into the near edge of a box of focusAreaSize centred on it. With a
     * size of 300, a centre of 400 gives 400 - 150 = 250. When the centre plus half the box passes
     * 1000 in either direction, the edge is pinned instead: positive centres give 1000 - 150 = 850
     * and negative ones give 150 - 1000 = -850.
     */
    private int clamp(int touchCoordinateInCameraSpace, int focusAreaSize) {
        int result;
        if (Math.abs(touchCoordinateInCameraSpace) + focusAreaSize / 2 > 1000) {
            if (touchCoordinateInCameraSpace > 0) {
                result = 1000 - focusAreaSize / 2;
            } else {
                result = focusAreaSize / 2 - 1000;
            }
        } else {
            result = touchCoordinateInCameraSpace - focusAreaSize / 2;
        }
        return result;
    }


    private Rect calculateTapArea(float x, float y, float coefficient) {
        float focusAreaSize = 100;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int left = clamp((int) x - areaSize / 2, 0, surfaceViewDashBoardActivity.getWidth() - areaSize);
        int top = clamp((int) y - areaSize / 2, 0, surfaceViewDashBoardActivity.getHeight() - areaSize);

        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);


        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));

    }


    /**
     * Bounds x to min..max by testing max first, so when min exceeds max the result is max.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * The camera dialog is not cancelable; it stays up from onPictureTaken until the UI runnable
     * in CapturedImageTask dismisses it. This method and showProgressDialog both overwrite
     * progressDialogLoadingTextView with their own label view.
     */
    void showCameraProgressDialog() {
        progressDialogCamera = new Dialog(DashBoardActivity.this);
        progressDialogCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialogCamera.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialogCamera.setCancelable(false);
        progressDialogCamera.setContentView(R.layout.progressdialog);
        progressDialogLoadingTextView = (TextView) progressDialogCamera.findViewById(R.id.progressDialogLoadingTextView);
        progressDialogLoadingTextView.setText("Loading");
        progressDialogCamera.show();
    }


    /**
     * Each call builds a new dialog and stores it in progressDialog, which the detection callbacks
     * in showData and updateDataOnLabelResultRecyclerView dismiss if it is still showing.
     */
    public void showProgressDialog() {
        progressDialog = new Dialog(DashBoardActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialogLoadingTextView = (TextView) progressDialog.findViewById(R.id.progressDialogLoadingTextView);
        progressDialogLoadingTextView.setText(getResources().getString(R.string.DetectingImage));
        progressDialog.show();

    }

    /**
     * Builds a path in a folder named after the app under the external storage root, creating the
     * folder first if it is missing. The name is the current time in milliseconds plus .jpg, so
     * two calls in the same millisecond give the same path.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * Writes the bitmap to a new path from getFilename and records that path in fileName. The path
     * is returned even when opening or writing the stream throws, so a caller may receive a path
     * with no complete file behind it.
     */
    private String saveImage(Bitmap myBitmap) {
        FileOutputStream fos = null;
        fileName = getFilename();
        try {
            fos = new FileOutputStream(fileName);
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Attached to the crop box in onCreate, it resizes the box rather than moving it. A drag sets
     * the width and height to the finger's raw screen position minus the box's x and y, and both
     * down and scroll events refresh imageL and imageT for the crop in CapturedImageTask.
     */
    public class MoveViewTouchListener implements View.OnTouchListener {

        private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            private float mMotionDownX, mMotionDownY;

            // onTouch passes the detector's result back to the view, and returning true here makes
            // the down event count as handled, so the view keeps receiving the move events that
            // drive onScroll.
            @Override
            public boolean onDown(MotionEvent e) {
                mMotionDownX = e.getRawX() - mView.getTranslationX();
                mMotionDownY = e.getRawY() - mView.getTranslationY();
                imageL = (int) mView.getX();
                imageT = (int) mView.getY();
                Log.d("imageview", " down");

                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With the box at x 100 and the finger at raw x 500, the new width is 400 pixels;
                // the height is found the same way from the y values.
                int x = (int) ((int) e2.getRawX() - mView.getX());
                int y = (int) ((int) e2.getRawY() - mView.getY());

                Log.d(TAG, "X is " + x);
                Log.d(TAG, "Y is " + y);
                Log.d(TAG, "distanceX is " + distanceX);
                Log.d(TAG, "distanceY is " + distanceY);


                imageViewCrop.getLayoutParams().width = x;
                imageViewCrop.getLayoutParams().height = y;
                imageViewCrop.requestLayout();
                // Resizing leaves the top-left corner in place, so these reads mostly repeat the
                // values taken in onDown.
                imageL = (int) imageViewCrop.getX();
                imageT = (int) imageViewCrop.getY();
                return true;
            }


            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("imageview", " tapped");

                return true;
            }
        };
        private GestureDetector mGestureDetector;
        private View mView;

        public MoveViewTouchListener(View view) {
            // The detector is built from the view's context and the listener above, and onTouch
            // hands every event to it.
            mGestureDetector = new GestureDetector(view.getContext(), mGestureListener);
            mView = view;

        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            return mGestureDetector.onTouchEvent(motionEvent);

        }
    }

    /**
     * The enable and disable helpers are called in pairs by the mode handlers; each sets one
     * button's look and its mode flag, which showData reads to choose the detection.
     */
    private void enableButtonText() {
        buttonText.setBackgroundResource(R.drawable.buttonbgblue);
        buttonText.setTextColor(getResources().getColor(R.color.white));
        buttonTextBoolean = true;
    }


    void disableButtonText() {
        buttonText.setBackgroundResource(R.drawable.buttonbg);
        buttonText.setTextColor(getResources().getColor(R.color.blue));
        buttonTextBoolean = false;
    }

    void enableButtonObject() {
        buttonObject.setBackgroundResource(R.drawable.buttonbgblue);
        buttonObject.setTextColor(getResources().getColor(R.color.white));
        buttonObjectBoolean = true;
    }

    void disableButtonObject() {
        buttonObject.setBackgroundResource(R.drawable.buttonbg);
        buttonObject.setTextColor(getResources().getColor(R.color.blue));
        buttonObjectBoolean = false;
    }

    /**
     * Back works in two steps. While results are shown, it returns to the camera dashboard and
     * reopens the shutter gate; otherwise it shows the exit dialog, and the activity is not
     * finished through the superclass.
     */
    @Override
    public void onBackPressed() {
        if (isImageResultShown) {
            isCaptureAllowed = true;
            relativeLayoutImageResult.setVisibility(View.INVISIBLE);
            relativeLayoutDashBoard.setVisibility(View.VISIBLE);
            findViewById(R.id.textViewClosedResults).setVisibility(View.INVISIBLE);
            isImageResultShown = false;
        } else {
            showBackDialog();
        }

    }

    /**
     * The dialog can be cancelled with Back or by touching outside it, since setCancelable keeps
     * its default. The native ad is inflated into it only when AdsManager.nativeAd exists and has
     * finished loading.
     */
    private void showBackDialog() {
        Dialog progressDialogBack = new Dialog(DashBoardActivity.this);
        progressDialogBack.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialogBack.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialogBack.setContentView(R.layout.backdialoglayout);

        NativeAdLayout nativeAdLayout = (NativeAdLayout) progressDialogBack.findViewById(R.id.native_ad_back_dialog);
        if (AdsManager.nativeAd != null) {
            if (AdsManager.nativeAd.isAdLoaded()) {
                AdsManager.getInstance();
                AdsManager.inflateAd(this, AdsManager.nativeAd, nativeAdLayout);
            }
        }
        Button Yes = (Button) progressDialogBack.findViewById(R.id.buttonYes);
        Button Exit = (Button) progressDialogBack.findViewById(R.id.buttonExit);
        Button No = (Button) progressDialogBack.findViewById(R.id.buttonNo);

        Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens this app's store listing by package name; if no
                // installed app handles that scheme, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit sends the task to the background and then ends the process itself, rather
                // than finishing the activity.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No closes the exit dialog and opens the feedback form in its place.
                progressDialogBack.dismiss();
                showFeedBackDialog();
            }
        });
        progressDialogBack.show();
    }

    private void showFeedBackDialog() {
        Dialog feedBackDialog = new Dialog(DashBoardActivity.this);
        feedBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        feedBackDialog.setContentView(R.layout.feedbackdialoglayout);

        EditText editTextName = (EditText) feedBackDialog.findViewById(R.id.editTextName);
        EditText editTextEmail = (EditText) feedBackDialog.findViewById(R.id.editTextEmail);
        EditText editTextComments = (EditText) feedBackDialog.findViewById(R.id.editTextComments);
        Button button = (Button) feedBackDialog.findViewById(R.id.buttonSubmit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission checks only that name, email and comments are all non-empty. On
                // success the dialog closes and a toast confirms; the entered values are not used
                // further in this handler.
                if (editTextName.getText().toString().isEmpty() || editTextEmail.getText().toString().isEmpty() || editTextComments.getText().toString().isEmpty()) {
                    Toast.makeText(DashBoardActivity.this, "Please Fill All Fields", Toast.LENGTH_SHORT).show();
                } else {
                    feedBackDialog.dismiss();
                    Toast.makeText(DashBoardActivity.this, "FeedBack Submitted", Toast.LENGTH_SHORT).show();
                }
            }
        });

        feedBackDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only a gallery pick started with request code 2 and completed with RESULT_OK is handled;
        // other results, including a cancelled pick, are ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            try {
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                // The DATA column gives the file path behind the picked content Uri. If data or
                // the cursor is null, the NullPointerException falls through to the outer catch
                // and the pick is dropped without a message.
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                String imagePath;
                try {
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                } finally {
                    cursor.close();
                }

                Log.d("path ", "" + imagePath);
                String compressedImagePath = "";
                try {
                    // If compression throws, the original file path is analysed instead.
                    compressedImagePath = ImageUtils.compressImage(imagePath, getApplicationContext());
                    Log.d(TAG, "Gallery Path is " + compressedImagePath);
                    showData(compressedImagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    showData(imagePath);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clears the previous result before starting a new request: both lists are emptied and the
     * adapter notified, the progress dialog is shown, and the result layout is swapped in with the
     * chosen image. Object mode is tested first; if neither flag is set, the feature name stays
     * empty and no request is started.
     */
    void showData(String path) {
        isImageResultShown = true;
        labelModels.clear();
        translatorModels.clear();
        labelResultAdapter.notifyDataSetChanged();
        showProgressDialog();
        relativeLayoutDashBoard.setVisibility(View.INVISIBLE);
        relativeLayoutImageResult.setVisibility(View.VISIBLE);
        showSelectedImage(path);
        String featureName = "";
        if (buttonObjectBoolean) {
            featureName = "Object";
        } else if (buttonTextBoolean) {
            featureName = "Text";
        }

        Log.d(TAG, "Selected Feature is " + featureName);
        // A new GoogleVisionAPI is created per call, so the listener set below belongs to this
        // request alone.
        GoogleVisionAPI googleVisionAPI = new GoogleVisionAPI();
        googleVisionAPI.setOnGoogleVisionDataReceived(new OnGoogleVisionDataReceived() {
            @Override
            public void onDataReceivedForLabelDetection(ArrayList<String> data) {
                Log.d(TAG, "onDataReceivedForLabelDetection " + data.size());
                // Label results are posted to the UI thread, where the closed-results text and the
                // list are made visible before the labels are added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.textViewClosedResults).setVisibility(View.VISIBLE);
                        recyclerViewImageResult.setVisibility(View.VISIBLE);
                        updateDataOnLabelResultRecyclerView(data);
                    }
                });
            }

            @Override
            public void onDataReceivedForTextDetection(ArrayList<String> data) {
                // This list form of the text callback only logs; the String form below carries the
                // text that goes on to translation.
                Log.d(TAG, "onDataReceivedForLabelDetection " + data.size());
            }

            @Override
            public void onDataReceivedForTextDetection(String selectedText) {
                Log.d(TAG, "onDataReceivedForTextDetection " + selectedText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Text results skip the label list: the progress dialog is dismissed and
                        // the text goes to a confirmation dialog that leads to translation.
                        findViewById(R.id.textViewClosedResults).setVisibility(View.INVISIBLE);
                        try {
                            if (progressDialog != null)
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        showTextReceivedDialog(selectedText, speakingLanguage, translationLanguage);
                    }
                });

            }

            @Override
            public void onDataReceivedForTextDetectionError() {
                Log.d(TAG, "Text Not Reterived");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.textViewClosedResults).setVisibility(View.INVISIBLE);
                        try {
                            if (progressDialog != null)
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Both error paths hide the closed-results text, dismiss the progress
                        // dialog and open a retry dialog, and those dialogs reopen the shutter
                        // gate.
                        showTextErrorDialog();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                Log.d(TAG, "onError " + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.textViewClosedResults).setVisibility(View.INVISIBLE);
                        try {
                            if (progressDialog != null)
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        showPleaseTryAgainDialog();
                    }
                });
            }
        });
        // The listener is set first: the detection runs on a background thread and reports to it.
        // matches with a plain word behaves as an exact equality test.
        if (featureName.matches("Object")) {
            googleVisionAPI.googleVisionLabelDetection(path);
        } else if (featureName.matches("Text")) {
            googleVisionAPI.googleVisionTextDetection(path);
        }
    }

    /**
     * Not cancelable, so the OK button is the way out: it dismisses the dialog and starts
     * TranslationResultActivity with the text and both languages as extras. The shutter gate stays
     * closed until Back leaves the results or a mode button is tapped.
     */
    private void showTextReceivedDialog(String selectedText, String speakingLanguage, String translationLanguage) {
        Dialog progressDialogTextReceived = new Dialog(DashBoardActivity.this);
        progressDialogTextReceived.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialogTextReceived.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialogTextReceived.setCancelable(false);
        progressDialogTextReceived.setContentView(R.layout.progressdialogtextreceived);
        TextView textView = (TextView) progressDialogTextReceived.findViewById(R.id.progressDialogCongratulationsText);
        Button congratsOkay = (Button) progressDialogTextReceived.findViewById(R.id.buttonCongratulationsOkay);

        congratsOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialogTextReceived.dismiss();
                Intent intent = new Intent(DashBoardActivity.this, TranslationResultActivity.class);
                intent.putExtra("fullTextAnnotation", selectedText);
                intent.putExtra("speakingLanguage", speakingLanguage);
                intent.putExtra("translationLanguage", translationLanguage);
                startActivity(intent);
            }
        });

        progressDialogTextReceived.show();
    }

    /**
     * Reopens the shutter gate as soon as the dialog is built. The OK button clears
     * translatorModels, swaps the dashboard back in and closes the dialog.
     */
    private void showTextErrorDialog() {
        isCaptureAllowed = true;
        Dialog progressDialogShowPleaseTryAgain = new Dialog(DashBoardActivity.this);
        progressDialogShowPleaseTryAgain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialogShowPleaseTryAgain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialogShowPleaseTryAgain.setCancelable(false);
        progressDialogShowPleaseTryAgain.setContentView(R.layout.progressdialogpleasetryagain);
        TextView textView = (TextView) progressDialogShowPleaseTryAgain.findViewById(R.id.progressDialogLoadingTextView);
        textView.setText("Data could not be read from Image...!");
        Button okay = (Button) progressDialogShowPleaseTryAgain.findViewById(R.id.buttonOkay);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translatorModels.clear();
                relativeLayoutImageResult.setVisibility(View.INVISIBLE);
                relativeLayoutDashBoard.setVisibility(View.VISIBLE);
                progressDialogShowPleaseTryAgain.dismiss();
            }
        });
        progressDialogShowPleaseTryAgain.show();
    }

    /**
     * Capitalises each label into a new list, keeps that list in labelAnnotationsArrayList, then
     * on the UI thread dismisses the progress dialog and appends one LabelModel per label with
     * 1-based ids, so ["dog", "pet"] becomes (1, "Dog") and (2, "Pet"). When called from the label
     * callback it is already on the UI thread, so runOnUiThread runs the block at once. The
     * adapter is notified after every single addition.
     */
    private void updateDataOnLabelResultRecyclerView(ArrayList<String> labels) {
        ArrayList<String> labelUpdate = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            labelUpdate.add(capitalize(labels.get(i)));
        }
        labelAnnotationsArrayList = labelUpdate;
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (progressDialog != null)
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    for (int i = 0; i < labels.size(); i++) {
                        int id = i + 1;
                        LabelModel labelModel = new LabelModel(id, labelUpdate.get(i));
                        labelModels.add(labelModel);
                        labelResultAdapter.notifyDataSetChanged();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Upper-cases only the first character: "golden retriever" becomes "Golden retriever". An
     * empty string makes charAt(0) throw StringIndexOutOfBoundsException, and a null one gives a
     * NullPointerException.
     */
    private String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }


    /**
     * Works like showTextErrorDialog but keeps the layout's default message.
     */
    private void showPleaseTryAgainDialog() {
        isCaptureAllowed = true;
        Dialog progressDialogShowPleaseTryAgain = new Dialog(DashBoardActivity.this);
        progressDialogShowPleaseTryAgain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialogShowPleaseTryAgain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialogShowPleaseTryAgain.setCancelable(false);
        progressDialogShowPleaseTryAgain.setContentView(R.layout.progressdialogpleasetryagain);
        Button okay = (Button) progressDialogShowPleaseTryAgain.findViewById(R.id.buttonOkay);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translatorModels.clear();
                relativeLayoutImageResult.setVisibility(View.INVISIBLE);
                relativeLayoutDashBoard.setVisibility(View.VISIBLE);
                progressDialogShowPleaseTryAgain.dismiss();
            }
        });
        progressDialogShowPleaseTryAgain.show();
    }

    /**
     * A bare file path parses to a Uri with no scheme, which ImageView then loads by treating the
     * string as a file path.
     */
    private void showSelectedImage(String imagePath) {
        imageViewImageDetailsActivity.setImageURI(Uri.parse(imagePath));
    }


    /**
     * Switching lenses needs a fresh Camera object, so the current one is released before the
     * other is opened. Camera.open(1) opens camera id 1 for the front lens; the other branch calls
     * the static Camera.open() through the field, which opens the first back-facing camera and
     * works even when the field is null.
     */
    void refreshCameraForCameraShift(Boolean booleanCameraShift) {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        // The released camera's torch is off, and the next one opens with it off.
        booleanCameraFlash = false;
        if (booleanCameraShift){
            try {
                camera = Camera.open(1);
            } catch (RuntimeException e) {
                System.err.println(e);
                return;
            }
        }
        else {
            try {
                camera = camera.open();
            } catch (RuntimeException e) {
                System.err.println(e);
                return;
            }
        }
        // The parameters are written back unchanged. The display orientation is fixed at 90
        // degrees for the portrait preview, and the capture rotation in CapturedImageTask assumes
        // that value.
        Camera.Parameters parameters = camera.getParameters();
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);

        // start preview with new settings
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (Exception e) {
            System.err.println(e);
            return;
        }
    }


    Camera getFrontFacingCamera() throws NoSuchElementException {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

            }
        }

        throw new NoSuchElementException("Can't find front camera.");
    }


    /**
     * The parameter shadows the field, so this. is needed to store it. Both branches set macro
     * focus and differ only in torch on or off. A failure while setting parameters is printed and
     * the preview is still restarted; a failure while restarting is ignored. surfaceChanged calls
     * this with false, so any surface change turns the torch off.
     */
    public void refreshCamera(Boolean booleanCameraFlash) {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        this.booleanCameraFlash = booleanCameraFlash;
        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        try {
            if (booleanCameraFlash) {
                Camera.Parameters p = camera.getParameters();

                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                camera.setParameters(p);
            } else {
                Camera.Parameters p = camera.getParameters();

                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                camera.setParameters(p);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

        // start preview with new settings
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The platform calls surfaceCreated before surfaceChanged, so the camera has already been
        // opened when this restarts the preview.
        refreshCamera(false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The static Camera.open() is called through the field and opens the first back-facing
            // camera, whatever booleanCameraShift holds. If opening fails, the preview is not
            // started.
            camera = camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);

        } catch (RuntimeException e) {
            System.err.println(e);
            return;
        }

        // start preview with new settings
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            System.err.println(e);
            return;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing on surface loss frees the camera device for other apps, and clearing the field
        // makes focusOnTouch skip its work until a camera is opened again.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoding, rotating, cropping, saving and compressing the JPEG all run in doInBackground to
     * keep the main thread free. Only the preview restart and the final hand-off to showData run
     * back on the UI thread, where the camera is opened and released.
     */
    private class CapturedImageTask extends AsyncTask<byte[], Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(byte[]... params) {
            // The JPEG is turned upright to match the 90-degree preview: 90 degrees for the back
            // lens and 270 for the front lens, chosen by booleanCameraShift.
            Bitmap bitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
            Matrix matrix = new Matrix();
            if (booleanCameraShift) {
                Log.d(TAG, "Front Camera");
                matrix.postRotate(270);
            } else {
                Log.d(TAG, "Back Camera");
                matrix.postRotate(90);
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            int bheight = rotatedBitmap.getHeight();
            int bwidth = rotatedBitmap.getWidth();
            width = rootView.getWidth();
            height = rootView.getHeight();


            // The crop box is scaled from screen pixels to the rotated bitmap by multiplying first
            // and dividing by the root view size, so integer division loses under one pixel. With
            // a root of 1080 by 1920 and a bitmap of 3024 by 5376, imageL 108 and a box width of
            // 540 give x = 108 * 3024 / 1080 = 302 and width = 540 * 3024 / 1080 = 1512.
            // createBitmap throws IllegalArgumentException if the scaled box runs past the
            // bitmap's edges.
            final Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, (imageL * bwidth) / width, (imageT * bheight) / height, (imageViewCrop.getWidth() * bwidth) / width, (imageViewCrop.getHeight() * bheight) / height);
            String imagePath = saveImage(croppedBitmap);
            String compressedFile = "";
            try {
                // If compression throws, compressedFile stays empty, and that empty path is what
                // showData receives.
                compressedFile = ImageUtils.compressImage(imagePath, getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "Camera ImageName is " + imagePath);
            // compressedFile is assigned twice, so the anonymous Runnable needs this effectively
            // final copy to capture it.
            String finalCompressedFile = compressedFile;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // takePicture left the preview stopped; refreshCamera restarts it and also
                    // turns the torch off.
                    refreshCamera(false);
                    try {
                        if (progressDialogCamera != null)
                            if (progressDialogCamera.isShowing()) {
                                progressDialogCamera.dismiss();
                            }
                        showData(finalCompressedFile);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            return null;
        }
    }

    /**
     * Hides the result layout and shows the dashboard again; isImageResultShown and the shutter
     * gate keep their current values.
     */
    @Override
    public void onTranslatorAdapterExitListener() {
        relativeLayoutImageResult.setVisibility(View.INVISIBLE);
        relativeLayoutDashBoard.setVisibility(View.VISIBLE);
    }

    private void callNextActivity(String text) {
    }

}
