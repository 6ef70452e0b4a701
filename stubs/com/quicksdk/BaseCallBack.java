package com.quicksdk;

/**
 * Stand-in for the host framework's callback, which the game hands to the extend adapter.
 */
public interface BaseCallBack {
    void onSuccess(Object... args);
}
