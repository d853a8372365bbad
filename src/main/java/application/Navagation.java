package application;

import java.util.ArrayList;

import kinematics.RBERobotKinematics;
import kinematics.TwoWheelRobot;

import robot.AbstractRBE3002Robot;
import robot.ISensorListener;

/**
 * Turns sweep readings into map hits by averaging the range at each sweep angle.
 */
public class Navagation implements ISensorListener {
	
	AbstractRBE3002Robot bot;	//our bot
	TwoWheelRobot tracker;		//our position tracker
	SlamMap map;
	
	public Navagation(AbstractRBE3002Robot bot, TwoWheelRobot tracker){
		this.tracker = tracker;
		this.bot=bot;
		map = new SlamMap();
	}
	
	public void startApp(){
		System.out.println("Starting the Application Logic");
		bot.DriveArc(0, 135, 5);
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
		}
		bot.DriveStraight(50, 5);
		try {
			Thread.sleep(6000);
		} catch (InterruptedException e) {
		}
		bot.StartSweep(-90, 90, 2);
		
		//Now that we have setup the system, lets start running the main
		//application logic
		log.run();
	}

	Logic log = new Logic();
	private class Logic extends Thread{
		
		@Override
		public void run() {
			// Calls runAppLogic about every 30 ms, forever.
			while(true){
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
				}
				//main application logic
				runAppLogic();
			}
		}
		
	}

	
	private void runAppLogic(){
	}
	
	private double lastAngle=0;
	
	ArrayList<Double> range = new ArrayList<Double>();	//stores samples for moving average
	@Override
	public void onSensorEvent(AbstractRBE3002Robot source, double angleDegrees,
			int sonicADC, int irADC, long timeStamp){
		
		// A new angle clears the samples, so each average covers one sweep direction only.
		if(lastAngle!=angleDegrees){
			range.clear();
			lastAngle=angleDegrees;
		}
		
		range.add(RBERobotKinematics.sonicToDistance(sonicADC));
		// IR counts only above 40 ADC; sonic 30 cm with IR 34 cm averages 32 cm.
		if(irADC>40)
			range.add(RBERobotKinematics.irToDistance(irADC));
		
		if(range.size()==0)
			return;
		double sum = 0;
		for(Double d:range){
			sum+=d;
		}
		sum = sum/range.size();
		
		//simple moving average to smooth out noise;
		
		//calculated value is in centemeters
		System.out.println("***Calculated Distance="+sum+" "
				+ "Angle="+angleDegrees +" "
				+ "Sonic val="+sonicADC+" "
				+ "IR val="+irADC
				+ " Calculated distance="+sum);
		tracker.setCmCurrentRange(sum);
		
		/* TODO: Do further processing here.
		 * If you are attempting to update the map bayesian style, 
		 * then you should do further processing here
		 */
		tracker.setSweepAngle(angleDegrees/180*Math.PI);
		// The tracker gets range and angle first so these read that point; 90 degrees is passed as
		// pi/2.
		double xDot = tracker.getCmXDist();
		double yDot = tracker.getCmYDist();
		map.addPoint(xDot,yDot);
	}
	
	public SlamMap getMap(){
		return map;
	}
}
