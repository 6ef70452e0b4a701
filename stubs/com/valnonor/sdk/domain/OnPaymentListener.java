package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's payment answer (see ValnonorSDKManager).
 */
public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo mPaymentCallbackInfo);

    void paymentError(PaymentErrorMsg errorMsg);
}
