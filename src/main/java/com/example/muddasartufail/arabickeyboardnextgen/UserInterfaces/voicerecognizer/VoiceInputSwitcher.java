/*
 * Hands voice input off to another enabled input method instead of recognizing speech itself. It
 * searches the enabled methods for one whose package starts with com.google.android and that has a
 * subtype with mode "voice". It then asks the InputMethodManager to switch this service's window
 * to that method and subtype. isSupported and start each repeat the search, and nothing is cached
 * between calls.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

public class VoiceInputSwitcher implements VoiceInputHandler {
    private final InputMethodService service;

    public VoiceInputSwitcher(InputMethodService service) {
        this.service = service;
    }

    private static InputMethodManager getInputMethodManager(InputMethodService service) {
        return (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Finds an enabled Google input method that offers a voice subtype
    private static InputMethodInfo findVoiceInputMethod(InputMethodManager imm) {
        // Returns the first match in the order of the enabled list, or null when no method
        // qualifies.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            for (int j = 0; j < info.getSubtypeCount(); j++) {
                // Calling equals on the constant means a subtype with a null mode simply fails the
                // test rather than throwing.
                if ("voice".equals(info.getSubtypeAt(j).getMode()) && info.getComponent().getPackageName().startsWith("com.google.android")) {
                    return info;
                }
            }
        }
        return null;
    }

    private InputMethodSubtype getVoiceSubtype(InputMethodManager imm, InputMethodInfo voiceMethod) {
        // The shortcut map lists shortcut subtypes for each input method, and the first is used;
        // with no entry or an empty list the result is null, and start then passes a null subtype.
        List<InputMethodSubtype> subtypes = imm.getShortcutInputMethodsAndSubtypes().get(voiceMethod);
        if (subtypes == null || subtypes.size() <= 0) {
            return null;
        }
        return subtypes.get(0);
    }

    public static boolean isSupported(InputMethodService service) {
        // ICE_CREAM_SANDWICH is API level 14, so below that level this always reports no support
        // without querying input methods.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return false;
        }
        InputMethodManager imm = getInputMethodManager(service);
        InputMethodInfo voiceMethod = findVoiceInputMethod(imm);
        return voiceMethod != null && voiceMethod.getSubtypeCount() > 0;
    }

    @Override
    public void stop() {
        //no op
    }

    @Override
    public void start(String languageTag) {
        InputMethodManager imm = getInputMethodManager(service);
        InputMethodInfo voiceMethod = findVoiceInputMethod(imm);
        if (voiceMethod != null) {
            // The token comes from the layout attributes of the service's input window and
            // identifies this input method to the manager when it requests the switch.
            imm.setInputMethodAndSubtype(service.getWindow().getWindow().getAttributes().token, voiceMethod.getId(), getVoiceSubtype(imm, voiceMethod));
        }
    }
}
