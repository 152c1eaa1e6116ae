/*
 * A content provider that answers image URIs in the same way as the media store, so that the
 * dashboard's gallery pick resolves to a file on disk. Tests call register first, which installs
 * the provider under MediaStore.AUTHORITY and empties the path list. pick then answers the
 * dashboard's pending activity-for-result with a URI made by uriOf, and runs the looper until a
 * result dialog shows. image draws the PNG files that are handed over this way. When the dashboard
 * queries such a URI, query looks up the same static list and puts the path in the DATA column.
 */
package com.camera.vision.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the media store that a gallery pick goes through: image URIs resolve to the files
 * registered here, in the DATA column.
 */
public class Gallery extends ContentProvider {
    /**
     * The list is static because Robolectric builds the provider instance itself. The list index
     * of a path is the id at the end of its URI.
     */
    private static final List<String> paths = new ArrayList<>();

    public static void register() {
        // Clearing the list makes ids start at 0 again, so files from an earlier test cannot be
        // resolved.
        paths.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    private static Uri uriOf(File image) {
        paths.add(image.getAbsolutePath());
        // For example, the first image of a test is stored at index 0 and gets the URI
        // EXTERNAL_CONTENT_URI/0.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(paths.size() - 1));
    }

    /**
     * Hands the image to the dashboard as the gallery's answer to its pick, and waits for the dialog
     * that detection ends in.
     */
    public static Dialog pick(DashBoardActivity activity, File image) {
        // The dashboard must already have started the pick; if it has not, there is no started
        // intent and reading .intent fails.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uriOf(image)));
        // Detection ends in one of two dialogs, one with buttonOkay and one with
        // buttonCongratulationsOkay, and either one ends the wait of up to 60 seconds.
        Device.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (dialog.findViewById(R.id.buttonOkay) != null
                    || dialog.findViewById(R.id.buttonCongratulationsOkay) != null);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A PNG of the text in large black letters on white; an empty text gives a blank image. */
    public static File image(String text) throws IOException {
        // The text is drawn at 64 px with its baseline at y 130 from x 40, so text that runs past
        // 640 px is cut off.
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText(text, 40, 130, paint);
        // The temp file is not deleted here.
        File file = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor has exactly the requested columns; only DATA gets the path and every other
        // column is null.
        MatrixCursor cursor = new MatrixCursor(projection);
        // The last segment must be an id issued by uriOf since the last register, or the parse or
        // the lookup throws.
        String path = paths.get(Integer.parseInt(uri.getLastPathSegment()));
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path : null;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI claims to be PNG, which matches what image writes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider only reads; none of the write operations is supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
