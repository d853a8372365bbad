/*
 * Draws a TwoWheelRobot on the simulator panel as dots for the two wheels and centre, a green line
 * to the point from getCmXDist/getCmYDist, and a blue dot at the fixed start position. The
 * constructor places the tracker at the centre of the given pixel area, converted to cm.
 */
package virtual;

import java.awt.Color;
import java.awt.Graphics2D;

import kinematics.GuiScale;
import kinematics.RBERobotKinematics;
import kinematics.TwoWheelRobot;

/**
 * Class to draw an ideal two wheel robot 
 */
public class VirtualRobotSwingWidgit {
	
	TwoWheelRobot tracker;
	private final double halfBase = RBERobotKinematics.wheelBase/2;
	double x,y;
		
	public VirtualRobotSwingWidgit(TwoWheelRobot tracker,double x,double y){
		// x and y become the centre of the area, so 640 by 480 gives pixel 320, 240.
		this.x=x/2.0;
		this.y=y/2.0;
		this.tracker = tracker;
		tracker.setX(GuiScale.pixlesToCm((int)this.x));
		tracker.setY(GuiScale.pixlesToCm((int)this.y));
	}
	
	/**
	 *Draws the wheels, center and range line of the robot
	 *
	 * @param g Graphics handle to do the drawing in
	 */
	public void paint(Graphics2D g) {
		
		double xLocal = GuiScale.cmToPixles(tracker.getX() + halfBase * Math.cos(tracker.getOrentation()+Math.PI/2));
		// Screen y grows downward, so the sine term is subtracted; with orientation 0 the left dot
		// lands halfBase above the centre.
		double yLocal = GuiScale.cmToPixles(tracker.getY() - halfBase * Math.sin(tracker.getOrentation()+Math.PI/2));
		
		g.setColor(Color.cyan);
		//Left Pixle
		g.drawOval((int)xLocal, (int)yLocal, 2, 2);	
		
		

		xLocal = GuiScale.cmToPixles(tracker.getX() + halfBase * Math.cos(tracker.getOrentation()-Math.PI/2));
		yLocal = GuiScale.cmToPixles(tracker.getY() - halfBase * Math.sin(tracker.getOrentation()-Math.PI/2));
		g.setColor(Color.black);
		//Right Pixel
		g.drawOval((int)xLocal, (int)yLocal, 2, 2);

		// now the line
		g.setColor(Color.green);

		xLocal = GuiScale.cmToPixles(tracker.getX());
		yLocal = GuiScale.cmToPixles(tracker.getY());
		
		
		//Middle Pixel
		g.drawOval((int)xLocal, (int)yLocal, 2, 2);
		
		
		xLocal = GuiScale.cmToPixles(tracker.getCmXDist());
		yLocal = GuiScale.cmToPixles(tracker.getCmYDist());

		g.drawLine(GuiScale.cmToPixles(tracker.getX()), GuiScale.cmToPixles(tracker.getY()), (int)xLocal, (int)yLocal);
		
		g.setColor(Color.blue);
		// Fixed pixel centre from the constructor, unaffected by robot motion.
		xLocal = x;
		yLocal = y;
		g.drawOval((int)xLocal, (int)yLocal, 2, 2);
	}

	public double getCmCurrentRange() {
		return tracker.getCmCurrentRange();
	}

}
