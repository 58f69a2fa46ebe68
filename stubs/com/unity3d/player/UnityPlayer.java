// Stand-in for the Unity engine's player view: the engine is not served here. It runs no game;
// it takes the lifecycle and input calls, and logs each message sent to the game (tag "Unity").
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
    }

    /**
     * Only logs gameObject.methodName: message under tag Unity in this stub, unlike Unity, which
     * delivers the message to that method on the named GameObject in the running game.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void newIntent(Intent intent) {
    }

    public void lowMemory() {
    }

    /** The player takes every event handed to it. */
    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
