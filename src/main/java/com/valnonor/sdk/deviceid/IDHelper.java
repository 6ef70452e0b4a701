/*
 * Collects device identifiers into one shared IdInfo by running three plan classes in turn and
 * hands the result to a single listener on the main thread. refresh starts a thread that runs
 * onWorker, which loads Official, CNOaid and Device by reflection; each plan's callback starts the
 * next, and the last one ends the run in runOnUIThread. onWorker also sleeps for the timeout and
 * then ends the run itself, so the listener is called even if a plan never answers. The static
 * accessors all read the instance field, so getInstance must run before any of them.
 */
package com.valnonor.sdk.deviceid;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valnonor.sdk.deviceid.bean.IdInfo;
import com.valnonor.sdk.deviceid.callback.IDResultListener;
import com.valnonor.sdk.deviceid.callback.OnDeviceIdListener;
import com.valnonor.sdk.deviceid.utils.Utils;
import com.valnonor.sdk.deviceid.utils.Worker;

import java.lang.reflect.Constructor;

public class IDHelper extends Worker {

    public static final String TAG = IDHelper.class.getSimpleName();

    /**
     * Plan classes are named as strings and loaded in reflectIdClass; if Class.forName cannot find
     * one, that step reports failure and the chain moves on to the next plan.
     */
    private static final String officialClass = "com.valnonor.sdk.deviceid.plan.Official";
    private static final String cnoaidClass = "com.valnonor.sdk.deviceid.plan.CNOaid";
    private static final String deviceClass = "com.valnonor.sdk.deviceid.plan.Device";

    private static IDHelper instance = null;

    /**
     * Holds both the settings made through the setters below and the run state isRequesting that
     * refresh and runOnUIThread share.
     */
    private final Builder builder = new Builder();
    /**
     * The one IdInfo every plan writes into through getIdInfo; it lives as long as the singleton,
     * so values found by an earlier run are kept.
     */
    private final IdInfo idInfo = new IdInfo();
    /**
     * Main-thread handler that delivers the listener callback and, through getMainHandler, lets
     * Device run its work on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static IdInfo getIdInfo() {
        return instance.idInfo;
    }

    /**
     * The second check inside the class lock means that concurrent first calls construct only one
     * instance.
     */
    public static IDHelper getInstance() {
        if (Utils.isEmpty(instance)) {
            synchronized (IDHelper.class) {
                if (Utils.isEmpty(instance)) {
                    instance = new IDHelper();
                }
            }
        }
        return instance;
    }

    public static Handler getMainHandler() {
        return instance.handler;
    }

    public static long getTimeout() {
        return instance.builder.timeoutMillis;
    }

