/*
 * Bridges a UART controller into a Unity player activity and exposes stick data through static
 * members. onCreate obtains the controller, registers a static Handler, starts reading, then tries
 * to switch the controller into sim mode. The Handler turns channel messages into a float array,
 * and getJoystickValues hands back the latest one. The static methods reach the controller through
 * the instance that onCreate sets, so they depend on onCreate having run.
 */
package com.ixlavan.uartcontrollerwrapper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.yuneec.uartcontroller.UARTController;
import com.yuneec.uartcontroller.UARTInfoMessage;

public class MainActivity extends UnityPlayerActivity {
    private UARTController mUARTController;

    public static boolean running = false;
    public static String error = "";
    private static MainActivity instance = null;
    /**
     * The handler replaces this array with a new one instead of writing into it, so a reader gets
     * either the old array or the new one. It holds four zeros until the first channel message
     * arrives.
     */
    private static volatile float[] joystickChannels = new float[4];
    public static int stickInfo = -1;

    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof UARTInfoMessage) {
                UARTInfoMessage umsg = (UARTInfoMessage) msg.obj;
                // Only messages whose what is 2 are read, as Channel messages; all others are
                // dropped.
                switch (umsg.what) {
                    // channel values message
                    case 2:
                        UARTInfoMessage.Channel cmsg = (UARTInfoMessage.Channel) umsg;
                        // The array is sized to the message's channel list, so six values give a
                        // six-element array.
                        float[] values = new float[cmsg.channels.size()];
                        for(int i=0; i<values.length; i++) {
                            values[i] = cmsg.channels.get(i); //convert
                        }
                        joystickChannels = values;
                        break;

                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);

        running = false;

		instance.mUARTController = UARTController.getInstance();
        // With no controller, error holds the process package name and running stays false.
        if (instance.mUARTController==null) {
			CharSequence package_name = UARTController.getPackagenameByProcess(this);
			error = package_name.toString();
			Log.e("UART Info", "-------------> "+package_name.toString());
		}
        else {

            Log.i("create", "Register Handler");
            instance.mUARTController.registerReaderHandler(mHandler);

            Log.i("create", "Start Reading");
            instance.mUARTController.startReading();
            startReading();
        }

    }

	@Override
    protected void onDestroy() {
		// Sim mode is exited only if startReading succeeded.
		if (running) {
			stopReading();
		}
        if (instance.mUARTController!=null) {
			instance.mUARTController.destory();
	        instance.mUARTController = null;
		}
		super.onDestroy();
	}

    public static void startReading() {
        Log.i("start", "Try and enter sim mode");
		if (instance.mUARTController.enterSim(true)) {
			Log.i("start", "Enter sim mode... success");
			running = true;
		}
		else if (instance.mUARTController.correctTxState(6,3)) {
			Log.i("start", "Enter sim mode... success");
			running = true;
		} else {
			CharSequence package_name = UARTController.getPackagenameByProcess(instance);
			error = package_name.toString();
			running = false;

            Log.i("start", "Enter sim mode... failed");
		}
	}

	public static void stopReading() {
		running = false;
        if (instance.mUARTController != null) {
            // If exitSim fails, correctTxState(1,3) is tried instead.
            if(!instance.mUARTController.exitSim(true)) {
                instance.mUARTController.correctTxState(1,3);
            }
        }
	}

    public static float[] getJoystickValues() {
        Log.w("UART Info", "Read Joysticks (check)");
        Log.w("STICK_INFO", Integer.toString(stickInfo));
        return joystickChannels;


    }
}
