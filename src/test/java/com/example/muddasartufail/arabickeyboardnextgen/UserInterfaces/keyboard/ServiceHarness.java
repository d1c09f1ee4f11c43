package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.nextgex.fast.arabic.english.keyboard.R;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the real input method service, started as the system starts it, typing into an
 * EditText shown in an activity. Suggestion tasks run at once; their results arrive on idle().
 */
public final class ServiceHarness {
    public final ExtendedInputMethodService service;
    public final EditText editor;
    public final EditorInfo info = new EditorInfo();

    private ServiceHarness(int inputType, int imeOptions) {
        // Background work of every AsyncTask runs at once on the calling thread, but onPostExecute
        // is still posted to the main looper, so suggestion results wait for idle(). This has to
        // be set before the service is created.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(activity);
        editor.setInputType(inputType);
        editor.setImeOptions(imeOptions);
        activity.setContentView(editor);
        // The editor has to be the focused view in the activity's window, or key events sent
        // through its connection have nowhere to land.
        editor.requestFocus();
        service = Robolectric.buildService(ExtendedInputMethodService.class).create().get();
        // the window token the system hands the input method (attachToken needs a display area
        // Robolectric lacks); startInput runs onInitializeInterface and onStartInput, and showing
        // the keyboard runs onStartInputView
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        InputMethod im = (InputMethod) service.onCreateInputMethodInterface();
        // onCreateInputConnection fills info from the editor's input type and IME options, so it
        // must run before startInput reads info.
        im.startInput(editor.onCreateInputConnection(info), info);
        service.onStartInputView(info, false);
        // the editor's window has focus, so key events the service sends reach the editor
        ((ShadowViewRootImpl) Shadow.extract(editor.getViewRootImpl())).callWindowFocusChanged(true);
        // Lets work posted during startup finish, so each test begins with no pending messages.
        idle();
    }

    /** A multi-line text editor with no IME action. */
    public static ServiceHarness start() {
        return start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public static ServiceHarness start(int inputType, int imeOptions) {
        return new ServiceHarness(inputType, imeOptions);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String text() {
        return editor.getText().toString();
    }

    public View inputView() {
        return service.inputView;
    }

    public <T extends View> T view(int id) {
        return service.inputView.findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        idle();
    }

    public LatinKeyboardView keyboardView() {
        return view(R.id.keyboard);
    }

    /** The shown keyboard's key with this label, or null. */
    public Keyboard.Key key(String label) {
        for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
            // Labels are CharSequences, so they are compared as strings. Keys without a label,
            // such as icon keys, are skipped.
            if (key.label != null && label.equals(key.label.toString())) return key;
        }
        return null;
    }

    /** The shown keyboard's last key sending this code (EnterAwareKeyboard's enter key), or null. */
    public Keyboard.Key key(int code) {
        Keyboard.Key found = null;
        for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
            // No break, so the last match wins. codes[0] is read without a check, so every key
            // must send at least one code.
            if (key.codes[0] == code) found = key;
        }
        return found;
    }

    public void press(String label) {
        press(key(label), label);
    }

    public void press(int code) {
        press(key(code), code);
    }

    /** Sends a shown key to the service the way KeyboardView sends a tapped key. */
    private void press(Keyboard.Key key, Object name) {
        // Fails the test and names the missing key, instead of throwing a NullPointerException
        // further down.
        if (key == null) throw new AssertionError("no key " + name + " on the shown keyboard");
        service.onPress(key.codes[0]);
        // A key with text goes to onText and never to onKey, matching what KeyboardView does.
        if (key.text != null) service.onText(key.text);
        else service.onKey(key.codes[0], key.codes);
        service.onRelease(key.codes[0]);
        // Delivers any suggestion results before the caller asserts.
        idle();
    }
}
