/*
 * Robolectric tests that pin PhoneUtils behavior: the two agreement flags, the stored notice time,
 * int32ToLong's packing of two numbers into one long, and the window helpers. All of them use the
 * application context, and Robolectric starts each test with empty preferences, so tests can't see
 * each other's writes.
 */
package com.garrelio.ynjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void agreementFlagsStoreTrueOnlyForOne() {
        PhoneUtils.setAgreementStatus(context, "1");
        PhoneUtils.setAgreementReadStatus(context, "1");
        assertTrue(PhoneUtils.getAgreementStatus(context));
        assertTrue(PhoneUtils.getAgreementReadStatus(context));
        // Only the exact string "1" stores true; "true" reads back false just like "0", so callers
        // must pass "1".
        PhoneUtils.setAgreementStatus(context, "true");
        PhoneUtils.setAgreementReadStatus(context, "0");
        assertFalse(PhoneUtils.getAgreementStatus(context));
        assertFalse(PhoneUtils.getAgreementReadStatus(context));
    }

    @Test
    public void noticeTimeDefaultsToOne() {
        // With nothing stored under the key, the getter returns 1, not 0. Writing straight into
        // the gameNoticeTime preferences file shows that the getter reads that file under the
        // given key.
        assertEquals(1, PhoneUtils.getNoticeLastUpdateTime(context, "notice"));
        context.getSharedPreferences("gameNoticeTime", Context.MODE_PRIVATE).edit().putInt("notice", 1700000000).commit();
        assertEquals(1700000000, PhoneUtils.getNoticeLastUpdateTime(context, "notice"));
    }

    @Test
    public void int32ToLongTakesSeparatorsLiterally() {
        // The first number fills the high 32 bits and the second the low 32, so "1.2" gives
        // 4294967298. The "." and "|" cases pass only if the separator is matched literally and
        // not as a regex, and "-1" becomes 0xffffffff in the low word.
        assertEquals((1L << 32) | 2, PhoneUtils.int32ToLong("1.2", "."));
        assertEquals((3L << 32) | 0xffffffffL, PhoneUtils.int32ToLong("3|-1", "|"));
        assertEquals((5L << 32) | 6, PhoneUtils.int32ToLong("5,6", ","));
    }

    @Test
    public void windowHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneUtils.hideBottomUIMenu(activity.getWindow());
        // hideBottomUIMenu must leave exactly these five flags on the decor view, with no others
        // set.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        // Only a positive height is required, because the exact value comes from Robolectric's
        // resources.
        assertTrue(PhoneUtils.getStatusBarHeight(context) > 0);
    }
}
