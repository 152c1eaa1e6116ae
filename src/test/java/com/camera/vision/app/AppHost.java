package com.camera.vision.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import standin.GoogleCloudStandIn;

/**
 * The app's host on this machine (the README's start command, not part of the test suite): it
 * starts the Cloud stand-in, launches DashBoardActivity under Robolectric, and walks a gallery
 * image (-Dapp.image, or a generated one with words) through text detection, the text dialog,
 * the translation screen and its speak button, printing what each screen shows. The camera and
 * the speaker are Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.Display.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        GoogleCloudStandIn standIn = GoogleCloudStandIn.start();
        Util.googleVisionRootUrl = standIn.rootUrl();
        Util.googleTranslateRootUrl = standIn.rootUrl();
        Gallery.register();
        try {
            walk();
        } finally {
            standIn.stop();
        }
    }

    private static void walk() throws Exception {
        DashBoardActivity dashboard = Device.startDashboard();
        say("Dashboard: preview " + (shadowOf(dashboard.camera).isPreviewing() ? "on" : "off")
                + ", mode " + (dashboard.buttonTextBoolean ? "Text" : "Object"));

        String path = System.getProperty("app.image", "");
        File image = path.isEmpty() ? Gallery.image("HELLO WORLD") : new File(path);
        say("Gallery pick: " + image);
        dashboard.findViewById(R.id.imageViewGallery).performClick();
        Dialog dialog = Gallery.pick(dashboard, image);
        TextView message = (TextView) dialog.findViewById(R.id.progressDialogCongratulationsText);
        if (message == null) {
            say("Dialog: " + ((TextView) dialog.findViewById(R.id.progressDialogLoadingTextView)).getText());
            return;
        }
        say("Dialog: " + message.getText());
        dialog.findViewById(R.id.buttonCongratulationsOkay).performClick();

        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        TranslationResultActivity screen = Robolectric.buildActivity(TranslationResultActivity.class, intent).setup().get();
        say("Translation screen: \"" + screen.fullTextAnnotation + "\", " + screen.speakingLanguage + " -> " + screen.translationLanguage);
        String failed = screen.getString(R.string.translation_failed);
        Device.waitFor(() -> screen.buttonSpeak.isEnabled() || failed.contentEquals(screen.textViewTranslatedText.getText()));
        say("Translation: " + screen.textViewTranslatedText.getText());
        if (!screen.buttonSpeak.isEnabled()) {
            return;
        }

        // The dashboard's language pair ends in Danish, spoken through Google's voice URI.
        Uri voice = Uri.parse("https://translate.google.com/translate_tts?ie=UTF-8&q="
                + Uri.encode(screen.translatedText) + "&tl=da&client=tw-ob");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen.buttonSpeak.performClick();
        Device.waitFor(() -> screen.mediaPlayer != null
                && shadowOf(screen.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        say("Speaking: MediaPlayer started on " + voice);
    }

    private static void say(String line) {
        System.out.println("[app] " + line);
    }
}
