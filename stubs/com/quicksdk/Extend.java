package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the host framework's plug-in bus: no other plug-ins are loaded, so it logs what it
 * is handed.
 */
public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int code, Object... params) {
        Log.i("QuickSDK", "callPlugin " + code + " " + Arrays.toString(params));
    }
}
