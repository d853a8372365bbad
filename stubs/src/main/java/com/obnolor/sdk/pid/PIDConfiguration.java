/* Replacement for the controller SDK's PIDConfiguration, written from this project's callers: nothing reads a member. */
package com.obnolor.sdk.pid;

public class PIDConfiguration {
}
