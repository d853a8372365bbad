package application;

import application.gui.SlamGUI;

import kinematics.TwoWheelRobot;

import robot.AbstractRBE3002Robot;

import virtual.VirtualRBE3002Robot;

public class Rbe3002FinalProject {
	
	AbstractRBE3002Robot bot;
	TwoWheelRobot tracker = new TwoWheelRobot();	//our position tracker
	SlamGUI gui;
	Navagation nav;
	
	public Rbe3002FinalProject() throws InterruptedException{
		bot = new VirtualRBE3002Robot();
		
		//must make these two calls before running the application logic.
		nav = new Navagation(bot,tracker);
		// Both listeners are registered before startApp so sensor and PID events from the first
		// moves reach them.
		bot.addSensorListener(nav);
		bot.addPIDEventListener(tracker);
		
		//start up the gui
		gui = new SlamGUI(tracker,nav.getMap());
		
		//run the application logic
		nav.startApp();
		while(true){
		}
	}
	
	public static void main(String[] args){
		try{
			new Rbe3002FinalProject();
			System.exit(0);	//calling this will kill all threads, there may be a legitimate reason to do so
		}catch(Exception ex){	//catch any unhandled exceptions thrown by the program
			ex.printStackTrace();
			System.err.println("Failed out");
			System.exit(0);	//calling this will kill all threads, you shouldnt do this when the gui is running
		}
	}
}
