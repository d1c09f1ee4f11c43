package app.core;

import android.app.Application;

/**
 * Application base that each app extends with its own override value.
 */
public abstract class BaseApplication extends Application {

    /**
     * Each subclass supplies its own value; no default is given here.
     */
    public abstract String getOverrideValue();
}
