// Stand-in for the UART controller library, which drives the transmitter's board: its serial port
// is the file named by the property uart.port, a frame of channel values a line; no port, no UART.
package com.yuneec.uartcontroller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

public class UARTController {
	private static UARTController instance;
	private final File port = new File(System.getProperty("uart.port"));
	private Handler handler;

	public static UARTController getInstance() {
		if (System.getProperty("uart.port") == null) {
			return null;
		}
		if (instance == null) {
			instance = new UARTController();
		}
		return instance;
	}

	public static CharSequence getPackagenameByProcess(Context context) {
		return context.getApplicationInfo().processName;
	}

	public void registerReaderHandler(Handler handler) {
		this.handler = handler;
	}

	public void startReading() {
		try {
			for (String line : Files.readAllLines(port.toPath())) {
				UARTInfoMessage.Channel frame = new UARTInfoMessage.Channel();
				for (String value : line.trim().split("\\s+")) {
					frame.channels.add(Float.valueOf(value));
				}
				handler.obtainMessage(frame.what, frame).sendToTarget();
			}
		} catch (java.io.IOException e) {
			Log.w("UARTController", "No port " + port);
		}
	}

	// Answers while the port exists.
	public boolean enterSim(boolean on) { return port.exists(); }

	public boolean exitSim(boolean on) { return port.exists(); }

	public boolean correctTxState(int state, int option) { return port.exists(); }

	public void destory() {
		handler = null;
		instance = null;
	}
}
