/*
 * Robolectric tests of UnityPlayerActivity over the UnityPlayer and JHToolsPlatform classes shown
 * here, which log instead of acting. Messages to the game appear under tag Unity, and pay and role
 * data under tag JHTools, so the tests read those logs back. startGame adds a temperature sensor
 * before building the activity, so its listener registration can be seen, and then idles the main
 * looper so posted work has run. The tests cover creation, sign-in, pay, role data, exit, voice
 * permissions, the web page, splash timing, device readings, and the forwarding of input and
 * lifecycle calls.
 */
package com.garrelio.ynjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The action number is filled in through %d. role_create_time has 13 digits, and the test
     * expects it submitted as 1700000000, with the last three digits dropped.
     */
    private static final String SEND_DATA = "{\"action\":%d,\"role_id\":\"r1\",\"role_name\":\"赵云\",\"role_level\":\"12\","
            + "\"server_id\":\"3\",\"server_name\":\"s3\",\"vip_level\":\"1\",\"role_create_time\":\"1700000000123\","
            + "\"guildName\":\"g\",\"guildId\":\"9\",\"job\":\"warrior\",\"power\":\"100\"}";

    private ShadowSensorManager sensors;
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void startGame() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The sensor must exist before setup so that onCreate can register the activity as its
        // listener; the first test checks this registration and deviceFacts depends on it.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE));
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game received last through UnitySendMessage("_AppRoot", "OnNativeMessage", ...). */
    private static String lastGameMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Drops the "_AppRoot.OnNativeMessage: " prefix that UnityPlayer's logging adds, leaving
        // the bare payload, or null if nothing was sent.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.replace("_AppRoot.OnNativeMessage: ", "");
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JHTools");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private List<View> windows() {
        // All views added to the window manager; the splash test counts them to see the splash
        // appear and go.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    @Test
    public void onCreateShowsPlayerAndSplashAndKeepsDeviceId() {
        assertEquals("the splash over the game's window", 2, windows().size());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        String imei = activity.getSharedPreferences("imei", Context.MODE_PRIVATE).getString("imei", "0");
        // Throws, and so fails the test, unless the stored device id parses as a UUID.
        UUID.fromString(imei);
        // A second activity must reuse the stored id instead of making a new one.
        assertEquals(imei, Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getImei());
        assertTrue(sensors.hasListener(activity));
    }

    @Test
    public void loginAfterInitSendsAuthSuccessAndLogoutSendsLogoutSuccess() throws Exception {
        // The platform answers init at once during onCreate, so login works right away, and the
        // guest token comes back synchronously as AuthSuccess# followed by JSON.
        activity.CallSDKLogin();
        String message = lastGameMessage();
        assertTrue(message.startsWith("AuthSuccess#"));
        JSONObject auth = new JSONObject(message.substring("AuthSuccess#".length()));
        assertFalse(auth.getString("account").isEmpty());
        assertFalse(auth.getString("accessToken").isEmpty());
        // app_id is the package name, which JHToolsPlatform puts into the token.
        assertEquals("com.lxzj.quick", new JSONObject(auth.getString("ext")).getString("app_id"));

        activity.CallSDKLogout();
        assertEquals("LogoutSuccess", lastGameMessage());
    }

    @Test
    public void payHandsTheSdkNotifyUrlAndOrderNumber() {
        // Before paying, the game fetches this fixed order request: path createorder with an empty
        // ext.
        assertEquals("{\"path\":\"createorder\",\"ext\":\"{}\"}", activity.CallPreSDKPay());
        // The price 600 passes through unchanged, the order number goes into extension, and the
        // notify address is the url from the JSON argument with paynotify/jhtools appended.
        activity.CallSDKPay("c", "p1", "元宝", "60元宝", 600, 1, 0, 0, "3", "s3", "r1", "赵云", 12, "1",
                "ORDER-7", "{\"url\":\"https://pay.lxzj.example.com/\"}", "");
        String pay = lastSdkLog();
        assertTrue(pay, pay.contains("extension=ORDER-7"));
        assertTrue(pay, pay.contains("payNotifyUrl=https://pay.lxzj.example.com/paynotify/jhtools"));
        assertTrue(pay, pay.contains("price=600"));
        // With the fourth argument empty and no url in the JSON, the call must throw a
        // RuntimeException instead of paying.
        assertThrows(RuntimeException.class, () -> activity.CallSDKPay("c", "p1", "元宝", "", 600, 1, 0, 0,
                "3", "s3", "r1", "赵云", 12, "1", "ORDER-8", "{}", ""));
    }

    @Test
    public void sendDataSubmitsTypeByActionAndNothingOnMissingKey() {
        for (int action = 0; action < 3; action++) {
            activity.CallSDKSendData(String.format(SEND_DATA, action));
            // Actions 0, 1 and 2 are submitted as data types 2, 3 and 4, that is, the action plus
            // 2.
            assertTrue(lastSdkLog().contains("dataType=" + (action + 2) + ", roleID=r1"));
            assertTrue(lastSdkLog().contains("roleCreateTime=1700000000, "));
        }
        int submitted = ShadowLog.getLogsForTag("JHTools").size();
        // Renaming the power key removes a field that the activity reads, so nothing reaches
        // submitExtraData and the JHTools log count stays the same.
        activity.CallSDKSendData(String.format(SEND_DATA, 0).replace("\"power\"", "\"strength\""));
        assertEquals(submitted, ShadowLog.getLogsForTag("JHTools").size());
    }

    private static void clickNeutral() {
        // Answers with the neutral button, then idles so that whatever the click posted has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogs() {
        // JHToolsPlatform.exitGame goes straight on to the game's own dialog; neutral here only
        // tells the game QuitGame and leaves the activity running.
        activity.CallSDKExit();
        clickNeutral();
        assertEquals("QuitGame", lastGameMessage());
        assertFalse(activity.isFinishing());

        // The back key opens a dialog whose neutral button finishes the activity and kills the
        // process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickNeutral();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void voicePermissionRequestAndResults() {
        activity.RequestVoicePermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // onRequestPermissionsResult must be called back with this same code 1024 for the result
        // to reach the game.
        assertEquals(1024, request.requestCode);
        String[] asked = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        assertEquals(List.of(asked), List.of(request.requestedPermissions));
        // Denied-then-granted gives code 0 and granted-then-denied gives code 1, so the first
        // permission's result decides the code.
        activity.onRequestPermissionsResult(1024, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(lastGameMessage().startsWith("VoiceResultEvent#{\"code\":0"));
        activity.onRequestPermissionsResult(1024, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(lastGameMessage().startsWith("VoiceResultEvent#{\"code\":1"));

        // Once both permissions are granted, the request answers code 1 at once without asking;
        // the log is cleared first so an earlier code 1 message can't satisfy the assertion.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        ShadowLog.clear();
        activity.RequestVoicePermissions();
        assertTrue(lastGameMessage().startsWith("VoiceResultEvent#{\"code\":1"));
    }

    @Test
    public void webViewJumpAndSplashHiddenLater() {
        // Idling runs any work jumpWebView posted before the started intent is read.
        activity.jumpWebView("https://lxzj.example.com/notice.html");
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://lxzj.example.com/notice.html", page.getExtras().getSerializable("url"));

        int shown = windows().size();
        activity.hideSplash();
        // The splash is removed 1500 ms after hideSplash: at 1499 ms it is still there, and one
        // more millisecond takes away exactly one window.
        shadowOf(Looper.getMainLooper()).idleFor(1499, TimeUnit.MILLISECONDS);
        assertEquals(shown, windows().size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(shown - 1, windows().size());
    }

    @Test
    public void deviceFacts() {
        Sensor thermometer = sensors.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE).get(0);
        // A reading of 36.5 sent to the registered listener must come back unchanged.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(thermometer)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[] {36.5f}).build());
        assertEquals(36.5f, activity.GetDeviceTemperature(), 0f);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        // Brightness 51 on the 0–255 scale reads back as 51 / 255 = 0.2.
        assertEquals(0.2f, activity.GetScreenBrightness(), 1e-6f);
        assertEquals(1, activity.getAppVersion());
        // The Robolectric window reports no display cutout, so the notch answer is false.
        assertFalse(activity.IsNotchScreen());
    }

    @Test
    public void inputAndLifecycleReachUnity() {
        // The JHTools SDK consumes no key event, so this one must reach the player, whose
        // injectEvent takes every event and returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        activity.onUnityPlayerUnloaded();
        // Unloading moves the task to the back instead of finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // A full cycle with a restart in the middle; by destroy, the sensor listener must be
        // unregistered.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertFalse(sensors.hasListener(activity));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
