/*
 * Starts a channel payment for a game order and reports its outcome to the framework's pay
 * notifier. pay stores the order in this singleton's fields, builds the role, price, server, goods
 * and order-id strings, and opens the channel pay screen. The listener then calls paySuccessed or
 * payFailed, which read those same fields, so a result is reported against whichever order pay
 * stored most recently. Failures before the screen opens, including thrown exceptions, also go
 * through payFailed.
 */
package com.quicksdk.apiadapter.shouyouping;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/**
 * 支付接口对接类
 *
 */
public class PayAdapter implements IPayAdapter {

    private String tag = ActivityAdapter.tag;

    /**
     * Framework order ID from the latest pay call; when it is empty, getOrderId falls back to the
     * game's own order ID.
     */
    private String orderID;
    private OrderInfo orderInfo;

    @Override
    public void pay(Activity activity, String orderID, String channelOrderID, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");
        // Set first so that every failure below reports this order's cpOrderID, not the last one's.
        this.orderID = orderID;
        this.orderInfo = orderInfo;
        if (orderInfo == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            // A null gameRoleInfo throws here and ends in the catch below, which reports the
            // failure.
            String roleId = gameRoleInfo.getGameRoleID();
            // The amount is cast to int before it becomes a string, so 6.0 gives "6" and 6.5 also
            // gives "6".
            String price = (int) orderInfo.getAmount() + "";
            String serverId = gameRoleInfo.getServerID();
            String goodsName = orderInfo.getGoodsName();
            String goodsDesc = orderInfo.getGoodsDesc();
            // Passed to the channel as its extra field: orderID when non-empty, otherwise the
            // cpOrderID.
            String ext = getOrderId();
            // 调起充值界面
            ValnonorSDKManager.getInstance(activity).showPay(activity, roleId, price, serverId,
                    goodsName, goodsDesc, ext, new OnPaymentListener() {
                        @Override
                        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                            paySuccessed();
                        }

                        @Override
                        public void paymentError(PaymentErrorMsg errorMsg) {
                            payFailed(errorMsg.msg);
                        }
                    });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        //提供给游戏方调起代币充值使用
    }

    @Override
    public String getPayParams() {
        return null;
    }

    //获取商品描述
    public String getGoodsDes() {
        // Prefixes the count only when it is not 1, so count 1 with goods "Gold" gives "Gold" and
        // count 3 gives "3Gold"; needs a stored orderInfo.
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    //获取订单号
    public String getOrderId() {
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    //获取回调地址
    public String getCallbackURL() {
        // Built from the configured channel type and product code, joined by slashes after a fixed
        // base.
        return "http://callback.sdk.quicksdk.net/callback/" + AppConfig.getInstance().getChannelType() + "/" + AppConfig.getInstance().getProductCode();
    }

    //充值成功反馈
    public void paySuccessed() {
        Log.d(tag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Reports the framework order ID first and the game's cpOrderID second, along with the
            // order's extras.
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    //充值失败反馈
    public void payFailed(Throwable throwable) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Logs the full stack trace through SdkAdapter and passes the exception message as the
            // failure text.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), throwable.getMessage(), "");
        }
    }

    public void payFailed(String msg) {
        Log.e(tag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Sends empty strings in place of a null orderInfo or a null message, which the
            // null-order path in pay relies on.
            String cpOrderID = orderInfo == null ? "" : orderInfo.getCpOrderID();
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, msg == null ? "" : msg, "");
        }
    }

    //充值取消反馈
    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
