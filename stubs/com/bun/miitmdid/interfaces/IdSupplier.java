package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the phone maker's ID service answer (see MdidSdkHelper).
 */
public interface IdSupplier {
    String getOAID();

    String getAAID();

    String getVAID();
}
