package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;

import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/**
 * Stand-in for the channel's sign-in and payment service, which no registry serves. There is no
 * account server and no billing behind it: a login answers with the account last set through
 * setAccount, the float view is only the listener it keeps, and a payment answers unpaid unless a
 * test's own call to setPaid has turned payment on.
 */
public class ValnonorSDKManager {

    private static ValnonorSDKManager instance;

    private String userId;
    private String userName;
    private boolean paid = false;
    private OnLogoutListener floatViewListener;

    public static synchronized ValnonorSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ValnonorSDKManager();
        }
        return instance;
    }

    /**
     * The account that the next login signs in with; a null userId means no account.
     */
    public void setAccount(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void login(Activity activity, OnLoginListener listener) {
        if (userId == null) {
            listener.loginError(new LoginErrorMsg("no account"));
        } else {
            listener.loginSuccess(new LogincallBack(userId, userName));
        }
    }

    public void showFloatView(OnLogoutListener listener) {
        floatViewListener = listener;
    }

    /**
     * Plays the player's tap on the float view's logout.
     */
    public void tapFloatViewLogout() {
        if (floatViewListener != null) {
            floatViewListener.logoutSuccess(new LogoutcallBack());
        }
    }

    public void recycle() {
        floatViewListener = null;
    }

    public void showPay(Activity activity, String roleId, String price, String serverId,
                        String goodsName, String goodsDesc, String ext, OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg("unpaid"));
        }
    }
}
