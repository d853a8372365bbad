/*
 * Opens a 640x480 window, sizes the map to the area the window covers in centimetres, then starts
 * a thread that requests a repaint every 30 ms, drawing the map with the robot on top.
 */
package application.gui;

import application.SlamMap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

import kinematics.GuiScale;
import kinematics.TwoWheelRobot;

import virtual.VirtualRobotSwingWidgit;

public class SlamGUI extends JPanel{
	private static final long serialVersionUID = 1L;
	
	VirtualRobotSwingWidgit robot;
	MapWidgit map;
	JFrame frame = new JFrame();
	double width=640, hight=480;
	Painter p = new Painter();
	
	public SlamGUI(TwoWheelRobot tracker, SlamMap slMap) {
		initGui();
		robot=new VirtualRobotSwingWidgit(tracker,width,hight);
		// Converting the window's pixel size to centimetres makes the map's grid span exactly the
		// drawn area.
		slMap.setSize(GuiScale.pixlesToCm((int)width), GuiScale.pixlesToCm((int)hight));
		map = new MapWidgit(slMap);
		System.out.println("Starting Display gui");
		p.start();
	}

	private void initGui(){
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(Color.white);
		frame.add(this);
		frame.setSize((int)width,(int)hight);

		frame.setLocationRelativeTo(null);

		frame.setVisible(true);
	}
	
	@Override
	public void paintComponent(Graphics g){
		// Clears the panel to its white background before the layers are drawn.
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;		
		
		// The map is drawn first so the robot appears over it.
		map.paint(g2d);
		robot.paint(g2d);
	}
	
	private class Painter extends Thread{
		@Override
		public void run() {
			while(true){
				try {Thread.sleep(30);} catch (InterruptedException e) {}
				// repaint only queues a paint request, which Swing then carries out on its own
				// event thread.
				repaint();
			}
		}
	}	
}
