/*
 * Each line joins the kind and the outcome with the notifier's arguments, separated by single
 * spaces. So an empty argument shows as a double space, and a null one as "null". The tests pass a
 * list's add as the consumer; Example passes System.out::println.
 */
package com.quicksdk.apiadapter.shouyouping;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.util.function.Consumer;

/**
 * The game's part of the host framework: sets every notifier, each answer becoming one line such
 * as "login onSuccess 1001".
 */
final class Answers {

    static void install(final Consumer<String> out) {
        // Every notifier is set on the QuickSDK singleton, which the adapters read when they
        // answer.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                out.accept("init onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                // The trace is dropped here and in every other onFailed.
                out.accept("init onFailed " + message);
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                out.accept("exit onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                out.accept("exit onFailed " + message);
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The UID comes first, then the user name: "login onSuccess 1001 player".
                out.accept("login onSuccess " + userInfo.getUID() + " " + userInfo.getUserName());
            }

            @Override
            public void onFailed(String message, String trace) {
                out.accept("login onFailed " + message);
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                out.accept("logout onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                out.accept("logout onFailed " + message);
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The SDK order ID, the CP order ID, then the extras: "pay onSuccess o1 cp1 x".
                out.accept("pay onSuccess " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderID) {
                out.accept("pay onCancel " + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                // The CP order ID comes before the message, so a missing order gives two spaces
                // after "pay onFailed".
                out.accept("pay onFailed " + cpOrderID + " " + message);
            }
        });
    }
}
