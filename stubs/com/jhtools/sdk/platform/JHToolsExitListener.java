// Stand-in for the JHTools channel SDK's exit listener: not served here.
package com.jhtools.sdk.platform;

public interface JHToolsExitListener {
    void onGameExit();
}
