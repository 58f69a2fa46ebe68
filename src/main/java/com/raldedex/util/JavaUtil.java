/*
 * Static Android helpers: one runs a chain of CheckSimulator tests on an Activity and toasts the
 * verdict, one reports the system's free memory in whole megabytes, and one sums the current
 * process's memory statistics.
 */
package com.raldedex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Debug;
import android.util.Log;
import android.widget.Toast;

public class JavaUtil {

	// 判断模拟器
	public static boolean CheckIsSimulator(Object obj) {
		// The argument must be an Activity, or this cast throws ClassCastException.
		Activity cxt = (Activity) obj;
		boolean isSimulator = CheckSimulator.notHasLightSensorManager(cxt);

		// Each later check runs only while all earlier ones returned false, so the first true
		// result ends the chain.
		if (!isSimulator)
			isSimulator = CheckSimulator.isFeatures();
		if (!isSimulator)
			isSimulator = CheckSimulator.checkIsNotRealPhone();
		if (!isSimulator)
			isSimulator = CheckSimulator.checkPipes();

		if (isSimulator)
			Toast.makeText(cxt, "检查到您的设备违规,将限制您的所有功能使用!", Toast.LENGTH_SHORT)
					.show();
		else {
			Toast.makeText(cxt, "登录设备正常,功能可以正常使用了!",
					Toast.LENGTH_SHORT).show();
		}
		return isSimulator;

	}

	// 获取可用内存大小
	public static int GetAndroidRemianMemory(Object obj) {
		Activity cxt = (Activity) obj;
		// Truncated by integer division, e.g. availMem of 1,610,612,735 bytes gives 1535.
		int unusedMemory;
		// 得到ActivityManager
		if (cxt != null) {
			ActivityManager am = (ActivityManager) cxt.getSystemService(Activity.ACTIVITY_SERVICE); 
			// 创建MemoryInfo对象  
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
			// 获得系统可用内存，保存在MemoryInfo对象上  
			am.getMemoryInfo(mi); 
			// 剩余可用内存  
			unusedMemory = (int) (mi.availMem / (1024 * 1024));  
					
			Log.e("ZP", "memoryInfo.totalMem: " + mi.totalMem+"--memoryInfo.availMem: "+mi.availMem+"--memoryInfo.lowMemory: "+mi.lowMemory); 
		} else
		{
			// -1 marks a null Activity and cannot be a real megabyte count.
			unusedMemory = -1;
		}
		
		return unusedMemory;
	}
	
	
	// 当前进程各项内存统计之和
	public static int getMemory() { 
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo(); 
		Debug.getMemoryInfo(memoryInfo); 
		// The figures are in kilobytes and overlap, since PSS already counts private pages, so
		// some pages are summed more than once.
		int total = 0; 
		total += memoryInfo.getTotalPrivateClean(); 
		total += memoryInfo.getTotalPrivateDirty(); 
		total += memoryInfo.getTotalPss(); 
		total += memoryInfo.getTotalSharedClean(); 
		total += memoryInfo.getTotalSharedDirty(); 
		total += memoryInfo.getTotalSwappablePss(); 
		return total;
	}
}
