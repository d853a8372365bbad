package com.obnolor.sdk.pid;

/**
 * Contract for a device exposing PID channels addressed by an int channel number. Set points are
 * in encoder ticks, and the seconds argument sets the speed as distance over time: moving 500
 * ticks with 0.2 seconds gives 2500 ticks/second. getPIDConfiguration returns the device's
 * configuration for one channel, so a caller can check it before pushing a full set with
 * ConfigurePIDController. Listeners added here receive the device's PID events.
 */
public interface IPIDControl  {
	/**
	 * Reset all channels to zero, use power limit of zero
	 * @return True if succeed
	 */
	public abstract boolean ResetPIDChannel(int tickValue) ;
	/**
	 * Sets the PID channel at a certain position, and a power limit for each channel
	 * <br> power is range +-100
	 * <br>position relative to the first tick
	 * @param position
	 * @return True if succeed
	 */
	public abstract boolean ResetPIDChannel(int tickValue, int position) ;
	/**
	 * Configures the PID controller
	 * <br> push the entire set of data to the controller
	 * <br>Will be called in on startup to configure the device
	 * @return True if successful
	 */
	public abstract boolean ConfigurePIDController(PIDConfiguration config);
	/**
	 * Will be called to determin if the controller has already been configured
	 * @return The configuration object that matches the device configuration
	 */
	public abstract PIDConfiguration getPIDConfiguration(int channel) ;
	/**
	 * Send the set point update to a single PID channel
	 * <br> The setpoint is given in ticks
	 * <br> The seconds value is the number of seconds for the channel to move over giving the speed in ticks/second
	 * @param ch The PID channel
	 * @param ticks The new set point
	 * @param seconds How long to take to get to the next setpoint
	 * @return True if successful
	 */
	public abstract boolean SetPIDSetPoint(int ch,int ticks,double seconds) ;
	/**
	 * Set an array of PID set points
	 * <br> The setpoint is given in ticks
	 * <br> The seconds value is the number of seconds for the channel to move over giving the speed in ticks/second<hr>
	 * Example
	 * <br>PIDDevice.SetAllPIDSetPoint(new int[]{500,100, 50, 102,45,23,0,0,0,0,0,0},0.2);
	 * @param positions New Set points
	 * @param seconds Time to take to transition to next state
	 * @return True if successful
	 */
	public abstract boolean SetAllPIDSetPoint(int[] positions, double seconds);
	/**
	 * Call this function to get the current set point of a channel
	 * @param ch The channel
	 * @return The current set point of the channel
	 */
	public abstract int GetPIDPosition(int ch) ;
	/**
	 * Call this function to get the current set point of all the channels
	 * @return The set point of all PID channels
	 */
	public abstract int[] GetAllPIDPosition();
	/**
	 * Adds a PID event listener to this device
	 * <br> The listener will fire when the device sends a PID event
	 * @param l The listener to add to this object
	 */
	public abstract void addPIDEventListener(IPIDEventListener l);
}
