/* Stand-in for the controller SDK's ConnectionDialog: no window and no port to choose;
 * it connects the device to the stand-in board (board.ControllerBoard). */
package com.obnolor.sdk.ui;

import board.ControllerBoard;

import com.obnolor.sdk.common.InvalidConnectionException;
import com.obnolor.sdk.genericdevice.GenericPIDDevice;

public class ConnectionDialog {
	/**
	 * @return whether the device is available once connected
	 */
	public static boolean getBowlerDevice(GenericPIDDevice device){
		device.setConnection(new ControllerBoard(device));
		try {
			return device.isAvailable();
		} catch (InvalidConnectionException e) {
			return false;
		}
	}
}
