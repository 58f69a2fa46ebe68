/*
 * Static helpers for a single app: putting a window into sticky immersive full screen, keeping
 * small values in private SharedPreferences files, packing two numbers from a delimited string
 * into one long, and reading the status bar height. Each agreement flag lives in its own
 * preferences file under the single key "value", so its getter and setter must use the same file
 * name. The public static fields are shared mutable values that no method here reads or writes.
 */
package com.garrelio.ynjg;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;

public class PhoneUtils {
    /**
     * Process-wide mutable values with no synchronization; both start at -1 until other code
     * assigns them, while batteryMax starts at 100.
     */
    public static int netWorkType = -1;
    public static int batteryValue = -1;
    public static int batteryMax = 100;

    // 隐藏底部虚拟导航条
    public static void hideBottomUIMenu(Window window){
        // A null window makes the call a no-op instead of throwing.
        if (window == null)return;

        //隐藏虚拟按键，并且全屏
        View decorView = window.getDecorView();
        // The two LAYOUT flags lay content out as if the bars were absent, so it does not jump
        // when they reappear. HIDE_NAVIGATION and FULLSCREEN hide both bars. IMMERSIVE_STICKY lets
        // a swipe show them briefly before they hide again on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static int getNoticeLastUpdateTime(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences("gameNoticeTime", Context.MODE_PRIVATE);
        // Returns 1, not 0, for a key that was never stored.
        return sp.getInt(key, 1);
    }

    public static void setAgreementStatus(Context context, String status){
        SharedPreferences.Editor editor = context.getSharedPreferences("agreementStatus", Context.MODE_PRIVATE).edit();
        // Only the exact string "1" stores true, and every other string stores false. A null
        // status throws NullPointerException before anything is written.
        editor.putBoolean("value", status.equals("1"));
        // commit() writes to disk synchronously on the calling thread, so the value is persisted
        // before the method returns.
        editor.commit();
    }

    public static boolean getAgreementStatus(Context context){
        // Stays false until setAgreementStatus has stored "1".
        return context.getSharedPreferences("agreementStatus", Context.MODE_PRIVATE).getBoolean("value",false);
    }

    public static void setAgreementReadStatus(Context context, String status){
        SharedPreferences.Editor editor = context.getSharedPreferences("agreementReadStatus", Context.MODE_PRIVATE).edit();
        boolean readStatus = status.equals("1");
        editor.putBoolean("value", readStatus);
        Log.e("setAgreementReadStatus", "setAgreementReadStatus: " + status + "-----" + readStatus);
        editor.commit();
    }

    public static boolean getAgreementReadStatus(Context context){
        boolean status =  context.getSharedPreferences("agreementReadStatus", Context.MODE_PRIVATE).getBoolean("value",false);
        Log.e("getAgreementReadStatus", "setAgreementReadStatus::::::::::::::::: ");
        Log.e("getAgreementReadStatus", "" + status);
        return status;
    }

    /**
     * The first segment becomes the high 32 bits and the second the low 32 bits. For example,
     * "1.2" gives (1 << 32) | 2 = 4294967298.
     */
    public static long int32ToLong(String ipStr, String segmentation) {
        Log.e("int32ToLong", "int32ToLong::::" + ipStr);
        long result = 0;
        long temp = 0;
        
        // String.split takes a regex, so "." and "|" are escaped to match literally; any other
        // separator is passed through as a regex unchanged.
        if (segmentation.equals(".")) segmentation = "\\.";
        if (segmentation.equals("|")) segmentation = "\\|";

        String[] s = ipStr.split(segmentation);
        // The mask keeps the parsed int as an unsigned 32-bit value, so a negative part such as
        // "-1" becomes 4294967295 instead of sign-extending over the other half.
        temp = Integer.parseInt(s[0]) & 0xffffffffL;
        temp = temp << 32;
        result = temp;
        // Input with fewer than two segments throws ArrayIndexOutOfBoundsException here, and
        // segments after the second are ignored.
        temp = Integer.parseInt(s[1]) & 0xffffffffL;
        result = result | temp;
        Log.e("intToLong", "int32ToLong: :::" + result);
        
        return result;
    }

    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        // This looks up the framework's own dimen by name. An id of 0 means it was not found, and
        // the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0){
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("hwj", "**getStatusBarHeight**" + statusBarHeight);
        return statusBarHeight;
    }


}
