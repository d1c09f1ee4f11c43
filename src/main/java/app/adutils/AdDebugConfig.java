package app.adutils;

/**
 * Switch for the ad classes' debug toasts; off in this build.
 */
public final class AdDebugConfig {
    /**
     * A constant false, so every isDebugEnabled check fails in this build.
     */
    private static final boolean DEBUG = false;

    private AdDebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }
}
