/*
 * Simulates the robot without hardware: each wheel is a wheelThread that every 200 ms moves a
 * simulated encoder linearly toward its setpoint and fires a PIDEvent when the tick count changes.
 * The TwoWheelRobot is registered for those events, and the Swing GUI draws it and ray-traces
 * range readings. Drive commands zero both channels, then pass per-wheel tick distances to
 * SetAllPIDSetPoint; StartSweep runs a sweepThread that pushes readings through fireSensorEvent
 * instead of sending a SweepCommand.
 */
package virtual;

import com.obnolor.sdk.common.InvalidConnectionException;
import com.obnolor.sdk.common.Log;
import com.obnolor.sdk.pid.PIDConfiguration;
import com.obnolor.sdk.pid.PIDEvent;

import kinematics.RBERobotKinematics;
import kinematics.TwoWheelRobot;

import robot.AbstractRBE3002Robot;

public class VirtualRBE3002Robot extends AbstractRBE3002Robot {

	/**
	 * Ceiling on setpoint divided by seconds in wheelThread.SetPIDSetPoint; a larger rate throws.
	 */
	private static final double maxTicksPerSeconds=100000;
	wheelThread left, right;
	sweepThread sweeper;
	VirtualRobotSwingGUI gui;
	TwoWheelRobot robot = new TwoWheelRobot();

	public VirtualRBE3002Robot() throws InterruptedException {
		
		left = new wheelThread(AbstractRBE3002Robot.LEFT_CHANNEL);
		right = new wheelThread(AbstractRBE3002Robot.RIGHT_CHANNEL);
		left.start();
		right.start();
		// Registered after the wheel threads start; events fire only on tick changes, so none
		// occur before a setpoint is given.
		addPIDEventListener(robot);
		gui = new VirtualRobotSwingGUI(robot);
		
	}

	/**
	 * Returns true at once; readings arrive later on the sweep thread, and an earlier sweep thread
	 * is not stopped.
	 */
	public synchronized boolean StartSweep(float startDeg,float stopDeg, int degPerStep){
		sweeper = new sweepThread(startDeg,stopDeg, degPerStep);
		sweeper.start();
		return true;
	}

	@Override
	public boolean ConfigurePIDController(PIDConfiguration config) {
		return true;
	}

	public synchronized boolean SetPIDSetPoint(int group, int setpoint,double seconds) {
		if(group==LEFT_CHANNEL)
			left.SetPIDSetPoint(setpoint, seconds);
		if(group==RIGHT_CHANNEL)
			right.SetPIDSetPoint(setpoint, seconds);
		return true;
	}

	@Override
	public synchronized boolean SetAllPIDSetPoint(int[] sets, double seconds) {
		Log.debug("@@Setting Ticks, left distance:"+sets[0]+" right distance:"+sets[1]);
		SetPIDSetPoint(LEFT_CHANNEL,sets[0],seconds);
		SetPIDSetPoint(RIGHT_CHANNEL,sets[1],seconds);
		return true;
	}
	@Override
	public boolean ResetPIDChannel(int group) {
		if(group==LEFT_CHANNEL)
			
			left.ZeroEncoder();
		if(group==RIGHT_CHANNEL)
			right.ZeroEncoder();
		
		firePIDResetEvent(group, 0);
		return true;
	}

	@Override
	public boolean isAvailable() throws InvalidConnectionException {
		return true;
	}

	@Override
	public synchronized void DriveArc(double cmRadius, double degrees,double seconds) {
		// Both encoders are zeroed first so the tick distances act as moves from the current
		// position.
		ResetPIDChannel(LEFT_CHANNEL);
		ResetPIDChannel(RIGHT_CHANNEL);
		double[] back = RBERobotKinematics.DriveArc(cmRadius, degrees);
		int[] distances = new int[]{RBERobotKinematics.cmToTicks(back[0]), RBERobotKinematics.cmToTicks(back[1])};
		SetAllPIDSetPoint(distances, seconds);
	}

