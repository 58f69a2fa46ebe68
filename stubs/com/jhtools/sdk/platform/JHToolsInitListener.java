// Stand-in for the JHTools channel SDK's result listener: not served here.
package com.jhtools.sdk.platform;

import com.jhtools.sdk.JHToolsProductQueryResult;
import com.jhtools.sdk.verify.JHToolsToken;

import java.util.List;

public interface JHToolsInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, JHToolsToken token);

    void onLogout();

    void onSwitchAccount(JHToolsToken token);

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<JHToolsProductQueryResult> list);
}
