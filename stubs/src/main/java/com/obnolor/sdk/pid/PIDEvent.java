/* Replacement for the controller SDK's PIDEvent, written from this project's callers. */
package com.obnolor.sdk.pid;

/**
 * A PID channel's position at a time stamp; the velocity is not read by the project
 */
public class PIDEvent {
	private int group;
	private int value;
	private long timeStamp;

	public PIDEvent(int group, int value, long timeStamp, int velocity){
		this.group = group;
		this.value = value;
		this.timeStamp = timeStamp;
	}

	public int getGroup(){
		return group;
	}

	public int getValue(){
		return value;
	}

	public long getTimeStamp(){
		return timeStamp;
	}
}
