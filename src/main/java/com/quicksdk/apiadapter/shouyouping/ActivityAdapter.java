/*
 * Bridges the host activity's lifecycle into the channel SDK. onApplicationInit stores the
 * application context and builds the log tag that the other adapters copy. onResume shows the
 * channel floating view once a user is logged in and routes its logout results to UserAdapter.
 * onDestroy clears the stored context and recycles the channel SDK manager, while the remaining
 * lifecycle hooks only log. The one instance comes from a lazily created holder.
 */
package com.quicksdk.apiadapter.shouyouping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLogoutListener;

/**
 * Activity处理接口对接类
 *
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set in onApplicationInit and cleared in onDestroy, so getResId only works between those two
     * calls.
     */
    private static Context mContext;
    /**
     * Stays empty until onApplicationInit runs; adapters that copy it while initialising keep
     * whatever value it has at that moment.
     */
    public static String tag = "";

    /**
     * Looks a resource up by name and type, such as a layout given by its string name, in the
     * app's own package; as with Resources.getIdentifier, 0 means no match.
     */
    public static int getResId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    /**
     * 在Application的onCreate里调用
     */

    @Override
    public void onApplicationInit(Context context) {
        mContext = context;
        tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(tag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(tag, "onCreate");
        //在主Activity的onCreate里调用
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(tag, "onStart");
        //在主Activity的onStart里调用
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume");
        //在主Activity的onResume里调用
        if(UserAdapter.getInstance().getUserInfo(activity) != null){
            ValnonorSDKManager.getInstance(activity).showFloatView(new OnLogoutListener() {
                @Override
                public void logoutSuccess(LogoutcallBack logoutcallback) {
                    UserAdapter.getInstance().logoutSuccessed();
                }
                @Override
                public void logoutError(LogoutErrorMsg logoutErrorMsg) {
                    UserAdapter.getInstance().logoutFailed("logoutError");
                }
            });
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause");
        //在主Activity的onPause里调用
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(tag, "onStop");
        //在主Activity的onStop里调用
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(tag, "onRestart");
        //在主Activity的onRestart里调用
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(tag, "onDestroy");
        //在主Activity的onDestroy里调用
        //防止内存泄露
        mContext = null;
        ValnonorSDKManager.getInstance(activity).recycle();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");
        //在主Activity的onNewIntent里调用
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
        //在主Activity的onActivityResult里调用
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }
}
