/*
 * Sets baseImgUrl to base_url plus "/img/" once at app start, before any activity runs.
 */
package com.jalrotro.dsx.activity;

import android.app.Application;

import com.jalrotro.dsx.R;

public class MyApplication extends Application {

    public static String baseImgUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        baseImgUrl = getString(R.string.base_url) + "/img/";
    }
}
