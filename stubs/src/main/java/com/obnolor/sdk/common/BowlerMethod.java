/* Replacement for the controller SDK's BowlerMethod, written from this project's callers. */
package com.obnolor.sdk.common;

public enum BowlerMethod {
	GET, POST
}
