package com.quicksdk.notifier;

/**
 * Stand-in for the host framework's notifier: the game's side of the answer.
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
