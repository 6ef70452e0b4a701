/*
 * Third plan: reads the MAC address and the WebView user-agent string into IdInfo. The constructor
 * only posts itself to the main handler, so the work and its callback run later on the main
 * thread, where a WebView has to be created.
 */
package com.valnonor.sdk.deviceid.plan;

import android.app.Application;
import android.webkit.WebView;

import com.valnonor.sdk.deviceid.IDHelper;
import com.valnonor.sdk.deviceid.callback.IDResultListener;
import com.valnonor.sdk.deviceid.utils.MAC;
import com.valnonor.sdk.deviceid.utils.Worker;

public class Device extends Worker {

    private final Application application;
    private final IDResultListener listener;

    public Device(Application application, IDResultListener listener) {
        this.application = application;
        this.listener = listener;
        IDHelper.getMainHandler().post(this);
    }

    private void onRequestMacAddress() {
        try {
            // Each read has its own catch, so a failed MAC read still lets the user agent be tried
            // and the chain still gets onSuccess.
            IDHelper.getIdInfo().setMACID(new MAC().get(application));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void onRequestUserAgent() {
        try {
            WebView webView = new WebView(application);
            String ua = webView.getSettings().getUserAgentString();
            IDHelper.getIdInfo().setUAID(ua);
            // The WebView is only needed for its settings string, so it is destroyed right after.
            webView.destroy();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onError(Throwable ex) {
        super.onError(ex);
        // Reports failure so that IDHelper still ends the run.
        listener.onFailure();
    }

    @Override
    protected void onWorker() {
        onRequestMacAddress();
        onRequestUserAgent();
        listener.onSuccess();
    }
}
