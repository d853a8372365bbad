package robot;

import com.obnolor.sdk.common.BowlerDatagram;
import com.obnolor.sdk.common.ByteList;
import com.obnolor.sdk.genericdevice.GenericPIDDevice;

import java.util.ArrayList;

import robot.commands.wpi.rbe3002.SweepCommand;

public abstract class AbstractRBE3002Robot extends GenericPIDDevice {
	
	
	/**
	 * 
	 * Interface that provides extension of the base code for a RBE3002 GenericPIDDevice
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
	
	public static final int LEFT_CHANNEL = 0;
	public static final int RIGHT_CHANNEL = 1;
	private ArrayList<ISensorListener> sensorListeners = new ArrayList<ISensorListener>();
	
	public abstract void DriveArc(double cmRadius, double degrees,double seconds);
	
	public abstract void DriveStraight(double cm, double seconds);
	
	
	
	public void addSensorListener(ISensorListener l) {
		// A second registration of the same listener is ignored, so no listener gets an event
		// twice.
		if(sensorListeners.contains(l))
			return;
		sensorListeners.add(l);
	}
	
	public void fireSensorEvent(double angleDegrees, int sonicADC, int irADC, long timeStamp){
		for (ISensorListener l:sensorListeners){
			l.onSensorEvent(this, angleDegrees, sonicADC, irADC, timeStamp);
		}
	}
	
	/**
	 * initiates a sweep of the IR and sonic sensors over an angular range 
	 * @param startDeg Angle to start at
	 * @param stopDeg Angle to stop at
	 * @param degPerStep angular increments in degrees
	 * @return The acknowledgment that the sweep is started (but not finished!)
	 */
	public boolean StartSweep(float startDeg, float stopDeg, int degPerStep){
		
		SweepCommand s = new SweepCommand(startDeg,stopDeg,degPerStep);
		BowlerDatagram back = send(s);
		
		// A null reply means no acknowledgment. A non-null reply only means the sweep started; its
		// samples arrive later through onAsyncResponse.
		if(back==null)
			return false;
		
		return true;
		
	}
	
	
	
	@Override
	public void onAsyncResponse(BowlerDatagram b) {
		// Sweep samples arrive as async packets whose RPC contains "_swp". Every other async
		// packet goes to the base PID handling.
		if(b.getRPC().contains("_swp")){
			int sonicADC = ByteList.convertToInt(b.getData().getBytes(0,2),false);
			int irADC = ByteList.convertToInt(b.getData().getBytes(2,2),false);
			// Bytes 4-5 are read signed and hold tenths of a degree, the same encoding
			// SweepCommand sends. A raw -900 gives -90.0 degrees.
			double angleDegrees = ByteList.convertToInt(b.getData().getBytes(4,2),true)/10.0;
			int timeStamp = ByteList.convertToInt(b.getData().getBytes(6,4),false);
			fireSensorEvent( angleDegrees,sonicADC, irADC, timeStamp);
		}else
			super.onAsyncResponse(b);
		
	}
}
