/*
 * Hosts the Unity player and connects it to the JHTools channel SDK, the GCloud voice engine,
 * CrashReport, notch detection and an ambient temperature sensor. Lifecycle and input callbacks go
 * to the UnityPlayer and, for most of them, also to JHToolsSDK. Public methods such as
 * CallSDKLogin, CallSDKPay and CallSDKSendData wrap the SDK calls. Results reach the game through
 * UnityPlayer.UnitySendMessage to the _AppRoot object's OnNativeMessage. Each result is either a
 * bare word such as LogoutSuccess or a tag, a '#' and a JSON body. onCreate must call init()
 * before CallSDKLogin can do anything, because login checks the static initSuccess flag, and only
 * the init callback sets it.
 */
package com.garrelio.ynjg;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;
import com.jhtools.sdk.JHToolsPayParams;
import com.jhtools.sdk.JHToolsProductQueryResult;
import com.jhtools.sdk.JHToolsSDK;
import com.jhtools.sdk.JHToolsUserExtraData;
import com.jhtools.sdk.platform.JHToolsExitListener;
import com.jhtools.sdk.platform.JHToolsInitListener;
import com.jhtools.sdk.platform.JHToolsPlatform;
import com.jhtools.sdk.verify.JHToolsToken;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, SensorEventListener {


    // 语音权限请求码
    private static final int PERMISSION_REQUEST_CODE = 1024;



    /**********sdk**************/
    public static SplashDialog mSplashDialog;
    /**
     * imei holds a per-install identifier. The value "0" means none is stored yet, and onCreate
     * then replaces it with a random UUID that is saved to preferences.
     */
    private static String logTag = "SdkTag", imei = "0";
    /**
     * initSuccess and initCalled are set together, and only when the SDK init callback reports
     * code 1. Because they are static, they outlive a recreated activity within the same process.
     */
    private static boolean initSuccess = false,  initCalled = false; // 防重复调用标识符
    private static int subChannelId = 0;

    /**********sdk结束**********/
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

    private final int START_GAME_SCREEN = 0;
    private final int START_TUTORIAL = 1;
    private final int COMPLETE_TUTORIAL = 2;
    private final int START_RESOURCE = 3;
    private final int FINISH_RESOURCE = 4;
    private final int START_EXTRACTION = 5;
    private final int FINISH_EXTRACTION = 6;
    private final int START_CHARACTER_CREATION = 7;
    private final int FINISH_CHARACTER_CREATION = 8;
    private final int ENTER_GAME_PLAY_SCENE = 9;

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // The command line arguments are passed as a string, separated by spaces
    // UnityPlayerActivity calls this from 'onCreate'
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Reads the identifier from the private "imei" preferences. On first launch the default
        // "0" comes back, so a random UUID is generated, saved and kept in the static field. The
        // value then stays the same across launches until app data is cleared.
        imei = getImei();
        if ("0".equals(imei)) {
            setImei(imei = UUID.randomUUID().toString());
        }

        // layoutInDisplayCutoutMode exists only from API 28, so cutout and full-screen handling is
        // applied only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            openFullScreenModel(this);
        }

        // A subclass may rewrite the Unity command line here. The result is written back onto the
        // intent before the UnityPlayer is created below, so the player is built with the updated
        // extra.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The splash dialog covers the player right after the player is attached. It stays until
        // hideSplash dismisses it, and it is kept in a static field so hideSplash can reach it.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        // GCloud 语音初始化
        Context applicationContext = getApplicationContext();
        String buglyAppId = "YOUR_BUGLY_APP_ID";

        Log.d(logTag, "=============》 " + buglyAppId);
        // 需要传游戏主activity
        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);

        // Crash reporting starts with the application context and debug mode off. SetBuglyAppInfo
        // later adds the channel and version to the same reporter.
        CrashReport.initCrashReport(applicationContext, buglyAppId, false);
        // SDK生命周期函数 - onCreate
        JHToolsSDK.getInstance().onCreate();

        //刘海屏信息
        screenInfo();

        // 初始化sdk
        init();

        // Registers for ambient temperature readings, which onSensorChanged stores in
        // deviceTemperature. onDestroy unregisters this listener, so the two calls must stay
        // paired.
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // SDK生命周期函数 - onDestroy
        JHToolsSDK.getInstance().onDestroy();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        // SDK生命周期函数 - onPause
        JHToolsSDK.getInstance().onPause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        // SDK生命周期函数 - onResume
        JHToolsSDK.getInstance().onResume();
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        // SDK生命周期函数 - onConfigurationChanged
        JHToolsSDK.getInstance().onConfigurationChanged(newConfig);

    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // For some reason the multiple keyevent type is not supported by the ndk.
    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // SDK生命周期函数 - dispatchKeyEvent
        if (JHToolsSDK.getInstance().dispatchKeyEvent(event)) {
            // The SDK sees every key event first. When it consumes one, neither Unity nor the
            // default dispatch receives it.
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // SDK生命周期函数 - dispatchTouchEvent
        if (JHToolsSDK.getInstance().dispatchTouchEvent(event)) {
            // Touches the SDK consumes stop here; all others take the normal view path to the
            // player.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back starts the SDK exit flow; auto-repeats do not. Either way,
        // the key event is still injected into Unity at the end of this method.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            JHToolsPlatform.getInstance().exitGame(new JHToolsExitListener() {
                @Override
                public void onGameExit() {
                    // This dialog appears only when the SDK reports onGameExit. Cancelling it or
                    // pressing the positive button just closes it, and play continues.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerActivity.this);
                    builder.setTitle("退出确认");
                    builder.setMessage("主公，现在还早，要不要再玩一会？");
                    builder.setCancelable(true);
                    builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // 缺省实现
                        }
                    });
                    builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // 用户真正的退出了游戏，结束游戏进程
                            UnityPlayerActivity.this.finish();
                            // finish alone would leave the process and the Unity runtime running,
                            // so the process is killed right after.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    builder.show();
                }
            });

        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    //------------------ virtural base function ---------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SDK生命周期函数 - onActivityResult
        JHToolsSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // When Unity quits, the whole process ends, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // Called by Unity when the Player Activity is unloaded
    @Override
    public void onUnityPlayerUnloaded() {
        // The activity stays alive when Unity unloads; instead, its task is sent to the
        // background.
        moveTaskToBack(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // SDK生命周期函数 - onStart
        JHToolsSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        // SDK生命周期函数 - onStop
        JHToolsSDK.getInstance().onStop();
        // The SDK is notified here before super, the reverse of onStart. onRestart below uses the
        // same order.
        super.onStop();
    }

    @Override
    public void onRestart() {
        // SDK生命周期函数 - onRestart
        JHToolsSDK.getInstance().onRestart();
        super.onRestart();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        // Hand the latest intent to Unity as well.
        mUnityPlayer.newIntent(intent);
        // SDK生命周期函数 - onNewIntent
        JHToolsSDK.getInstance().onNewIntent(intent);
    }


    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on as a low-memory signal; lighter trim levels
        // are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            // Ambient temperature arrives in degrees Celsius in values[0], and only that sensor
            // type is stored.
            deviceTemperature = event.values[0];
        }
    }

    /**
     * Holds the last reported ambient temperature. It stays 0 until the first sensor event, which
     * on a device without the sensor never comes.
     */
    private float deviceTemperature;
    public float GetDeviceTemperature(){
        return  deviceTemperature;
    }


    public String GetSDKTag() {
        return "";
    }

    public void SetBuglyAppInfo(String channelName, String version){
        Context applicationContext = getApplicationContext();
        CrashReport.setAppChannel(applicationContext, channelName);
        CrashReport.setAppVersion(applicationContext, version);
    }

    public float GetScreenBrightness() {
        float brightness = 0.5f;
        try {
            // The system setting is an integer from 0 to 255, scaled here to 0..1. For example,
            // 128 gives 128/255 ≈ 0.502. If the read throws, the default 0.5 is returned.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS)/255.0f;
        } catch(Exception e) {

        }
        return brightness;
    }



    public void ShowQuitAlert() {

    }



    public void CallGameLog(int index) {

    }


    /**
     * SDK方法 - 切换账号、登出
     */
    public void CallSDKLogout() {
        Log.e(logTag, "____________CallSDKLogout");
        // Logs out of the SDK, then tells the game LogoutSuccess right away without waiting for
        // the SDK's onLogout callback. That callback sends the same message.
        JHToolsPlatform.getInstance().logout();
        UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
    }


    public void CallSDKLoginFinsh(String loginData) {

    }

    /**
     * SDK方法 - 开始登录
     */
    public void CallSDKLogin() {
        Log.e(logTag, "CallSDKLogin"+initSuccess);
        // Until the init callback has reported success, this does nothing and sends nothing back,
        // so the game gets no login result. Results arrive later through onLoginResult in init().
        if (initSuccess){
            JHToolsPlatform.getInstance().login(this);
        }
    }

    public String CallPreSDKPay(){
        // Returns the fixed text {"path":"createorder","ext":"{}"}. Here ext is a JSON string that
        // contains an empty object, not a nested object.
        JSONObject object = new JSONObject();
        try {
            object.put("path", "createorder");
            object.put("ext", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 开始支付
     */
    public void CallSDKPay(String code,
                           String productId,
                           String productName,
                           String productDesc,
                           int price, 
                           int count,
                           int param1,
                           int param2,
                           String server_id, 
                           String server_name, 
                           String role_id, 
                           String role_name, 
                           int role_level,
                           String vip_level,
                           String orderNum,
                           String ext,
                           String eventValues) {

        Log.e(logTag, "CallSDKPay:ext "+ ext+ "  ordernum:" + orderNum);
        try {
            // ext must be JSON with a "url" key. The notify address is that value with
            // "paynotify/jhtools" appended, so a url of "base/" becomes "base/paynotify/jhtools",
            // and the base must already end with its separator. A malformed ext or a missing url
            // is rethrown as an unchecked RuntimeException, and no payment starts.
            JSONObject extJson = new JSONObject(ext);
            String url = extJson.getString("url") + "paynotify/jhtools";
            Log.e(logTag, "CallSDKPay:notifyUrl "+ url);

            // The purchase is sent as one unit with no coins. The game's order number travels as
            // the extension, and price is passed through unchanged.
            JHToolsPayParams payParams=new JHToolsPayParams();
            payParams.setBuyNum(1);
            payParams.setCoinNum(0);
            payParams.setExtension(orderNum);
            payParams.setPrice(price);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductDesc(productDesc);
            payParams.setRoleId(role_id);
            payParams.setRoleLevel(role_level);
            payParams.setRoleName(role_name);
            payParams.setServerId(server_id);
            payParams.setServerName(server_name);
            payParams.setVip(vip_level);
            payParams.setPayNotifyUrl(url);
            JHToolsPlatform.getInstance().pay(this, payParams);
        }catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
    /**
     * 上报游戏数据
     * 参数为 JSON 字符串，包含 action、role_id、role_name、role_level、server_id、
     * server_name、vip_level、guildName、guildId、job、power、role_create_time（毫秒）
     */
    public void CallSDKSendData(String params) {
        Log.e(logTag, "CallSDKSendData:111111111 "+ params);
        try {
            // Every key read here must be present. Otherwise getInt or getString throws, and the
            // whole report is dropped after the stack trace is printed.
            JSONObject paramJsonObject = new JSONObject(params);
            int action = paramJsonObject.getInt("action");
            String role_id = paramJsonObject.getString("role_id");
            String role_name = paramJsonObject.getString("role_name");
            String role_level = paramJsonObject.getString("role_level");
            String server_id = paramJsonObject.getString("server_id");
            String server_name = paramJsonObject.getString("server_name");
            String vip_level = paramJsonObject.getString("vip_level");
            String role_create_time = paramJsonObject.getString("role_create_time");
            String guildName = paramJsonObject.getString("guildName");
            String guildId = paramJsonObject.getString("guildId");
            String job = paramJsonObject.getString("job");
            String power = paramJsonObject.getString("power");
           
            // role_create_time arrives in milliseconds and is cut to whole seconds, so
            // "1234567890123" becomes 1234567890. Only values that fit a Java int survive the
            // cast.
            int roleCreateTime = (int) (Long.parseLong(role_create_time) / 1000);
            
            // 构造 JHToolsUserExtraData 对象
            JHToolsUserExtraData extraData = new JHToolsUserExtraData();
            extraData.setMoneyNum(0); //用户当前余额或道具个数
            extraData.setRoleCreateTime(roleCreateTime); //角色创建时间 10位整形时间戳 单位 : 秒
            extraData.setRoleID(role_id); // 角色id
            extraData.setRoleName(role_name); // 角色昵称
            extraData.setRoleLevel(role_level); // 用户等级
            extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000); // 等级提升时间 10位整型时间戳 ，以秒为单位
            // server_id must parse as an integer. A non-numeric value throws and, like a missing
            // key, skips the report.
            extraData.setServerID(Integer.valueOf(server_id)); // 区服ID，Integer类型
            extraData.setServerName(server_name); // 区服名称，字符串
            
            // 按 action 设置上报的数据类型并提交
            switch (action) {
                case 0:
                    extraData.setDataType(2);
                    JHToolsPlatform.getInstance().submitExtraData(extraData);
                    break;
                case 1:
                    extraData.setDataType(3);
                    JHToolsPlatform.getInstance().submitExtraData(extraData);
                    break;
                case 2:
                    extraData.setDataType(4);
                   JHToolsPlatform.getInstance().submitExtraData(extraData);
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏
     */
    public void CallSDKExit() {
        // Unlike the Back key path, this dialog appears directly without the SDK exit flow.
        // Choosing exit only sends QuitGame to the game, which is left to close itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出确认");
        builder.setMessage("确认要退出游戏吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // 缺省实现
            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // 通知游戏退出
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "QuitGame");
            }
        });
        builder.show();
    }

    /**
     * 切换账号
     **/
    public void CallSDKRestart() {
        // Restarts by relaunching the package's launcher activity with its task cleared, then ends
        // the VM with System.exit. Nothing after startActivity keeps running in this process.
        Intent i = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        System.exit(0);
    }

    /**
     * 隐藏SDK浮标
     */
    public void CallSDKHideMenu() {
        
    }
    /**
     * 显示SDK浮标
     */
    public void CallSDKShowMenu() {
        
    }

    /**
     * 判断当前设备设备是否为刘海屏
     */
    public boolean IsNotchScreen() {

        // Reads the flag that screenInfo sets asynchronously. It is false until the notch callback
        // has reported a notch, and once true it stays true.
        return notchScreen;
    }


    /**
     * Registers the single SDK listener that carries init, login, logout and account-switch
     * results back to the game. It must run before CallSDKLogin, which checks initSuccess.
     */
    private void init() {
        Log.e(logTag,"-----------call init");
        JHToolsPlatform.getInstance().init(this, new JHToolsInitListener() {
            @Override
            public void onPayResult(int i, String s) {

            }

            @Override
            public void onInitResult(int i, String s) {
                Log.e(logTag,"-----------初始化:"+i);
                // Code 1 marks success and enables login. Code 2 only logs and leaves both flags
                // false, and other codes are ignored.
                switch (i) {
                    case 1:
                        initSuccess = true;
                        initCalled = true;
                        Log.e(logTag,"-----------初始化成功");
                        break;
                    case 2:
                        Log.e(logTag,"-----------初始化失败");
                        break;
                }
            }

            @Override
            public void onLoginResult(int i, JHToolsToken jhToolsToken) {
                // Only code 4 counts as a successful login. It sends AuthSuccess# followed by JSON
                // with account, accessToken and ext, where ext is a JSON string holding app_id.
                // Other codes send nothing.
                switch (i) {
                    case 4:
                        try {
                            JSONObject extJson = new JSONObject();
                            extJson.put("app_id", jhToolsToken.getAppId());
                     
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("account", jhToolsToken.getUserId());
                            jsonObject.put("accessToken", jhToolsToken.getToken());
                            jsonObject.put("ext", extJson.toString());
                            String content = "AuthSuccess#" +jsonObject.toString();
                            UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", content);
                        }catch (Exception e) {
                            Log.e(logTag, e.toString());
                        }

                        break;
                }
            }

            @Override
            public void onLogout() {
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
            }

            @Override
            public void onSwitchAccount(JHToolsToken jhToolsToken) {
                // An account switch is reported to the game the same way as a logout, and the new
                // token is not passed on.
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
            }

            @Override
            public void onProductQueryResult(List<JHToolsProductQueryResult> list) {

            }
        });
    }

    /**
     * ============================刘海屏横屏处理逻辑==========================================
     */
    private boolean notchScreen = false;

    /**
     * Asks once, from onCreate, for notch information. The callback can only ever set notchScreen
     * to true.
     */
    private void screenInfo() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(logTag, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    notchScreen = true;
                }
            }
        });
    }

    public void openFullScreenModel(Activity activity) {

        //设置全面屏
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Short-edges mode lets the window draw into a display cutout along the short edges of the
        // screen.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);

        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The flags are OR-ed onto the current visibility, so flags already set on the decor view
        // are kept. The result hides the status and navigation bars while content is laid out
        // under them.
        uiOptions |= flags;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    public String getImei() {
        // Both accessors use the same private "imei" file and key, and "0" is the default that
        // means nothing is stored.
        SharedPreferences sp = getSharedPreferences("imei", MODE_PRIVATE);
        return sp.getString("imei",  "0");
    }
    public void setImei(String gameId) {
        SharedPreferences sp = getSharedPreferences("imei", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("imei", gameId);
        // commit writes synchronously, so the value is saved before onCreate continues.
        edit.commit();
    }
    public int getSubChannelId() {
        return subChannelId;
    }
    /**
     * 隐藏启动图
     */
    public void hideSplash() {
        Log.i(logTag, "hideSplash :");
        // new Handler() binds to the calling thread's Looper, which must exist. The dismissal runs
        // on that thread 1500 ms later and closes the dialog shown in onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mSplashDialog.dismiss();
            }
        }, 1500);
    }
    // 获取应用程序的 versionCode
    public int getAppVersion() {
        Log.i(logTag, "getAppVersion :");
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

            int versionCode;

            // 根据构建版本选择获取 versionCode 的方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The int cast keeps only the low 32 bits of the long version code.
                versionCode = (int) info.getLongVersionCode();
                Log.i(logTag, "versionCode :" + versionCode);
            } else {
                versionCode = info.versionCode;
            }
            return versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // 处理找不到包名的异常
            throw new RuntimeException(e);
        }
    }
    public void jumpWebView(String url) {
        Log.i(logTag, "jumpWebView url:" + url);
        // This Handler also binds to the calling thread's Looper, which must exist. The activity
        // start is posted to it rather than run inline.
        Handler mainHandler = new Handler();

        // 在主线程中执行任务
        mainHandler.post(new Runnable() {
            public void run() {
                Bundle data = new Bundle();
                // The url goes in as a Serializable extra under "url", which WebviewActivity reads
                // back with getSerializable.
                data.putSerializable("url", url);
                Intent intent = new Intent(UnityPlayerActivity.this, WebviewActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
       
    }


    public void RequestVoicePermissions() {
        // 语音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.e(logTag,"-----------请求授权");
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN},
                    PERMISSION_REQUEST_CODE);
            return;
        }
        // In every other case the game is told at once that voice permission is granted, with
        // VoiceResultEvent# and code 1.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);
            jsonObject.put("msg", "已授权");
            String content = "VoiceResultEvent#" +jsonObject.toString();
            Log.e(logTag, content);
            UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", content);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(logTag,"-----------授权 结果");
        // 将语音权限请求结果通知游戏
        if (PERMISSION_REQUEST_CODE == requestCode) {
            JSONObject jsonObject = new JSONObject();
            // Only the first result is checked, which is BLUETOOTH_CONNECT given the order
            // requested. Code 1 means granted and 0 means anything else, including an empty result
            // array. The SDK still receives every permission result, whatever the request code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                try {
                    jsonObject.put("code", 1);
                    jsonObject.put("msg", "已授权"); 
                } catch (Exception e) {
                }
            } else {
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "未授权"); 
                } catch (Exception e) {
                }
            }
            String content = "VoiceResultEvent#" +jsonObject.toString();
            UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", content);
        }
         // SDK生命周期函数 - onRequestPermissionsResult
        JHToolsSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }


}
