/*
 * Robolectric tests that drive the shouyouping adapters against the Valnonor channel SDK and
 * record each notifier answer, through Answers, as a line in a list. The adapters and the channel
 * SDK are shared singletons. So setUp resets the config, the channel's account and state and the
 * logged-in user before every test, then installs fresh notifiers. Each test calls the adapters as
 * the host would and compares the recorded lines, the user info or the logs.
 */
package com.quicksdk.apiadapter.shouyouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.BaseCallBack;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Notifier lines in call order; login() clears it, so tests see only what follows.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<String> jsons = new ArrayList<>();
    private final BaseCallBack callBack = new BaseCallBack() {
        @Override
        public void onSuccess(Object... args) {
            jsons.add(args[0].toString());
        }
    };
    private Activity activity;
    private ValnonorSDKManager channel;

    @Before
    public void setUp() {
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "shouyouping");
        // Channel type 24 and product code p1 become the last two parts of the callback URL
        // checked in orderHelpers.
        AppConfig.getInstance().setChannelType(24);
        AppConfig.getInstance().setProductCode("p1");
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = ValnonorSDKManager.getInstance(activity);
        // With no account on the channel, a later login fails with "no account", as
        // loginErrorReachesOnFailed shows.
        channel.setAccount(null, null);
        channel.recycle();
        // Runs before Answers.install, so its logout line goes to whatever notifiers were set
        // before, not to this test's list.
        UserAdapter.getInstance().logoutSuccessed();
        Answers.install(answers::add);
    }

    private void login() {
        channel.setAccount("1001", "player");
        UserAdapter.getInstance().login(activity);
        answers.clear();
    }

    /**
     * Only the count varies between orders, and it changes what getGoodsDes gives.
     */
    private static OrderInfo order(int count) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID("cp1");
        orderInfo.setGoodsName("Gold");
        orderInfo.setCount(count);
        orderInfo.setAmount(6.99);
        return orderInfo;
    }

    private static GameRoleInfo role() {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setGameRoleID("r1");
        roleInfo.setServerID("s1");
        return roleInfo;
    }

    // app init and activity lifecycle
    @Test
    public void lifecycleTagsLogsAndRecyclesOnDestroy() {
        assertEquals("channel.shouyouping", ActivityAdapter.tag);
        assertEquals(0, ActivityAdapter.getResId("no_such_name", "string"));
        login();
        ActivityAdapter.getInstance().onResume(activity);
        // After onDestroy the logout tap gives no answer, even with a user in and onResume done,
        // unlike in floatViewLogoutLogsTheUserOut.
        ActivityAdapter.getInstance().onDestroy(activity);
        channel.tapFloatViewLogout();
        assertEquals("[]", answers.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("channel.shouyouping");
        // onDestroy's line is the last one logged under the channel tag.
        assertEquals("onDestroy", logs.get(logs.size() - 1).msg);
    }

    // SDK init
    @Test
    public void initAnswersSuccess() {
        SdkAdapter.getInstance().init(activity);
        assertEquals("[init onSuccess]", answers.toString());
    }

    // login
    @Test
    public void loginHandsTheUserToTheNotifier() {
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        channel.setAccount("1001", "player");
        UserAdapter.getInstance().login(activity);
        // The channel account 1001/player comes back as the UID and the user name.
        assertEquals("[login onSuccess 1001 player]", answers.toString());
        assertEquals("1001", UserAdapter.getInstance().getUserInfo(activity).getUID());
    }

    // float view and logout
    @Test
    public void floatViewLogoutLogsTheUserOut() {
        login();
        ActivityAdapter.getInstance().onResume(activity);
        // The tap answers only because onResume ran with a user in; noFloatViewBeforeLogin shows
        // that it gives nothing without one.
        channel.tapFloatViewLogout();
        assertEquals("[logout onSuccess]", answers.toString());
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
    }

    @Test
    public void noFloatViewBeforeLogin() {
        ActivityAdapter.getInstance().onResume(activity);
        channel.tapFloatViewLogout();
        assertEquals("[]", answers.toString());
    }

    // pay
    @Test
    public void payAnswersThroughThePayNotifier() {
        OrderInfo orderInfo = order(1);
        orderInfo.setExtrasParams("x");
        // With the channel unpaid this call fails with the message unpaid. After setPaid(true) the
        // same call succeeds with SDK order o1, cp1 and extras x.
        PayAdapter.getInstance().pay(activity, "o1", "", orderInfo, role());
        channel.setPaid(true);
        PayAdapter.getInstance().pay(activity, "o1", "", orderInfo, role());
        // Puts the shared channel back to unpaid for later tests.
        channel.setPaid(false);
        assertEquals("[pay onFailed cp1 unpaid, pay onSuccess o1 cp1 x]", answers.toString());
    }

    @Test
    public void payFailsWithoutOrderOrRole() {
        // A null role fails with CheckGameRoleInfo's exception message and the order's cp1; a null
        // order fails with an empty CP order ID.
        PayAdapter.getInstance().pay(activity, "o2", "", order(1), null);
        PayAdapter.getInstance().pay(activity, "o1", "", null, role());
        assertEquals("pay onFailed cp1 gameRoleInfo is null", answers.get(0));
        assertEquals("pay onFailed  没有订单信息", answers.get(1));
    }

    // order helpers
    @Test
    public void orderHelpers() {
        // With count 1 the goods text is the name alone, and the empty order ID gives way to the
        // CP order ID. With count 3 it is 3Gold, and o3 is kept.
        PayAdapter.getInstance().pay(activity, "", "", order(1), role());
        assertEquals("Gold", PayAdapter.getInstance().getGoodsDes());
        assertEquals("cp1", PayAdapter.getInstance().getOrderId());
        PayAdapter.getInstance().pay(activity, "o3", "", order(3), role());
        assertEquals("3Gold", PayAdapter.getInstance().getGoodsDes());
        assertEquals("o3", PayAdapter.getInstance().getOrderId());
        assertEquals("http://callback.sdk.quicksdk.net/callback/24/p1",
                PayAdapter.getInstance().getCallbackURL());
    }

    // real-name info
    @Test
    public void realNameInfoGoesToTheCallbackAndTheUser() {
        login();
        // Age 30 and adult come back in the callback's JSON, together with the logged-in UID.
        ExtendAdapter.getInstance().setAgeChannel(30);
        ExtendAdapter.getInstance().setAdultChannel(true);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        assertEquals("[{\"uid\":\"1001\",\"age\":30,\"realName\":true,\"resumeGame\":true,\"other\":\"\"}]",
                jsons.toString());
        UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
        // The user gets age 18, not the channel's 30, and real name 1; realNameRules shows that
        // age 17 and not adult give 0 and 0.
        assertEquals(Arrays.asList("18", "1"), Arrays.asList(userInfo.getAge(), userInfo.getRealName()));
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").get(0).msg.startsWith("callPlugin 10086 "));
        // callFunction gives an empty string for 105 and isFunctionSupported reports false, though
        // the callback form answered above.
        assertEquals("", ExtendAdapter.getInstance().callFunction(activity, 105));
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(105));
    }

    @Test
    public void realNameRules() {
        // Before login, 105 gives no callback.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        assertEquals("[]", jsons.toString());
        login();
        ExtendAdapter.getInstance().setAgeChannel(17);
        ExtendAdapter.getInstance().setAdultChannel(false);
        // Function 104 gives none either.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 104, callBack);
        assertEquals("[]", jsons.toString());
        ExtendAdapter.getInstance().callFunctionWithParams(activity, 105);
        UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(userInfo.getAge(), userInfo.getRealName()));
    }

    // exit and SDK facts
    @Test
    public void exitAndSdkFacts() {
        SdkAdapter.getInstance().exit(activity);
        assertEquals("[exit onSuccess]", answers.toString());
        assertFalse(SdkAdapter.getInstance().isShowExitDialog());
        assertEquals("7", SdkAdapter.getInstance().getSdkSubVersion());
        assertEquals("7.0.2", SdkAdapter.getInstance().getChannelSdkVersion());
    }

    @Test
    public void loginErrorReachesOnFailed() {
        // setUp left no account on the channel, so login fails with the channel's message and
        // keeps no user.
        UserAdapter.getInstance().login(activity);
        assertEquals("[login onFailed no account]", answers.toString());
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
    }
}
