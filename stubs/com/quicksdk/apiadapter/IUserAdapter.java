package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the host framework's adapter type for the player's account.
 */
public interface IUserAdapter {
    void login(Activity activity);

    UserInfo getUserInfo(Activity activity);
}
