package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the phone maker's ID service SDK, a device service that no device here has. It
 * answers "device not supported" (1008612), unless IDs have been put on it with setIds to play a
 * phone that has the service: then it answers "result deferred" (1008614) and hands them over from
 * another thread.
 */
public class MdidSdkHelper {

    private static volatile IdSupplier supplier;

    public static void setIds(final String oaid, final String aaid, final String vaid) {
        supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }
        };
    }

    public static void clearIds() {
        supplier = null;
    }

    /**
     * Context and isLogOn are ignored here, whereas the maker's SDK reaches the device's ID
     * service through the context.
     */
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        final IdSupplier ids = supplier;
        if (ids == null) {
            return 1008612;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, ids);
            }
        }).start();
        return 1008614;
    }
}
