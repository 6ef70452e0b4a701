package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's error answer (see ValnonorSDKManager).
 */
public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
