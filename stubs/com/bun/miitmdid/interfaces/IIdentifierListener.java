package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the phone maker's ID service callback (see MdidSdkHelper).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
