/*
 * Robolectric tests for MainActivity that feed it through a port file named by the uart.port
 * property, which the UART controller reads as one whitespace-separated frame of channel values
 * per line. launch resets the static error and runs the activity's setup, and each test then
 * checks the static running flag, the error text or the joystick values before destroying the
 * activity.
 */
package com.ixlavan.uartcontrollerwrapper;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// Launches MainActivity on a port file of these frames; null leaves the file missing.
	private ActivityController<MainActivity> launch(String frames) throws Exception {
		// Deleting the temp file leaves a unique path that exists only when frames are written.
		File port = File.createTempFile("port", null);
		port.delete();
		if (frames != null) {
			Files.writeString(port.toPath(), frames);
			port.deleteOnExit();
		}
		System.setProperty("uart.port", port.getPath());
		// error is static, so it is cleared before each launch.
		MainActivity.error = "";
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void launchEntersSimModeAndHandsOnTheLatestFrame() throws Exception {
		// Only the second line's values are expected back.
		var activity = launch("1 2 3 4\n0.5 -1 0.25\n");
		assertTrue(MainActivity.running);
		assertEquals("", MainActivity.error);
		assertArrayEquals(new float[] {0.5f, -1, 0.25f}, MainActivity.getJoystickValues(), 0);
		activity.destroy();
	}

	@Test
	public void unitySwitchesSimModeOffAndOnAndShutDownLeavesIt() throws Exception {
		var activity = launch("0 0 0 0\n");
		MainActivity.stopReading();
		assertFalse(MainActivity.running);
		MainActivity.startReading();
		assertTrue(MainActivity.running);
		activity.destroy();
		assertFalse(MainActivity.running);
	}

	@Test
	public void refusedSimModeOrNoControllerLeavesTheProcessNameInError() throws Exception {
		String process = RuntimeEnvironment.getApplication().getPackageName();
		var activity = launch(null);
		assertEquals(process, MainActivity.error);
		assertFalse(MainActivity.running);
		activity.destroy();
		// Without this property, getInstance returns null, so there is no controller.
		System.clearProperty("uart.port");
		MainActivity.error = "";
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals(process, MainActivity.error);
	}
}
