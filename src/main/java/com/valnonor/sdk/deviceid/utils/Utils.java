/*
 * Static helpers for the device-ID code: null and empty checks, API-level tests, a main-process
 * check and a sleep that returns quietly when interrupted.
 */
package com.valnonor.sdk.deviceid.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class Utils {

    /**
     * True for null and for an empty CharSequence.
     */
    public static boolean isEmpty(Object object) {
        // Any other object, an empty collection included, counts as empty only when it is null.
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        return object == null;
    }

    public static String fmtNull(String value) {
        return value == null ? "" : value;
    }

    public static boolean isAndroidM_23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAndroidQ_29() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // From API 28 the name is read directly; before that it is found by matching this pid
        // among the running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName;
                }
            }
        }
        // Called on the package name, so a name still null here gives false rather than throwing.
        return context.getPackageName().equals(processName);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
