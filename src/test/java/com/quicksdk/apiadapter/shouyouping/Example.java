/*
 * Runs one game session on Robolectric in the order a host would: app init and the activity's
 * start, SDK init, login, pay, real-name function 105 and a device ID request. It then ends with
 * the float view's logout, exit and the activity's end. Notifier answers and log lines all go to
 * standard output, so the run is read rather than asserted; nothing here checks a result. The
 * device ID step waits until its listener has answered.
 */
package com.quicksdk.apiadapter.shouyouping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.deviceid.IDHelper;
import com.valnonor.sdk.deviceid.bean.IdInfo;
import com.valnonor.sdk.deviceid.callback.OnDeviceIdListener;
import com.valnonor.sdk.deviceid.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Plays the host framework's part in a game: loads the adapters, forwards the game's calls and
 * prints every answer. Run it with: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Robolectric's log lines go to standard output, next to the notifier answers.
        ShadowLog.stream = System.out;
        Answers.install(System.out::println);

        // 1. the host's config, app init and the main activity's start
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "shouyouping");
        // These two values build the callback URL printed after the pay.
        AppConfig.getInstance().setChannelType(1024);
        AppConfig.getInstance().setProductCode("10086001");
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityAdapter.getInstance().onCreate(activity);
        ActivityAdapter.getInstance().onStart(activity);
        // No user is in yet, so this onResume shows no float view; the one after login does, and
        // the logout tap at step 7 needs it.
        ActivityAdapter.getInstance().onResume(activity);

        // 2. init
        SdkAdapter.getInstance().init(activity);

        // 3. login, then the float view once a user is in
        ValnonorSDKManager.getInstance(activity).setAccount("1001", "player");
        // The channel logs in the account set above, so this answers "login onSuccess 1001
        // player".
        UserAdapter.getInstance().login(activity);
        ActivityAdapter.getInstance().onResume(activity);

        // 4. pay
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID("cp-20261216-1");
        orderInfo.setGoodsName("Gold");
        orderInfo.setGoodsDesc("60 gold");
        orderInfo.setCount(60);
        orderInfo.setAmount(6);
        orderInfo.setExtrasParams("extras");
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setGameRoleID("role-7");
        roleInfo.setServerID("s1");
        PayAdapter.getInstance().pay(activity, "order-1", "", orderInfo, roleInfo);
        System.out.println("goods " + PayAdapter.getInstance().getGoodsDes()
                + ", callback " + PayAdapter.getInstance().getCallbackURL());

        // 5. real-name info
        ExtendAdapter.getInstance().setAgeChannel(20);
        ExtendAdapter.getInstance().setAdultChannel(true);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                System.out.println("105 onSuccess " + Arrays.toString(args));
            }
        });

        // 6. device IDs, on a phone that has the maker's ID service
        MdidSdkHelper.setIds("oaid-1", "aaid-1", "vaid-1");
        // An array, so the anonymous listener can hand its answer to the wait loop below.
        final IdInfo[] ids = new IdInfo[1];
        IDHelper.getInstance().setActivity(activity).setListener(new OnDeviceIdListener() {
            @Override
            public void onIdUpdated(IdInfo info) {
                ids[0] = info;
                System.out.println("onIdUpdated " + info);
            }
        }).request();
        // The listener runs on the main looper, which Robolectric runs only when it is idled, so
        // the loop idles it every 10 ms. If no answer comes, the loop never ends.
        while (ids[0] == null) {
            Utils.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 7. the float view's logout, exit and the activity's end
        ValnonorSDKManager.getInstance(activity).tapFloatViewLogout();
        // Exit answers through the exit notifier at once, as in AdaptersTest.
        SdkAdapter.getInstance().exit(activity);
        ActivityAdapter.getInstance().onPause(activity);
        ActivityAdapter.getInstance().onStop(activity);
        ActivityAdapter.getInstance().onDestroy(activity);
    }
}
