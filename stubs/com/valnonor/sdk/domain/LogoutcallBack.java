package com.valnonor.sdk.domain;

/**
 * Stand-in for the channel service's logout answer (see ValnonorSDKManager); the adapter reads none
 * of it.
 */
public class LogoutcallBack {
}
