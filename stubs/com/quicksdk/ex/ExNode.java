package com.quicksdk.ex;

/**
 * Stand-in for the host framework's names of the steps an error is reported from.
 */
public enum ExNode {
    INIT, EXIT, PAY
}
