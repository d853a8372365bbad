/* Replacement for the controller SDK's InvalidConnectionException, written from this project's callers. */
package com.obnolor.sdk.common;

public class InvalidConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConnectionException(String message){
		super(message);
	}
}