	@Override
	public synchronized void DriveStraight(double cm, double seconds) {
		ResetPIDChannel(LEFT_CHANNEL);
		ResetPIDChannel(RIGHT_CHANNEL);
		int dist = RBERobotKinematics.cmToTicks(cm);
		int[] distances = new int[]{dist, dist};
		SetAllPIDSetPoint(distances, seconds );
	}



	private class wheelThread extends Thread{
		private static final long threadTime=200;
		private int chan;
		private long ticks = 0;
		private long lastTick = ticks;
		private long setPoint;
		private long duration;
		private long startTime;
		private long startPoint;
		
		
		public wheelThread(int channel){
			setChan(channel);
		}

		public synchronized void ZeroEncoder(){
			ticks = 0;
			lastTick = 0;
			setPoint = 0;
			duration =0;
			startTime = 0;
			startPoint = 0;
		}
		
		public void run(){
		
			while(true){
				try {
					Thread.sleep(threadTime);
				} catch (InterruptedException e) {
				}
				interpolate();
				if(ticks != lastTick){
					lastTick = ticks;
					firePIDEvent(new PIDEvent(getChan(),(int) ticks, System.currentTimeMillis(),0));
				}
				
			}
		}
		
		// Linearly moves the simulated encoder from startPoint toward setPoint over duration
		private void interpolate(){
			float back;
			if(duration<=0){
				
				back = setPoint;
				duration =0;
			}else{
				
				float diffTime = System.currentTimeMillis()-startTime;
				if(diffTime<duration && diffTime>0){
					// elapsed equals diffTime/duration; for example startPoint 0, setPoint 1000,
					// duration 7000 ms and diffTime 3500 ms give 0.5 and tmp 500.
					float elapsed = 1-((duration-diffTime)/duration);
					float tmp = startPoint + (setPoint - startPoint) *elapsed;
					if(setPoint>startPoint) {
						// Keeps tmp between startPoint and setPoint in either direction of travel.
						if(tmp>setPoint||tmp<startPoint)
							tmp = setPoint;
					}
					else {
						if(tmp<setPoint||tmp>startPoint)
							tmp = setPoint;
					}
					
					back = tmp;
				}else{
					// Once the duration has passed the encoder snaps to setPoint, and later calls
					// take the duration<=0 branch.
					duration=0;
					back = setPoint;
				}
			}
			ticks = (long) back;
		}
		
		public synchronized void SetPIDSetPoint(int setpoint, double seconds){
			// Only a positive rate is checked: 700000 ticks over 7 s gives exactly 100000 and
			// passes, 700001 throws.
			double TPS  = setpoint/seconds;
			if(TPS>maxTicksPerSeconds)
				throw new RuntimeException("Saturated PID on channel: "+chan+ " Attempted Ticks Per Second: "+TPS+" set: "+setpoint+" sec: "+seconds);
			duration=(long) (1000*seconds);
			startTime = System.currentTimeMillis();
			startPoint = ticks;
			setPoint = setpoint;
		}
		private void setChan(int chan) {
			this.chan = chan;
		}

		public int getChan() {
			return chan;
		}
	}
	
	private class sweepThread extends Thread{
		double stop,current,startangle;
		int increment;
		public sweepThread(double start, double stop, int increment){
			if(start>=stop)
				throw new RuntimeException("Start must be less then stop angle in sweep: start = "+start+" stop = "+stop);
			
			startangle = start;
			this.stop = stop;
			this.increment = increment;
			current = start;
		}
		public void run(){
			while(current<stop){
				// Each angle is sampled five times 15 ms apart, then the sweep pauses 300 ms and
				// advances by increment; the loop ends before reaching stop, so -90 to 90 by 20
				// ends at 70.
				for(int i =0;i<5;i++){
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) { }
					double distance = gui.getRangeData(current);
					int irval = RBERobotKinematics.distanceToIR(distance);
					int sonicval = RBERobotKinematics.distanceToSonic(distance);
					Log.debug("###Virtual    Distance="+distance+" Virtual sonic ADC="+sonicval+" Virtual IR ADC="+irval);
					fireSensorEvent(current, sonicval, irval, System.currentTimeMillis());
				}
				current += increment;
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					
				}
			}
			current = startangle;
		}
	}


}
