// Stand-in for the JHTools channel SDK's sign-in token: not served here.
package com.jhtools.sdk.verify;

public class JHToolsToken {
    private final String userId, token, appId;

    public JHToolsToken(String userId, String token, String appId) {
        this.userId = userId;
        this.token = token;
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }
}
