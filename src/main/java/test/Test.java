/*
 * Drives a VirtualRBE3002Robot 40 cm forward, sweeps its range sensors, then drives 40 cm back,
 * printing what its listeners receive. The constructor sleeps between commands because each drive
 * or sweep call only starts the motion. onPIDEvent derives left-wheel velocities and their running
 * average, and onSensorEvent prints each sweep sample.
 */
package test;

import com.obnolor.sdk.pid.IPIDEventListener;
import com.obnolor.sdk.pid.PIDEvent;
import com.obnolor.sdk.pid.PIDLimitEvent;

import java.util.ArrayList;

import robot.AbstractRBE3002Robot;
import robot.ISensorListener;

import virtual.VirtualRBE3002Robot;

public class Test implements IPIDEventListener, ISensorListener{
	AbstractRBE3002Robot bot;
	long lastTime; long lastTick;
	ArrayList<Double> vel = new ArrayList<Double>();
	
	
	public Test() throws InterruptedException{
		double driveTime = 7; // Seconds to drive at
		//Setup the class used for this interaction
		bot = new VirtualRBE3002Robot();
		bot.addPIDEventListener(this);
		bot.addSensorListener(this);
		bot.DriveStraight(40,driveTime);
		
		Thread.sleep((long)(driveTime*1000)+2000);
		// From -90 to 90 in steps of 20 the virtual sweep visits nine angles (-90 up to 70), each
		// taking about 375 ms, so the 5 s wait covers it.
		bot.StartSweep(-90, 90, 20);
		Thread.sleep(5000);
		
		System.out.println("\n\n");

		bot.DriveStraight(-40,driveTime);
	
		Thread.sleep((long)(driveTime*1000)+2000);
		
	}
	
	public static void main(String[] args) {
		try {
			@SuppressWarnings("unused")
			Test t = new Test();
			// Exit explicitly, because the simulator's wheel threads loop forever.
			System.exit(0);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println("Failed out");
			System.exit(0);
		}
	}
	@Override
	public void onSensorEvent(AbstractRBE3002Robot source, double angleDegrees, int sonicADC, int irADC, long timeStamp) {
		System.out.println("Sweep Data Event: angle = "+angleDegrees+" sonic ADC = "+sonicADC+" ir ADC = "+irADC+" timestamp = "+timeStamp);
		
	}
	@Override
	public void onPIDEvent(PIDEvent event) {
		int channel = event.getGroup();
		int ticks = event.getValue();
		long timeStamp = event.getTimeStamp();
		if(channel ==AbstractRBE3002Robot.LEFT_CHANNEL){
			// lastTime starts at 0, so the first event measures from that value; each timestamp
			// difference is then scaled by 1000.
			double time = (double)timeStamp-lastTime;
			time *= 1000;
			double tickDiff = ticks - lastTick;
			System.out.println("Drive Event: chan="+channel+", ticks="+tickDiff+", time="+time);
			double tmp = tickDiff/time;
			vel.add(tmp);
			lastTime = timeStamp;
			lastTick = ticks;
			double sum=0;
			for(Double d:vel){
				sum+=d;
			}
			System.out.println("Velocity average = "+sum/vel.size()+" instantanious = "+tmp);

		}
		
	}
	@Override
	public void onPIDReset(int group, int currentValue) {
		
		
	}
	@Override
	public void onPIDLimitEvent(PIDLimitEvent e) {
		
	}

}
