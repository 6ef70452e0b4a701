/*
 * Connects the host framework's login and logout to the Valnonor channel SDK. login asks the
 * channel SDK, turns its callback into a UserInfo and passes success or failure on to QuickSDK's
 * login notifier. One shared instance, built on the first getInstance call through the holder
 * class, keeps that user between calls. So getUserInfo gives null before login and again after
 * logoutSuccessed. When the matching notifier is not set, each feedback method only logs.
 */
package com.quicksdk.apiadapter.shouyouping;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.UserInfo;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.OnLoginListener;

/**
 * 用户接口对接类
 *
 */
public class UserAdapter implements IUserAdapter {

    private String tag = ActivityAdapter.tag;
    /**
     * Set by a successful login and cleared by a logout. ActivityAdapter and ExtendAdapter read it
     * to tell whether a user is in.
     */
    private UserInfo userInfo;

    @Override
    public void login(Activity activity) {
        Log.d(tag, "login");
        ValnonorSDKManager.getInstance(activity).login(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                UserInfo info = new UserInfo();
                info.setUID(logincallBack.userId);
                info.setUserName(logincallBack.userName);
                // Stored before loginSuccessed runs, because that method hands this field, not the
                // local, to the notifier.
                userInfo = info;
                loginSuccessed();
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                loginFailed(loginErrorMsg.msg);
            }
        });
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    //登录成功反馈
    public void loginSuccessed() {
        Log.d(tag, "login successed");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
        }
    }

    //登录失败反馈
    public void loginFailed(String msg) {
        Log.e(tag, "login failed:" + msg);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null message becomes an empty one, and the trace argument is always empty.
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    //注销成功反馈
    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        // Cleared before notifying, so a notifier that reads getUserInfo already sees no user.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    //注销失败反馈
    public void logoutFailed(String msg) {
        Log.e(tag, "logout failed:" + msg);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }
}
