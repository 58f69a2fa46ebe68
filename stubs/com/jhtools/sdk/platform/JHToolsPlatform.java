// Stand-in for the JHTools channel SDK's platform (sign-in and billing): not served here.
// Init always succeeds; login signs in a local guest; pay takes no money and answers unpaid;
// role data is only logged (tag "JHTools"); there is no exit screen, so exitGame goes on to the game's.
package com.jhtools.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.jhtools.sdk.JHToolsPayParams;
import com.jhtools.sdk.JHToolsUserExtraData;
import com.jhtools.sdk.verify.JHToolsToken;

import java.util.UUID;

public class JHToolsPlatform {
    private static final String TAG = "JHTools";
    private static final int PAY_UNPAID = 11;
    private static final JHToolsPlatform INSTANCE = new JHToolsPlatform();
    private JHToolsInitListener listener;

    public static JHToolsPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, JHToolsInitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        String userId = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        listener.onLoginResult(4, new JHToolsToken(userId, UUID.randomUUID().toString(), activity.getPackageName()));
    }

    public void logout() {
        listener.onLogout();
    }

    public void pay(Activity activity, JHToolsPayParams params) {
        Log.i(TAG, "pay: " + params);
        listener.onPayResult(PAY_UNPAID, "unpaid");
    }

    public void submitExtraData(JHToolsUserExtraData data) {
        Log.i(TAG, "submitExtraData: " + data);
    }

    public void exitGame(JHToolsExitListener exitListener) {
        exitListener.onGameExit();
    }
}
