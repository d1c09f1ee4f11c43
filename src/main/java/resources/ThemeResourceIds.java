/*
 * Exposes four fixed int ids as compile-time constants, which the compiler copies into every class
 * that reads them.
 */
package resources;

public final class ThemeResourceIds {

    public static final int titleResId = 2131820549;


    public static final int messageResId = 2131821050;


    public static final int positiveButtonResId = 2131821062;


    public static final int negativeButtonResId = 2131821063;

}
