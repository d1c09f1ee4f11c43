/*
 * Chooses and holds one VoiceInputHandler for an input method service. At construction and on each
 * reset, it prefers VoiceInputSwitcher when switching is supported, then
 * RecognitionFallbackService when that is available, and otherwise holds null, in which case
 * startInput does nothing. Both handlers are created lazily and cached, so later resets reuse the
 * same instances.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

import android.inputmethodservice.InputMethodService;

public class VoiceInputManager {
    private VoiceInputSwitcher switcher;
    private RecognitionFallbackService fallback;
    private VoiceInputHandler handler;
    private final InputMethodService service;

    public VoiceInputManager(InputMethodService service) {
        this.service = service;
        handler = selectHandler();
    }

    private VoiceInputHandler getSwitcher() {
        if (switcher == null) {
            switcher = new VoiceInputSwitcher(service);
        }
        return switcher;
    }

    private VoiceInputHandler getFallback() {
        if (fallback == null) {
            fallback = new RecognitionFallbackService(service);
        }
        return fallback;
    }

    // Prefers switching to a voice input method, otherwise uses the fallback recognizer
    private VoiceInputHandler selectHandler() {
        if (VoiceInputSwitcher.isSupported(service)) {
            return getSwitcher();
        }
        if (RecognitionFallbackService.isAvailable(service)) {
            return getFallback();
        }
        return null;
    }

    /**
     * Stops the current handler before choosing again, so changes in availability since
     * construction are picked up.
     */
    public void reset() {
        if (handler != null) {
            handler.stop();
        }
        handler = selectHandler();
    }

    public void startInput(String languageTag) {
        if (handler != null) {
            handler.start(languageTag);
        }
    }
}
