/*
 * Reads three string extras, shows the source text with both language flags, and starts a
 * TranslationService request as the last step of onCreate. The translation callbacks move to the
 * UI thread, store translatedText and enable the speak button. Pressing speak disables the button
 * and hands translatedText to VoiceService. The voice returns either as a URL that play() streams
 * through one MediaPlayer, or as a completion callback from on-device speech. The button is
 * enabled again when playback completes, playback fails to start, or device speech finishes.
 */
package com.camera.vision.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.vision.app.Interfaces.TranslationListener;
import com.camera.vision.app.Interfaces.VoiceListener;
import com.camera.vision.app.Services.TranslationService;
import com.camera.vision.app.Services.VoiceService;

import java.net.URL;

/**
 * Shows the text recognised on the dashboard, translates it into translationLanguage and speaks the
 * translation. Back returns to the dashboard.
 */
public class TranslationResultActivity extends AppCompatActivity implements TranslationListener, VoiceListener {
    String TAG = TranslationResultActivity.class.getSimpleName();
    /**
     * Set once from the intent in onCreate. Any of them is null when its extra is absent, since
     * getStringExtra returns null then.
     */
    String fullTextAnnotation, speakingLanguage, translationLanguage;
    /**
     * Stays null until onTranslationReceived runs. The speak button is disabled until then, so a
     * click can't send null to textToVoice.
     */
    String translatedText;
    TextView textViewTranslatedText;
    Button buttonSpeak;
    VoiceService voiceService;
    /**
     * At most one player exists at a time: play() releases the previous one before creating the
     * next, and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_result);
        // The extra keys are the ones DashBoardActivity puts.
        fullTextAnnotation = getIntent().getStringExtra("fullTextAnnotation");
        speakingLanguage = getIntent().getStringExtra("speakingLanguage");
        translationLanguage = getIntent().getStringExtra("translationLanguage");

        ((TextView) findViewById(R.id.textViewRecognisedText)).setText(fullTextAnnotation);
        ((TextView) findViewById(R.id.textViewSpeakingLanguage)).setText(speakingLanguage);
        ((TextView) findViewById(R.id.textViewTranslationLanguage)).setText(translationLanguage);
        Util.setRoundedImageFlag(speakingLanguage, (ImageView) findViewById(R.id.imageViewSpeakingFlag));
        Util.setRoundedImageFlag(translationLanguage, (ImageView) findViewById(R.id.imageViewTranslationFlag));
        textViewTranslatedText = (TextView) findViewById(R.id.textViewTranslatedText);

        // Speaking is possible once a translation has arrived, and again once it has been spoken.
        buttonSpeak = (Button) findViewById(R.id.buttonSpeak);
        buttonSpeak.setEnabled(false);
        // The listener is set before any click can call textToVoice, so no voice callback arrives
        // without a receiver.
        voiceService = new VoiceService(this);
        voiceService.setVoiceListener(this);
        buttonSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSpeak.setEnabled(false);
                voiceService.textToVoice(translatedText, translationLanguage);
            }
        });

        // Started last, after the views and the voice service exist, because both callbacks touch
        // textViewTranslatedText and buttonSpeak.
        new TranslationService(this).translate(fullTextAnnotation, translationLanguage);
    }

    @Override
    public void onTranslationReceived(final String translatedText, String languageCode) {
        // The callback is not assumed to be on the main thread, so view updates are posted to it.
        // The parameter shadows the field, hence the qualified assignment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TranslationResultActivity.this.translatedText = translatedText;
                textViewTranslatedText.setText(translatedText);
                buttonSpeak.setEnabled(true);
            }
        });
    }

    @Override
    public void onTranslationError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a failure the speak button stays disabled, so nothing can be spoken from
                // this screen.
                textViewTranslatedText.setText(R.string.translation_failed);
            }
        });
    }

    @Override
    public void onVoiceReceivedFromPolly(URL pollyVoiceUrl) {
        // The Polly URL is turned into a Uri through its string form, so both voice sources share
        // play().
        play(Uri.parse(pollyVoiceUrl.toString()));
    }

    @Override
    public void onVoiceReceivedFromGoogle(Uri googleVoiceUrl) {
        play(googleVoiceUrl);
    }

    @Override
    public void onVoiceCompletedFromAndroidSpeechLib() {
        // On-device speech plays by itself, so only the button needs enabling again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buttonSpeak.setEnabled(true);
            }
        });
    }

    /**
     * Streams the voice at uri; VoiceService calls its listener off the main thread.
     */
    private void play(final Uri uri) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A player is not released when it completes, so the one left from an earlier
                // speak is freed here before a new one is made.
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // prepareAsync returns at once, so playback starts only here, after
                        // preparation succeeds.
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Enabling the button again on completion lets the same translation be
                        // spoken again.
                        buttonSpeak.setEnabled(true);
                    }
                });
                try {
                    mediaPlayer.setDataSource(TranslationResultActivity.this, uri);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    Log.d(TAG, "Voice could not be played: " + e);
                    buttonSpeak.setEnabled(true);
                }
            }
        });
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the native player does not keep its resources after
        // the screen is gone.
        releasePlayer();
        super.onDestroy();
    }
}
