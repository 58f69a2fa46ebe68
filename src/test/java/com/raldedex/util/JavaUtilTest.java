/*
 * Robolectric tests of JavaUtil: the verdict of CheckIsSimulator and the toast it shows, plus the
 * free memory readings. Robolectric has no light sensor unless one is added, so addLightSensor
 * gets past that first probe and lets the later probes decide.
 */
package com.raldedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JavaUtilTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void addLightSensor() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    @Test
    public void simulatorCheckStopsAtTheFirstEmulatorMark() {
        // Without a light sensor, the verdict is emulator and the toast carries 违规.
        assertTrue(JavaUtil.CheckIsSimulator(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("违规"));

        addLightSensor();
        // Once the sensor exists, a generic fingerprint alone is still enough.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(JavaUtil.CheckIsSimulator(activity));
    }

    @Test
    public void simulatorCheckOnPhoneBuildValuesFollowsTheProcessor() {
        addLightSensor();
        // These build values match no emulator pattern, which leaves the processor check. Under
        // Robolectric that check reads the host's cpuinfo, so on an x86 host it finds an x86
        // vendor name and reports an emulator.
        ShadowBuild.setFingerprint("HUAWEI/ELS-AN00/HWELS:10/HUAWEIELS-AN00/1:user/release-keys");
        ShadowBuild.setModel("ELS-AN00");
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setDevice("HWELS");
        ShadowBuild.setProduct("ELS-AN00");
        String arch = System.getProperty("os.arch");
        // Only these os.arch values count as x86; any other host must get the all-clear toast.
        boolean x86 = arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86");
        assertEquals(x86, JavaUtil.CheckIsSimulator(activity));
        assertEquals(x86 ? "检查到您的设备违规,将限制您的所有功能使用!" : "登录设备正常,功能可以正常使用了!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remainingMemoryInMegabytes() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 300 MB plus 5 bytes; the result is in whole megabytes, so the 5 bytes are dropped and
        // 300 comes back.
        memoryInfo.availMem = 300L * 1024 * 1024 + 5;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        assertEquals(300, JavaUtil.GetAndroidRemianMemory(activity));
        // A null context gives -1 instead of throwing.
        assertEquals(-1, JavaUtil.GetAndroidRemianMemory(null));
        assertTrue(JavaUtil.getMemory() >= 0);
    }
}
