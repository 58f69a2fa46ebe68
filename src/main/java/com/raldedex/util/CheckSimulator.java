/*
 * Four static emulator probes: a missing light sensor, build property patterns, processor vendor
 * text in cpuinfo and emulator pipe files. They share no state and can be called in any order.
 * Each answers true when it sees its sign, so a caller can combine them however it likes.
 */
package com.raldedex.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Emulator checks for JavaUtil.CheckIsSimulator; each returns true when it sees an emulator.
 */
public class CheckSimulator {

	// 没有光线传感器
	public static boolean notHasLightSensorManager(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The test is only whether the default light sensor is null, so any device without one
		// answers true.
		return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
	}

	// 系统属性带有模拟器特征
	public static boolean isFeatures() {
		// One match is enough, except brand and device, which must both start with generic.
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}

	// 手机用ARM处理器，cpuinfo里出现Intel或AMD即为模拟器
	public static boolean checkIsNotRealPhone() {
		try {
			String cpuInfo = new String(Files.readAllBytes(new File("/proc/cpuinfo").toPath()));
			return cpuInfo.contains("Intel") || cpuInfo.contains("AMD");
		} catch (IOException e) {
			// An unreadable cpuinfo answers false, so a read failure never marks the device as an
			// emulator.
			return false;
		}
	}

	// 存在qemu管道
	public static boolean checkPipes() {
		// Either path is enough, and only existence is checked.
		return new File("/dev/socket/qemud").exists() || new File("/dev/qemu_pipe").exists();
	}
}
