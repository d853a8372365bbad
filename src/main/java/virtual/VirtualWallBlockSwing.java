/*
 * A rectangular wall block held in pixels around its center point: the constructor converts
 * centimetre inputs, paint draws it, coordInsideMe tests a centimetre point against it, and move
 * repositions it once setDragable has been called.
 */
package virtual;

import java.awt.Color;
import java.awt.Graphics2D;

import kinematics.GuiScale;

public class VirtualWallBlockSwing {
	double hight;
	double width;
	
	private double y= 0.0;
	private double x = 0.0;
	
	
	private boolean dragable = false;
	
	private Color color = Color.pink;
	
	public VirtualWallBlockSwing(double xPos , double yPos, double hight, double width){
		setX(GuiScale.cmToPixles(xPos));
		setY(GuiScale.cmToPixles(yPos));
		this.hight = GuiScale.cmToPixles(hight);
		this.width = GuiScale.cmToPixles(width);
	}
	
	/**
	 * Takes pixel coordinates unconverted, unlike the constructor, and is ignored until
	 * setDragable is called, which cannot be undone.
	 */
	public void move(int xPos, int yPos){
		
		if (!dragable){
			return;
		}
		
			setX(xPos);
			setY(yPos);
		
	}
	
	public void setColor(Color c){
		color = c;
	}
	
	public void setDragable(){
		dragable = true;
	}
	
	public void paint(Graphics2D g){
		g.setColor(color);
		// x and y are the center, so x 100 with width 40 fills 80 to 120.
		g.fillRect((int)(getX()-(width/2)), (int)(getY()-(hight/2)), (int)width, (int)hight);
		
		g.setColor(Color.green);
		g.drawRect((int)x, (int)y,1,1);
	}
	/**
	 * Edges are inclusive, so a point exactly on a border counts as inside.
	 */
	public boolean coordInsideMe(double cX,double cY){
		cX =GuiScale.cmToPixles(cX);
		cY = GuiScale.cmToPixles(cY);
		double yUB = getY() +(hight/2);
		double yLB = getY() -(hight/2);
		
		
		if (cY > yUB || cY < yLB)
			return false;
		
		double tWidth = (getX() +(width/2));
		if (cX > tWidth || cX < (getX() -(width/2)))
			return false;
		return true;
		
	}
	public void setX(double x) {
		this.x = x;
	}

	public double getX() {
		return x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
	
}
