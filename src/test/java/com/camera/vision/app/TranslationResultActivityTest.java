package com.camera.vision.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Locale;

import standin.GoogleCloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class TranslationResultActivityTest {

    private GoogleCloudStandIn standIn;

    @Before
    public void start() throws IOException {
        // A new server on a free port for each test, stopped in stop, so no state or port carries
        // over between tests.
        standIn = GoogleCloudStandIn.start();
        // This must be set before open builds the activity, because the translation request starts
        // while the activity is set up.
        Util.googleTranslateRootUrl = standIn.rootUrl();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** Opens the screen with the extras that the dashboard's text dialog puts. */
    private TranslationResultActivity open(String translationLanguage) {
        // These extra names must match those the screen reads, and HELLO WORLD is the text to
        // translate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslationResultActivity.class)
                .putExtra("fullTextAnnotation", "HELLO WORLD")
                .putExtra("speakingLanguage", "English")
                .putExtra("translationLanguage", translationLanguage);
        // setup runs the create, start and resume steps, so the translation request is already
        // under way when this returns.
        return Robolectric.buildActivity(TranslationResultActivity.class, intent).setup().get();
    }

    private static String text(TranslationResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void translatesEnglishToDanish() {
        TranslationResultActivity activity = open("Danish");
        assertEquals("HELLO WORLD", text(activity, R.id.textViewRecognisedText));
        assertEquals("English", text(activity, R.id.textViewSpeakingLanguage));
        assertEquals("Danish", text(activity, R.id.textViewTranslationLanguage));
        // The flags are compared by the resource id their drawables were made from.
        assertEquals(R.drawable.rounded_england,
                shadowOf(((ImageView) activity.findViewById(R.id.imageViewSpeakingFlag)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rounded_denmark,
                shadowOf(((ImageView) activity.findViewById(R.id.imageViewTranslationFlag)).getDrawable()).getCreatedFromResId());

        Device.waitFor(() -> activity.buttonSpeak.isEnabled());
        assertEquals("[da] HELLO WORLD", text(activity, R.id.textViewTranslatedText));
    }

    @Test
    public void speaksDanishThroughGoogleVoice() {
        TranslationResultActivity activity = open("Danish");
        Device.waitFor(() -> activity.buttonSpeak.isEnabled());
        // The URL is built as the screen must build it: the translated text percent-encoded in q,
        // tl=da and client=tw-ob.
        Uri voice = Uri.parse("https://translate.google.com/translate_tts?ie=UTF-8&q="
                + Uri.encode("[da] HELLO WORLD") + "&tl=da&client=tw-ob");
        // This registers the voice URL as a 1000 ms clip with no preparation delay;
        // ShadowMediaPlayer does not accept a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, voice), new ShadowMediaPlayer.MediaInfo(1000, 0));

        activity.buttonSpeak.performClick();
        // mediaPlayer is only set after the click, so it is checked for null before its shadow is
        // read.
        Device.waitFor(() -> activity.mediaPlayer != null
                && shadowOf(activity.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        // Equal data sources show that the player was given exactly the expected URL.
        assertEquals(DataSource.toDataSource(activity, voice), shadowOf(activity.mediaPlayer).getDataSource());
        // These two asserts check the test's own URL, so that a wrong expected URL cannot pass
        // unnoticed.
        assertEquals("[da] HELLO WORLD", voice.getQueryParameter("q"));
        assertEquals("da", voice.getQueryParameter("tl"));
    }

    @Test
    public void speaksMalteseThroughTheSpeechLibrary() {
        TranslationResultActivity activity = open("Maltese");
        Device.waitFor(() -> activity.buttonSpeak.isEnabled());
        activity.buttonSpeak.performClick();
        // The button turns off as soon as speaking starts, before the engine is even ready.
        assertFalse(activity.buttonSpeak.isEnabled());

        // The speech library creates this TextToSpeech, and its speech waits until onInit reports
        // that the engine is ready.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting SUCCESS runs the queued locale change and then the queued text, in the order
        // they were called.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Completion reaches the screen's VoiceListener, which lets the user speak again.
        Device.waitFor(() -> activity.buttonSpeak.isEnabled());
        assertEquals("[mt] HELLO WORLD", shadowOf(tts).getLastSpokenText());
        // Maltese is spoken with the locale made from its code mt.
        assertEquals(new Locale("mt"), shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void languageWithoutCodeSaysTranslationFailed() {
        TranslationResultActivity activity = open("");
        Device.waitFor(() -> text(activity, R.id.textViewTranslatedText).equals(activity.getString(R.string.translation_failed)));
        // With no translation there is nothing to speak, so the button stays off.
        assertFalse(activity.buttonSpeak.isEnabled());
    }
}
