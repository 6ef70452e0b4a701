package com.github.gzuliyujiang.oaid;

import android.content.Context;

/**
 * Part of a small replacement for an open-source device ID library that no registry here serves,
 * written from its callers. The OAID comes from a phone maker's service, a device part that no
 * device here has, so it is never supported.
 */
public class DeviceID {

    /**
     * Always false here, whereas the library checks the phone maker's service.
     */
    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
