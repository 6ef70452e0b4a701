package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's float view logout answer (see ValnonorSDKManager).
 */
public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack logoutcallback);

    void logoutError(LogoutErrorMsg logoutErrorMsg);
}
