/*
 * Receives the shared IdInfo on the main thread once a run ends.
 */
package com.valnonor.sdk.deviceid.callback;

import com.valnonor.sdk.deviceid.bean.IdInfo;

public interface OnDeviceIdListener {
    void onIdUpdated(IdInfo info);
}
