/*
 * Callback a plan uses to tell IDHelper it has finished, successfully or not.
 */
package com.valnonor.sdk.deviceid.callback;

public interface IDResultListener {
    void onSuccess();
    void onFailure();
}
