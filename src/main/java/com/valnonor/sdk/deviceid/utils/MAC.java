/*
 * Reads the MAC address from WifiManager's current connection info, looked up through the
 * application context rather than the context passed in.
 */
package com.valnonor.sdk.deviceid.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MAC {

    /**
     * The Wi-Fi MAC address. Since Android 6 the system gives 02:00:00:00:00:00 to apps.
     */
    public String get(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo().getMacAddress();
    }
}
