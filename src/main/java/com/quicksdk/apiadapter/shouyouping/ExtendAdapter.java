/*
 * Answers the framework's extension calls for this channel. callFunction and isFunctionSupported
 * report nothing as supported, while callFunctionWithParams and its callback variant route code
 * 105 to a real-name and age report. That report reads the age and adult flags that setAgeChannel
 * and setAdultChannel stored earlier and hands them to the callback as JSON. It then writes them
 * onto the logged-in user's info and passes that info to a plugin call.
 */
package com.quicksdk.apiadapter.shouyouping;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展接口函数对接类
 *
 */
public class ExtendAdapter implements IExtendAdapter {

    private String tag = ActivityAdapter.tag;
    /**
     * Both fields keep their defaults, 0 and false, until the setters run, and the report sends
     * whatever they hold at that time.
     */
    private int ageChannel;
    private boolean adultChannel;

    /**
     * 配置上报的年龄
     *
     * @param age
     */
    public void setAgeChannel(int age) {
        ageChannel = age;
    }

    /**
     * 配置是否已实名
     *
     * @param isAdult
     */
    public void setAdultChannel(boolean isAdult) {
        adultChannel = isAdult;
    }

    @Override
    public String callFunction(final Activity activity, int code) {
        Log.d(tag, "callFunction:" + code);
        //此接口不支持使用
        return "";
    }

    @Override
    public boolean isFunctionSupported(int code) {
        // 此接口不支持使用
        return false;
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    private void getVerifiedInfo(final Activity activity, BaseCallBack baseCallBack) {
        // With no logged-in user nothing is reported and the callback is never invoked.
        if (UserAdapter.getInstance().getUserInfo(activity) == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        boolean adult = adultChannel;//是否实名
        int age = ageChannel;
        try {
            jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jsonObject.put("age", age);
            jsonObject.put("realName", adult);
            jsonObject.put("resumeGame", true);
            jsonObject.put("other", "");
        } catch (JSONException e) {

        }
        Log.d(tag, jsonObject.toString());
        if (baseCallBack != null) {
            baseCallBack.onSuccess(jsonObject);
        }
        // The user info gets coarse strings: adult true gives "1", age 20 gives "18" and age 17
        // gives "0".
        UserAdapter.getInstance().getUserInfo(activity).setRealName(adult ? "1" : "0");
        UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    @Override
    public void callFunctionWithParams(Activity activity, int code, Object... params) {
        // Uses a null callback, which getVerifiedInfo checks for before calling onSuccess.
        callFunctionWithParamsCallBack(activity, code, null, params);
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int code, BaseCallBack baseCallBack, Object... params) {
        // Codes other than 105 do nothing, and params are never read.
        if (code == 105) {
            getVerifiedInfo(activity, baseCallBack);
        }
    }
}
