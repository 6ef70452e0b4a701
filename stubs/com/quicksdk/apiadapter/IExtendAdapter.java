package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

/**
 * Stand-in for the host framework's adapter type for the extra functions, called by code.
 */
public interface IExtendAdapter {
    String callFunction(Activity activity, int code);

    boolean isFunctionSupported(int code);

    void callFunctionWithParams(Activity activity, int code, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int code, BaseCallBack baseCallBack, Object... params);
}
