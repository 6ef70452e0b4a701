package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's error answer (see ValnonorSDKManager).
 */
public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
