/* Replacement for the controller SDK's IPIDEventListener, written from this project's callers. */
package com.obnolor.sdk.pid;

public interface IPIDEventListener {
	public void onPIDEvent(PIDEvent e);

	public void onPIDLimitEvent(PIDLimitEvent e);

	public void onPIDReset(int group, int currentValue);
}
