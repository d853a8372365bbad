package virtual;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import kinematics.GuiScale;
import kinematics.TwoWheelRobot;

/**
 * Window that draws the table, walls and a draggable obstacle, and ray-traces the simulated range
 * readings.
 */
public class VirtualRobotSwingGUI extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;

	VirtualRobotSwingWidgit robotGui;
	TwoWheelRobot robot;
	JFrame frame = new JFrame();
	private static final double width = 640;
	private static final double hight = 480;
	/**
	 * Table sides are given in inches and converted to cm, so 97 in becomes 246.38 cm.
	 */
	private static final double tableLong = 97*2.54;
	private static final double tableShort = 49*2.54;
	private static final double xOffset = 92.23;
	private static final int cmMaxRange = 500;
	private static final String filename = "obsticlePos.txt";

	Painter p = new Painter();
	ArrayList<VirtualWallBlockSwing> walls = new ArrayList<VirtualWallBlockSwing>();
	VirtualWallBlockSwing obstacle;
	
	VirtualWallBlockSwing moving = null;
	
	private static final double obsticleSize = 40;
	
	public VirtualRobotSwingGUI(TwoWheelRobot tracker){
		initGui();
		// initGui runs first so the panel is added and shown before its size is read.
		double centerX = GuiScale.pixlesToCm(getWidth()/2)-xOffset;
		double centerY = GuiScale.pixlesToCm(getHeight()/2);
		/*
		 * Screen walls
		 */
		// left wall
		walls.add(new VirtualWallBlockSwing(
				GuiScale.pixlesToCm(0),
				centerY, 
				GuiScale.pixlesToCm(getHeight()), 
				10));
		
		// right wall
		walls.add(new VirtualWallBlockSwing(
				GuiScale.pixlesToCm(getWidth()),
				centerY, 
				GuiScale.pixlesToCm(getHeight()),
				10));
		// top wall
		walls.add(new VirtualWallBlockSwing(
				GuiScale.pixlesToCm(getWidth()/2), 
				GuiScale.pixlesToCm(0),
  				10,
				GuiScale.pixlesToCm(getWidth()) 
				));
		// bottom wall
		walls.add(new VirtualWallBlockSwing(
				GuiScale.pixlesToCm(getWidth()/2),
				GuiScale.pixlesToCm(getHeight()),
				10, 
				GuiScale.pixlesToCm(getWidth())
				));
		/*
		 * Plexi plastic table image as modeled with blocks to make the IR model work
		 */
		//Main floor
		walls.add(new VirtualWallBlockSwing(
				centerX, 
				centerY, 
				tableLong, 
				tableShort));
		//wired box in the middle, upper box
		walls.add(new VirtualWallBlockSwing(
				centerX+tableShort/2+(tableLong/2),
				centerY+(tableLong/2), 
				tableShort, 
				tableLong));
		//wired box in the middle, lower box
		walls.add(new VirtualWallBlockSwing(
				centerX+tableShort/2+(tableLong/2),
				centerY-(tableLong/2), 
				tableShort, 
				tableLong));
		// Left edge of center box protruding to left
		walls.add(new VirtualWallBlockSwing(
				centerX+tableShort/2+(tableLong/2)+tableLong,
				centerY+(tableLong/2), 
				tableShort, 
				tableLong));
		//Right edge of center box protruding to right
		walls.add(new VirtualWallBlockSwing(
				centerX+tableShort/2+(tableLong/2)+tableLong/2,
				centerY-(tableLong/2)-tableLong, 
				tableShort, 
				tableLong));
		
		//Upper Right structure
		walls.add(new VirtualWallBlockSwing(
				centerX+tableLong*2,
				centerY-tableShort/2, 
				tableLong, 
				tableShort));
		// extending up
		walls.add(new VirtualWallBlockSwing(
				centerX+tableLong*2,
				centerY-tableShort/2-tableLong, 
				tableLong, 
				tableShort));
		// right most walls
		walls.add(new VirtualWallBlockSwing(
				centerX+tableShort,
				centerY-tableShort/2-tableLong,
				tableLong, 
				tableShort));
		
		
		
		/*
		 * Add the interactive obstacle
		 */
		obstacle = new VirtualWallBlockSwing(obsticleSize, obsticleSize, obsticleSize, obsticleSize);
		obstacle.setColor(Color.blue);
		obstacle.setDragable();
		// The obstacle is kept in the walls list so the range ray also stops at it.
		walls.add(obstacle);
		
		
		
		
		
		robot = tracker;
		robotGui = new VirtualRobotSwingWidgit(tracker, width, hight);
		
		
		// A missing file, or a line that is not a number, leaves the obstacle at its default
		// position.
		try{
			  // Open the file holding the saved obstacle position
			  FileInputStream fstream = new FileInputStream(filename);
			  // Get the object of DataInputStream
			  DataInputStream in = new DataInputStream(fstream);
			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
			  // Start from the current position so a file with only one line changes only x.
			  double xPos = obstacle.getX();
			  double yPos = obstacle.getY();
			  String strLine;
			  
			  //Read File Line By Line
			  if((strLine = br.readLine()) != null)   {
				 try{
					 xPos  = Double.parseDouble(strLine);
				 }catch(Exception e){
					 return;
				 }
				 
			  }
			  
			  if((strLine = br.readLine()) != null)   {
					 try{
						 yPos  = Double.parseDouble(strLine);
					 }catch(Exception e){
						 return;
					 }
					 
			  }
			  in.close();
				System.out.println("Block Position read from: "+filename);
				obstacle.move((int)xPos, (int)yPos);
		  }catch (Exception e){
					return;
		  }
		  
	}

	private void initGui() {
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(Color.gray);
		frame.add(this);
		frame.setSize((int)width, (int)hight);
		frame.setLocationRelativeTo(null);
		frame.setLocation(0,0);
		frame.setVisible(true);
		frame.addMouseListener(this);
		frame.addMouseMotionListener(this);
		p.start();
	}
	

	public void paintComponent(Graphics g) {
		try{
			super.paintComponent(g); 
			Graphics2D g2d = (Graphics2D) g;
			for(VirtualWallBlockSwing w: walls){
				w.paint(g2d);
			}
			g2d.setColor(Color.black);
			// obstacle.getX() and getY() are taken as pixels here and converted to cm. Y is
			// negated so that up on screen counts as positive.
			double distX =GuiScale.pixlesToCm((int)obstacle.getX())-robot.getX();
			
			double distY =GuiScale.pixlesToCm((int)obstacle.getY())-robot.getY(); 
			distY *=-1;
			g2d.drawString("Block Distance to robot: X = "+distX+", Y = "+distY, 25, 430);
			robotGui.paint(g2d); 
			
		}catch(Exception e){
			
		}
	}
	
	
	private class Painter extends Thread{
		public void run(){
			while(true){
				try {
					// Repaints about every 30 ms, roughly 33 frames per second, whether or not the
					// robot moved.
					Thread.sleep(30);
				} catch (InterruptedException e) {  }
				repaint();
			}
		}
	}

	
	/**
	 * Checks whether a coordinate lies inside any wall or obstacle
	 * @return true if the coordinate is inside a wall or obstacle
	 */
	public boolean isInsideWall(double cX, double cY){
		for(VirtualWallBlockSwing w: walls){
			if(w.coordInsideMe(cX, cY))
				return true;
		}
		return false;
	}
	
	/**
	 * rayTrace a line from the sonic sensor position to the first coordinate that 
	 * returns inside a wall or is past the maximum range
	 * @return the distance to an object given the current scan angle
	 */
	public double getRangeData(double angle){
		// The angle comes in degrees and is stored on the robot in radians as the sweep angle.
		robot.setSweepAngle(angle/180.0*Math.PI);
		// Steps out 1 cm at a time and returns the first whole-cm distance that falls inside a
		// wall. A robot inside a wall reads 0, and nothing within 500 cm reads 500.
		for(int i=0;i<cmMaxRange;i++){
			// The ray points along orientation plus 90 degrees plus the sweep angle, with sin for
			// x and cos for y.
			double xLocal = (robot.getX() +i*Math.sin(robot.getOrentation()+Math.PI/2+robot.getSweepAngle()));
			double yLocal = (robot.getY() +i*Math.cos(robot.getOrentation()+Math.PI/2+robot.getSweepAngle()));
			if(isInsideWall(xLocal,yLocal)){
				robot.setCmCurrentRange(i);
				return i;
			}
		}
		robot.setCmCurrentRange(cmMaxRange);
		return cmMaxRange;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		
		
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		
		
	}

	@Override
	public void mouseExited(MouseEvent event) {
		
		
	}

	@Override
	public void mousePressed(MouseEvent event) {
		// Press, drag and release all apply the same 26-pixel y shift, so the hit test and the
		// move agree.
		if(obstacle.coordInsideMe(GuiScale.pixlesToCm(event.getX()),GuiScale.pixlesToCm(event.getY()-26)))
			moving = obstacle;
		
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		if(moving==null)
			return;
		
		moving.move(event.getX(),event.getY()-26);
		moving=null;
		
		// An output stream
		 try{

			  // Saved on every release, overwriting the file with x then y on two lines, the
			  // format the constructor reads back.
			  FileWriter fstream = new FileWriter(filename);
			  BufferedWriter out = new BufferedWriter(fstream);
			  
			  
			  out.write(obstacle.getX()+"\n"+obstacle.getY());
			  
			  //Close the output stream
			  out.close();
			
		  }catch (Exception e){
			  System.err.println("Error: " + e.getMessage());
		  }
		  
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		if(moving==null)
			return;
		
		
		moving.move(event.getX(),event.getY()-26);
		
		
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		
		
	}
}
