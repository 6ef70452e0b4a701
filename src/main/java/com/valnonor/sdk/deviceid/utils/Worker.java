/*
 * Subclasses put their work in onWorker and may override onError, which by default only prints the
 * stack trace.
 */
package com.valnonor.sdk.deviceid.utils;

/**
 * A Runnable whose failures, of any kind, go to onError instead of ending the thread.
 */
public abstract class Worker implements Runnable {

    @Override
    public void run() {
        try {
            onWorker();
        } catch (Throwable ex) {
            onError(ex);
        }
    }

    protected abstract void onWorker();

    protected void onError(Throwable ex) {
        ex.printStackTrace();
    }
}
