/*
 * Robolectric tests of the first-launch privacy flow. PrivacyActivity shows a PrivacyDialog until
 * the isFirstUse flag in the privacy preferences is stored as false, and after that it goes
 * straight to UnityPlayerActivity. Accept writes the flag and starts the game. Decline only
 * finishes. A clickable key phrase in the dialog text opens WebviewActivity, with the page address
 * in the "url" extra. Each test builds its own activity over fresh preferences.
 */
package com.garrelio.ynjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lxzj.quick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    /**
     * Fails unless the latest dialog is a PrivacyDialog that is showing while the activity stays
     * open, which is how the first-launch path is recognized.
     */
    private static Dialog firstLaunchDialog(PrivacyActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    private static void assertStarted(PrivacyActivity activity, Class<?> next) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each start can be
        // checked only once.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstKeyPhraseOpensItsPageAndTheCloseButtonFinishesIt() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView content = firstLaunchDialog(activity).findViewById(R.id.tv_sprint_content);
        Spanned tips = (Spanned) content.getText();
        // Finds the first key phrase by its string resource and clicks the span over its first
        // character. This works only if the phrase appears in the tips text and carries a
        // ClickableSpan.
        int key1 = tips.toString().indexOf(activity.getString(R.string.privacy_tips_key1));
        tips.getSpans(key1, key1 + 1, ClickableSpan.class)[0].onClick(content);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://lxzj.example.com/agreement.html", page.getExtras().getSerializable("url"));
        // The web activity is built from the very intent the click produced, so this checks that
        // the extra is read and loaded into the WebView.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("https://lxzj.example.com/agreement.html", shadowOf(web.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.closeBtn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void acceptStoresTheFlagAndStartsTheGame() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        firstLaunchDialog(activity).findViewById(R.id.tv_dialog_ok).performClick();
        // The default of true makes this fail if accept wrote nothing.
        assertFalse(preferences().getBoolean("isFirstUse", true));
        assertStarted(activity, UnityPlayerActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        firstLaunchDialog(activity).findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(activity.isFinishing());
        // contains is used instead of getBoolean, so any stored value fails: decline must leave
        // the key absent, and the dialog then comes back on the next launch.
        assertFalse(preferences().contains("isFirstUse"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToTheGame() {
        // With false already stored, no dialog is ever created and the game starts during setup.
        preferences().edit().putBoolean("isFirstUse", false).commit();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(activity, UnityPlayerActivity.class);
        assertTrue(activity.isFinishing());
    }
}
