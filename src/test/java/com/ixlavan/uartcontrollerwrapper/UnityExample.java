/*
 * Prints MainActivity's static running flag, error and joystick values after launch and, only when
 * running, after stopReading and again after startReading, then destroys the activity.
 */
package com.ixlavan.uartcontrollerwrapper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: Android launches MainActivity, then this plays a Unity script's calls.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() {
		// Sends the Android log output to the console as well.
		ShadowLog.stream = System.out;
		var activity = Robolectric.buildActivity(MainActivity.class).setup();
		System.out.println("running " + MainActivity.running + ", error " + MainActivity.error);
		System.out.println(Arrays.toString(MainActivity.getJoystickValues()));
		if (MainActivity.running) {
			MainActivity.stopReading();
			System.out.println("running " + MainActivity.running);
			MainActivity.startReading();
			System.out.println("running " + MainActivity.running);
		}
		activity.destroy();
	}
}
