/*
 * Each start replaces the pending callback with a new one and binds the recognition service with
 * it. A callback commits only while it is still the pending one, so a newer start or a stop
 * silences results from older recognitions.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

import android.inputmethodservice.InputMethodService;
import android.speech.SpeechRecognizer;
import android.view.inputmethod.InputConnection;

/**
 * Handles voice input with the device's speech recognizer, through SpeechRecognitionService, and
 * commits the recognised text to the editor. stop drops the result of any recognition still
 * running.
 */
public class RecognitionFallbackService implements VoiceInputHandler {
    private final InputMethodService service;
    private RecognitionResultCallback pending;

    public RecognitionFallbackService(InputMethodService service) {
        this.service = service;
    }

    public static boolean isAvailable(InputMethodService service) {
        return SpeechRecognizer.isRecognitionAvailable(service);
    }

    @Override
    public void start(String languageTag) {
        pending = new RecognitionResultCallback() {
            @Override
            public void onResult(String text) {
                InputConnection ic = service.getCurrentInputConnection();
                // The identity check drops results from a replaced or stopped recognition. A null
                // input connection means no editor is attached, so nothing is committed.
                if (pending == this && ic != null) {
                    // A cursor position of 1 places the cursor just after the inserted text.
                    ic.commitText(text, 1);
                }
            }
        };
        new VoiceServiceBinder(pending).bindWithCallback(service, languageTag);
    }

    @Override
    public void stop() {
        pending = null;
    }

    public interface RecognitionResultCallback {
        void onResult(String text);
    }
}
