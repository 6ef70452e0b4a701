/*
 * Handles channel initialisation and exit and reports both to the framework's notifiers. init only
 * obtains the channel SDK manager instance and reports success unless that throws, while exit
 * reports success straight away with no channel dialog. Each outcome has a success method and
 * failure methods that take either a Throwable, whose stack trace is logged, or a message string.
 * printThrowableInfo is static, so PayAdapter uses it too.
 */
package com.quicksdk.apiadapter.shouyouping;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.valnonor.sdk.ValnonorSDKManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 初始化、退出接口对接类
 *
 */
public class SdkAdapter implements ISdkAdapter {

    /**
     * Copied from ActivityAdapter.tag when this class initialises, so it holds the channel tag
     * only if onApplicationInit ran first.
     */
    private static String tag = ActivityAdapter.tag;
    /**
     * Nothing here changes it, so isShowExitDialog reports false.
     */
    private boolean channelHasExitDialog = false;


    @Override
    public void init(Activity activity) {
        Log.d(tag, "init");
        try {
            // 初始化SDK
            ValnonorSDKManager.getInstance(activity);
            initSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(tag, "exit");
        try {
            // Exit needs no channel call, so success is reported at once; the catch covers
            // exceptions thrown from the notifier.
            exitSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    //是否展示SDK退出框
    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        //quicksdk 的对接接口参考版本
        return "7";
    }

    @Override
    public String getChannelSdkVersion() {
        return "7.0.2";
    }

    @Override
    public void checkUpdate(Activity activity) {
        //检查应用更新
    }

    //初始化成功结果反馈
    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    //初始化失败结果反馈
    public void initFailed(Throwable throwable) {
        Log.e(tag, "init failed");
        printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // The framework receives the exception message and an empty second argument.
            QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message is sent as an empty string.
            QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    //退出成功结果反馈
    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    //退出失败结果反馈
    public void exitFailed(Throwable throwable) {
        Log.e(tag, "exit failed");
        printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    //退出失败结果反馈
    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public static void printThrowableInfo(Throwable e) {
        Log.e(tag, "====printThrowableInfo begin====");
        // The stack trace is written into a string so it goes to the Android log as one entry
        // between the begin and end markers.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Log.e(tag, sw.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
