package app;

/**
 * Marks an activity over which AppOpenManager never shows an app-open ad.
 */
public interface AdFreeActivity {
}
