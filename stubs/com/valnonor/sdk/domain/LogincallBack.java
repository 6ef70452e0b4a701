package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's signed-in account (see ValnonorSDKManager).
 */
public class LogincallBack {
    public String userId;
    public String userName;

    public LogincallBack(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
