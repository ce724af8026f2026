/*
 * Robolectric tests drive the adapter through ThirdSDK and YsdkOperation against the YSDKApi in
 * stubs, where sign-in succeeds at once and recharge always answers unpaid. setUp registers
 * LauncherActivity as the package launcher, clears the static login record and runs init, so each
 * test starts signed out with the init report already consumed. Recorder turns each callback into
 * a string so tests can compare the order of calls. Several checks read the last YSDKApi log line
 * to see which activity or intent was forwarded.
 */
package third.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.deepsea.util.ResourceUtil;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.ePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import third.sdk.ysdk.account.SwitchDialog;
import third.sdk.ysdk.login.YsdkLoginBaseCallback;
import third.sdk.ysdk.sdk.YsdkOperation;
import third.sdk.ysdk.sdk.YsdkOperationCallback;
import third.sdk.ysdk.util.YsdkPaymentNotify;

@RunWith(RobolectricTestRunner.class)
public class YsdkAdapterTest {

    /**
     * setUp registers this class as the launcher, so op.launcherAct is expected to name it; a live
     * instance exists only after the lifecycle test builds one.
     */
    public static class LauncherActivity extends Activity {
    }

    static class Recorder implements YsdkOperationCallback {
        final List<String> calls = new CopyOnWriteArrayList<String>();
        volatile UserLoginRet info;
        volatile Thread thread;

        public void onInitFinished(boolean ret) {
            calls.add("init " + ret);
        }

        public void onLoginFinished(boolean ret, UserLoginRet i) {
            calls.add("login " + ret + " " + i.platform);
            info = i;
            // The thread is recorded under the Recorder's monitor. While the switch-dialog test
            // holds that monitor, a login reported from another thread is added to calls but waits
            // here, and the test can join that thread afterwards.
            synchronized (this) {
                thread = Thread.currentThread();
            }
        }

        public void onPayFinished(boolean ret, PayRet p) {
            calls.add("pay " + ret + " " + p.flag);
        }
    }

