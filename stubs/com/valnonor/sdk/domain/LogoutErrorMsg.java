package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's logout error (see ValnonorSDKManager); the adapter reads none
 * of it.
 */
public class LogoutErrorMsg {
}
