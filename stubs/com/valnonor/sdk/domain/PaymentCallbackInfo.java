package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's paid answer (see ValnonorSDKManager); the adapter reads none
 * of it.
 */
public class PaymentCallbackInfo {
}