    private final Recorder cb = new Recorder();
    private final YsdkOperation op = YsdkOperation.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        ComponentName launcher = new ComponentName("third.sdk.ysdk", LauncherActivity.class.getName());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // YSDKApi keeps the login record in a static field, so clearing it here keeps one test's
        // sign-in out of the next test.
        YSDKApi.logout();
        ThirdSDK.getInstance().init(activity, "", cb);
        // remove checks the init report and also drops it, so calls starts empty for each test.
        assertTrue(cb.calls.remove("init true"));
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YSDKApi");
        return logs.get(logs.size() - 1).msg;
    }

    private Dialog showLogin() {
        op.ysdkLogin(activity, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(Dialog dialog, String name) {
        dialog.findViewById(ResourceUtil.getId(activity, name)).performClick();
        // Runs the work posted to the main looper so that a dismissed dialog or a toast is visible
        // to the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initFindsLauncherAndHandsIntent() {
        assertEquals(LauncherActivity.class.getName(), op.launcherAct);
        assertTrue(lastLog().startsWith("handleIntent"));
    }

    @Test
    public void loginButtonsSignInAndHideDialog() {
        Dialog dialog = showLogin();
        click(dialog, "qq_login_btn");
        assertFalse(dialog.isShowing());
        click(showLogin(), "wechat_login_btn");
        assertEquals(Arrays.asList("login true QQ", "login true WX"), cb.calls);
    }

    @Test
    public void loginErrorsAndLaterResults() {
        Dialog dialog = showLogin();
        op.loginType(3);
        assertTrue(cb.calls.isEmpty());
        assertTrue(dialog.isShowing());

        click(dialog, "qq_login_btn");
        UserLoginRet failed = new UserLoginRet();
        failed.msg = "login refused";
        // A new UserLoginRet has flag -1, so this is a failed login. The first failure is expected
        // only as a toast, while the one after showLogin is expected as "login false" with a null
        // platform.
        new YsdkLoginBaseCallback().OnLoginNotify(failed);
        assertEquals("login refused", ShadowToast.getTextOfLatestToast());
        showLogin();
        new YsdkLoginBaseCallback().OnLoginNotify(failed);
        assertEquals(Arrays.asList("login true QQ", "login false null"), cb.calls);
    }

    @Test
    public void payReportsRechargeAnswer() {
        // Recharge always answers flag 1, so the expected report is a failed payment carrying that
        // flag.
        op.ysdkPay(activity, 6, "1", true, new byte[0], "ext", "order-1");
        assertEquals(Arrays.asList("pay false 1"), cb.calls);
    }

    @Test
    public void lifecycleGoesToLiveLauncherElseToGivenActivity() {
        // No LauncherActivity instance exists yet, so the call is expected to reach the given
        // activity; once one is built, later calls are expected to target the launcher and its own
        // intent.
        op.ysdkOnResume(activity);
        assertEquals("onResume " + activity, lastLog());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        op.ysdkOnCreate(activity);
        assertEquals("onCreate " + launcher, lastLog());
        op.ysdkOnNewIntent(activity, new Intent());
        assertEquals("handleIntent " + launcher.getIntent(), lastLog());
    }

    @Test
    public void switchDialogReportsRecordOrReopensLogin() throws Exception {
        click(showLogin(), "qq_login_btn");
        UserLoginRet record = cb.info;
        // A login record exists, so this dialog is expected to report that record from another
        // thread; the loop waits up to 100 × 100 ms for it while the Recorder lock is held.
        SwitchDialog auto = new SwitchDialog(activity, 0, op);
        synchronized (cb) {
            auto.show();
            for (int i = 0; i < 100 && cb.calls.size() < 2; i++)
                Thread.sleep(100);
            click(auto, "tv_swtich_user");
        }
        // Each new sign-in draws a random open_id, so an equal open_id shows that the old record
        // was reported and no new login took place.
        cb.thread.join(5000);
        assertFalse(cb.thread.isAlive());
        assertEquals(2, cb.calls.size());
        assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
        assertEquals(record.open_id, cb.info.open_id);

        SwitchDialog dialog = new SwitchDialog(activity, 0, op);
        dialog.show();
        click(dialog, "tv_swtich_user");
        assertNotEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialog.isShowing());
    }

    /**
     * Starts a local server on a free port that answers 500 until more than okAfter bodies have
     * arrived, then 200. The request bodies and the final callback line share one list in arrival
     * order.
     */
    private List<String> notifyAgainst(int okAfter) throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notify", exchange -> {
            bodies.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // With okAfter 1, the first body makes the size 1 and gets 500; the second makes it 2
            // and gets 200; "finished 200" then makes three entries.
            exchange.sendResponseHeaders(bodies.size() > okAfter ? 200 : 500, -1);
            exchange.close();
        });
        server.start();
        CountDownLatch done = new CountDownLatch(1);
        YsdkPaymentNotify notify = new YsdkPaymentNotify((result, code, msg) -> {
            bodies.add("finished " + code);
            done.countDown();
        });
        HashMap<String, String> payInfo = new HashMap<String, String>();
        payInfo.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/notify");
        payInfo.put("orderno", "A1");
        notify.sendMessage(notify.obtainMessage(1, payInfo));
        for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        server.stop(0);
        return bodies;
    }

    @Test
    public void paymentNotifyResendsUntilOkOrLimit() throws Exception {
        List<String> bodies = notifyAgainst(1);
        assertEquals(3, bodies.size());
        assertTrue(bodies.get(1).contains("orderno=A1"));
        assertFalse(bodies.get(1).contains("resend_times"));
        assertEquals("finished 200", bodies.get(2));

        bodies = notifyAgainst(Integer.MAX_VALUE);
        // The server never answers OK, so six requests and then "finished 500" are expected.
        assertEquals(7, bodies.size());
        assertEquals("finished 500", bodies.get(6));
    }
}
