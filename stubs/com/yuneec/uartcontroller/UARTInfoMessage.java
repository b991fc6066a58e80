// Stand-in for the UART controller library's message: only what MainActivity reads.
package com.yuneec.uartcontroller;

import java.util.ArrayList;
import java.util.List;

public class UARTInfoMessage {
	public int what;

	public static class Channel extends UARTInfoMessage {
		public List<Float> channels = new ArrayList<>();

		public Channel() { what = 2; }
	}
}
