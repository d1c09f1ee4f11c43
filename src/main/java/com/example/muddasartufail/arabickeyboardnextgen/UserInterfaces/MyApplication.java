/*
 * Application subclass that starts app-open ads with the ad unit from resources when the process
 * starts. getOverrideValue returns null. It also holds one keyboard visibility listener, which
 * callers set, read and clear.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces;

import app.core.BaseApplication;
import app.listener.KeyboardVisibilityListener;

import com.module.appcommonsmodule.OpenAds.AppOpenManager;
import com.nextgex.fast.arabic.english.keyboard.R;

public class MyApplication extends BaseApplication {

    @Override
    public String getOverrideValue() {
        return null;
    }

    /**
     * Holds a single listener: setDelegate replaces any earlier one, and clearDelegate drops the
     * reference.
     */
    private KeyboardVisibilityListener delegate;

    public void setDelegate(KeyboardVisibilityListener delegate) {
        this.delegate = delegate;
    }

    public KeyboardVisibilityListener getDelegate() {
        return delegate;
    }

    public void clearDelegate() {
        delegate = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this, getString(R.string.app_open_ad_unit));
    }

}
