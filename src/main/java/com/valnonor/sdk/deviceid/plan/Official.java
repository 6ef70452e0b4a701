/*
 * First plan: asks the Mdid SDK for OAID, VAID and AAID on Android 10 and above, and reports
 * failure at once on older versions. InitSdk returns a code handled in onRequest and may later
 * call OnSupport with a supplier. For the deferred-result code a background thread runs onWorker,
 * which calls OnSupport with no supplier after half the IDHelper timeout. The chain then moves on
 * even if the SDK never answers.
 */
package com.valnonor.sdk.deviceid.plan;

import android.app.Application;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.valnonor.sdk.deviceid.IDHelper;
import com.valnonor.sdk.deviceid.callback.IDResultListener;
import com.valnonor.sdk.deviceid.utils.Utils;
import com.valnonor.sdk.deviceid.utils.Worker;

import java.util.concurrent.atomic.AtomicBoolean;

public class Official extends Worker implements IIdentifierListener {

    /**
     * Both the SDK callback and the deferred-result worker can call OnSupport, and this flag lets
     * only the first one through. It is atomic because the two calls run on different threads.
     */
    private final AtomicBoolean isNotified = new AtomicBoolean(false);
    private final IDResultListener listener;

    public Official(Application application, IDResultListener listener) {
        this.listener = listener;
        if (Utils.isAndroidQ_29()) {
            onRequest(MdidSdkHelper
                    .InitSdk(application, true, this));
        } else {
            OnSupport(false, null);
        }
    }

    /**
     * Every code except the deferred one is logged and treated as failure at once. The deferred
     * one returns without notifying, leaving the answer to the SDK callback or the timeout thread.
     */
    private void onRequest(int errorCode) {
        switch (errorCode) {
            case 1008610:
                Log.e(IDHelper.TAG, "INIT_ERROR_BEGIN");
                break;
            case 1008611:
                Log.e(IDHelper.TAG, "不支持的设备厂商");
                break;
            case 1008613:
                Log.e(IDHelper.TAG, "加载配置文件出错");
                break;
            case 1008612:
                Log.e(IDHelper.TAG, "不支持的设备");
                break;
            case 1008614:
                Log.e(IDHelper.TAG, "延迟回调结果");
                new Thread(this).start(); // 延迟通知
                return;
            case 1008615:
                Log.e(IDHelper.TAG, "调用出错");
                break;
            default:
                Log.e(IDHelper.TAG, "UNKNOWN: " + errorCode);
                break;
        }
        OnSupport(false, null);
    }

    @Override
    public void OnSupport(boolean isSupport,
                          IdSupplier supplier) {
        // getAndSet makes the check and the mark one step, so a second caller returns here.
        if (isNotified.getAndSet(true)) {
            return;
        }
        // A missing supplier means no identifiers, whether from an old Android version, an init
        // error code or the timeout.
        if (Utils.isEmpty(supplier)) {
            listener.onFailure();
            return;
        }
        IDHelper.getIdInfo().setAAID(supplier.getAAID());
        IDHelper.getIdInfo().setVAID(supplier.getVAID());
        IDHelper.getIdInfo().setOAID(supplier.getOAID());
        listener.onSuccess();
    }

    @Override
    protected void onWorker() {
        // With the default 3000 ms this waits 1500 ms, half of IDHelper's wait, leaving the other
        // half for CNOaid and Device before IDHelper's onWorker ends the run.
        Utils.sleep(IDHelper.getTimeout() / 2);
        OnSupport(false, null);
    }
}
