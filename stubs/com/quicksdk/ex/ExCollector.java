package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for the host framework's error reporting: no report server here, so it logs.
 */
public class ExCollector {

    public static void reportError(Throwable throwable, ExNode node) {
        Log.e("QuickSDK", "reportError " + node, throwable);
    }
}
