/*
 * Shows a full-screen overlay inflated from the "splash_screen" layout by adding the view directly
 * through WindowManager, not through a Dialog. The isShowing flag pairs each show() with one
 * dismiss(), so repeated calls neither add the view twice nor try to remove it twice.
 */
package com.garrelio.ynjg;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 弹窗工具类
 *
 */
public class SplashDialog {

    private Context context;
    private WindowManager windowManager;
    private boolean isShowing;
    private View dialogView;

    public SplashDialog(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void dismiss() {
        if (isShowing && dialogView != null) {
            try {
                windowManager.removeView(dialogView);
                dialogView = null;
                isShowing = false;
            } catch (Exception e) {
                // If removeView throws, isShowing and dialogView keep their values, so a later
                // dismiss() tries again.
                e.printStackTrace();
            }
        }
    }

    public void show() {
        // A second show() while visible would add another copy of the view, so it returns early.
        if (isShowing) {
            return;
        }
        // The layout is found by name in the app's own package. An id of 0 means it is missing,
        // and inflate then throws.
        int layoutId = context.getResources().getIdentifier("splash_screen", "layout", context.getPackageName());
        dialogView = LayoutInflater.from(context).inflate(layoutId, null);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        // NOT_FOCUSABLE leaves key input with the window underneath, and NOT_TOUCH_MODAL passes
        // touches outside this view's bounds to the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        windowManager.addView(dialogView, params);
        isShowing = true;
    }
}
