/*
 * Each startRecognition call destroys any earlier recognizer, creates a new one, and attaches a
 * listener that passes on only the first match of the final results. It then starts a free-form
 * listen in the given language tag. Clients reach the instance through ServiceBinder.getService
 * after binding. The recognizer lives until the next call or onDestroy.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * A bound service that listens once with android.speech.SpeechRecognizer in the given language
 * and hands the best match to the RecognitionListener, if any.
 */
public class SpeechRecognitionService extends Service {
    private final IBinder binder = new ServiceBinder();
    private SpeechRecognizer recognizer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startRecognition(String languageTag) {
        // With a null listener, recognition still runs but its results are discarded.
        startRecognition(languageTag, null);
    }

    public void startRecognition(String languageTag, final RecognitionListener listener) {
        // Destroying the previous recognizer first means only one listens at a time and its
        // resources are released.
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizer.setRecognitionListener(new android.speech.RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // Recognition results come ordered by confidence, so index 0 is the best match. A
                // missing or empty list reports nothing.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (listener != null && matches != null && !matches.isEmpty()) {
                    listener.onResult(matches.get(0));
                }
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model suits dictation rather than short search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag);
        recognizer.startListening(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer of the last call when the service ends.
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
    }

    public class ServiceBinder extends Binder {
        public SpeechRecognitionService getService() {
            return SpeechRecognitionService.this;
        }
    }

    public interface RecognitionListener {
        void onResult(String text);
    }
}
