/* Replacement for the controller SDK's Log, written from this project's callers. */
package com.obnolor.sdk.common;

public class Log {
	public static void debug(String message){
		System.err.println(message);
	}
}
