/* Replacement for the controller SDK's PIDLimitEvent, written from this project's callers: nothing reads a member. */
package com.obnolor.sdk.pid;

public class PIDLimitEvent {
}
