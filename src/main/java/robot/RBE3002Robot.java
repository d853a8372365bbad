package robot;

import com.obnolor.sdk.ui.ConnectionDialog;

import kinematics.RBERobotKinematics;

public class RBE3002Robot extends AbstractRBE3002Robot {
	
	
	/**
	 * 
	 * Implementation of the RBE3002 robot class
	 * 
	 * GenericPIDDevice: The basis for the remote PID control of the joints on the robot, 
	 * provides methods for setting and manipulating the PID channels and boards that are
	 * on the robot.
	 *  
	 * By subclassing the GenericPIDDevice we add to the base PID services and implement any 
	 * implementation specific commands to student requirements.
	 * 
	 * 
	 */
	public RBE3002Robot(){
		
		// Construction fails unless a device is chosen in the dialog, so the channels below are
		// only reset on a connected device.
		if(!ConnectionDialog.getBowlerDevice(this))
			throw new RuntimeException("No robot selected");
		
		//IMPORTANT RESET THE CHANNELS TO THEIR BASE
		ResetPIDChannel(LEFT_CHANNEL);
		ResetPIDChannel(RIGHT_CHANNEL);
		
	}
	
	
	/**
	 * Drives the robot using differential drive in an arc
	 * curving the trajectory of the robot, command should
	 * return in a certain amount of time
	 * 
	 * The wheel travel distances are computed from the angle and radius
	 * given and then passed to the SetAllPIDSetPoint method.
	 * 
	 * @param cmRadius The radius of the arc to drive in
	 * @param degrees The angle of the arc in degrees
	 * @param seconds Period of time to drive the commanded trajectory
	 */
	public void DriveArc(double cmRadius, double degrees, double seconds){
		// Both encoders are zeroed first so the setpoints below are relative to the current pose
		// rather than absolute tick counts.
		ResetPIDChannel(AbstractRBE3002Robot.LEFT_CHANNEL);
		ResetPIDChannel(AbstractRBE3002Robot.RIGHT_CHANNEL);
		double[] back = RBERobotKinematics.DriveArc(cmRadius, degrees);
		// back[0] becomes the left channel setpoint and back[1] the right one, converted from cm
		// to encoder ticks.
		int[] distances = new int[]{RBERobotKinematics.cmToTicks(back[0]), RBERobotKinematics.cmToTicks(back[1])};
		SetAllPIDSetPoint(distances, seconds);
	}
	
	/**
	 * Requests that the robot drive forward a certain distance over a certain amount of time
	 * @param cm distance to drive in CM
	 * @param seconds Period of time to drive the commanded trajectory
	 */
	public void DriveStraight(double cm, double seconds) {
		ResetPIDChannel(AbstractRBE3002Robot.LEFT_CHANNEL);
		ResetPIDChannel(AbstractRBE3002Robot.RIGHT_CHANNEL);
		int dist = RBERobotKinematics.cmToTicks(cm);
		// Equal setpoints on both wheels drive a straight line. A negative cm value drives
		// backward.
		int[] distances = new int[]{dist, dist};
		SetAllPIDSetPoint(distances, seconds );
		
	}

}
