package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's login answer (see ValnonorSDKManager).
 */
public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