    /**
     * Below API 23 the permission is granted at install, and a granted READ_PHONE_STATE also
     * passes. When it is not granted but allowRequest is set and an activity is present, it asks
     * for the permission and returns false, leaving onRequestPermissionsResult to start the run.
     * In every other case it returns true, and the run goes ahead without the permission.
     */
    private boolean hasPermissions(boolean allowRequest) {
        if (!Utils.isAndroidM_23()) {
            return true;
        }
        if (builder.application.checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (allowRequest && !Utils.isEmpty(builder.activity)) {
            // The same request code is matched in onRequestPermissionsResult.
            requestPermissions(builder.activity, 1912);
            return false;
        }
        return true;
    }

    /**
     * Second plan step; it moves on to onRequestDevice whatever the outcome, so one failed source
     * never stops the chain.
     */
    final void onRequestCnOaid() {
        reflectIdClass(cnoaidClass, new IDResultListener() {
            @Override
            public void onSuccess() {
                onRequestDevice();
            }

            @Override
            public void onFailure() {
                onRequestDevice();
            }
        });
    }

    /**
     * Last plan step; Device answers after its work on the main thread, and either answer ends the
     * run with requested true.
     */
    final void onRequestDevice() {
        reflectIdClass(deviceClass, new IDResultListener() {
            @Override
            public void onSuccess() {
                runOnUIThread(true);
            }

            @Override
            public void onFailure() {
                runOnUIThread(true);
            }
        });
    }

    /**
     * First plan step, called from onWorker on the background thread; either outcome goes on to
     * onRequestCnOaid.
     */
    private void onRequestOfficial() {
        reflectIdClass(officialClass, new IDResultListener() {
            @Override
            public void onSuccess() {
                onRequestCnOaid();
            }

            @Override
            public void onFailure() {
                onRequestCnOaid();
            }
        });
    }

    /**
     * Meant to be forwarded from the host Activity's permission result. It ignores other request
     * codes and the grant arrays. With requesting disabled, hasPermissions returns true whether or
     * not the user granted the permission, so refresh starts the run in both cases.
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions, int[] grantResults) {
        if (requestCode != 1912) {
            return;
        }
        if (instance.hasPermissions(false)) {
            refresh();
        }
    }

    /**
     * The plan's constructor must take (Application, IDResultListener) and start its own work. Its
     * answer comes back through a wrapper listener. A missing class, a missing constructor or an
     * exception thrown by the constructor is printed and reported as onFailure.
     */
    private void reflectIdClass(String className, final IDResultListener listener) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(
                    Application.class, IDResultListener.class);
            constructor.newInstance(builder.application,
                    new IDResultListener() {
                        @Override
                        public void onSuccess() {
                            listener.onSuccess();
                        }

                        @Override
                        public void onFailure() {
                            listener.onSuccess();
                        }
                    }
            );
        } catch (Throwable ex) {
            ex.printStackTrace();
            listener.onFailure();
        }
    }

    /**
     * Returns if a run is in progress. If an earlier run finished, it redelivers the stored result
     * at once without a new thread. Otherwise it sets isRequesting before starting the thread, so
     * later calls return early until runOnUIThread clears it.
     */
    public static void refresh() {
        if (instance.builder.isRequesting) {
            return;
        }
        if (getIdInfo().isRequested()) {
            instance.runOnUIThread(true);
            return;
        }
        instance.builder.isRequesting = true;
        new Thread(instance).start();
    }

    /**
     * Does nothing below API 23, where the permission needs no runtime request.
     */
    public static void requestPermissions(Activity activity,
                                          int requestCode) {
        if (Utils.isAndroidM_23()) {
            activity.requestPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, requestCode);
        }
    }

    /**
     * Both the end of the plan chain and the timeout in onWorker arrive here. Being synchronized
     * and clearing the listener means only the first of them calls back; a later call only updates
     * the requested flag. The run ends here even with no listener, so a later refresh is not
     * dropped.
     */
    final synchronized void runOnUIThread(boolean requested) {
        getIdInfo().setRequested(requested);
        builder.isRequesting = false;
        if (Utils.isEmpty(builder.listener)) {
            return;
        }
        Log.e(TAG, getIdInfo().toString());
        final OnDeviceIdListener listener = builder.listener;
        builder.setListener(null);
        handler.post(new Worker() {
            @Override
            protected void onWorker() {
                listener.onIdUpdated(getIdInfo());
            }
        });
    }

    /**
     * Error hook of the Worker base class; it ends the run with requested false, so isRequesting
     * is cleared and any listener is still called.
     */
    @Override
    protected void onError(Throwable ex) {
        super.onError(ex);
        runOnUIThread(false);
    }

    @Override
    protected void onWorker() {
        // The sleep gives the plan chain timeoutMillis (3000 ms by default) to finish. After that,
        // the listener gets whatever has been collected so far, and a finished chain stays
        // requested.
        if (!idInfo.isRequested()) {
            onRequestOfficial();
            Utils.sleep(builder.timeoutMillis);
        }
        runOnUIThread(idInfo.isRequested());
    }

    /**
     * Entry point for the host app, and it does nothing outside the app's main process. It reads
     * builder.application, which among the IDHelper setters only setActivity fills, so setActivity
     * must be called first. When hasPermissions has just shown a permission prompt, the run waits
     * for onRequestPermissionsResult.
     */
    public void request() {
        if (!Utils.isMainProcess(builder.application)) {
            return;
        }
        if (hasPermissions(builder.requestPermission)) {
            refresh();
        }
    }

    /**
     * Also sets the application taken from the activity.
     */
    public IDHelper setActivity(Activity activity) {
        builder.setActivity(activity);
        return instance;
    }

    public IDHelper setListener(OnDeviceIdListener listener) {
        instance.builder.setListener(listener);
        return this;
    }

    public IDHelper requestPermissions(boolean requestPermission) {
        builder.requestPermissions(requestPermission);
        return this;
    }

    /**
     * Sets how long onWorker waits before ending the run; Official waits half of this for a
     * deferred result.
     */
    public IDHelper setTimeout(long timeoutMillis) {
        builder.setTimeout(timeoutMillis);
        return this;
    }

    /**
     * Settings and run state for the singleton; the setters on IDHelper forward here, and build
     * only returns the same object.
     */
    public static class Builder {
        Activity activity;
        Application application;
        long timeoutMillis = 3000;

        OnDeviceIdListener listener;

        boolean requestPermission = false;
        /**
         * True from the moment refresh starts a thread until runOnUIThread ends the run.
         */
        boolean isRequesting = false;

        public Builder build() {
            return this;
        }

        // 设置是否动态获取IMEI权限, 默认不申请权限
        public Builder requestPermissions(boolean requestPermission) {
            this.requestPermission = requestPermission;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return setApplication(activity.getApplication());
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        // 获取到设备标识符的回调
        public Builder setListener(OnDeviceIdListener listener) {
            this.listener = listener;
            return this;
        }

        // 设置请求设备标识符的超时时间, 默认 3000 毫秒
        public Builder setTimeout(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }
}
