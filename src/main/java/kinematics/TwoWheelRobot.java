/*
 * Tracks a two-wheel robot's position and heading from encoder events. onPIDEvent queues each
 * reading for a background Mover thread. Every 10 ms, that thread takes the oldest reading and
 * pairs it with the reading from the other channel closest to it in time. It hands each pair to
 * moveRobot, with channel 0 as the left wheel. moveRobot turns tick changes since the previous
 * pair into centimetres and updates the heading and x, y. onPIDReset drops a channel's queued
 * readings and sets its tick baseline, and getCmXDist and getCmYDist project the range reading out
 * from this position.
 */
package kinematics;

import com.obnolor.sdk.common.Log;
import com.obnolor.sdk.pid.IPIDEventListener;
import com.obnolor.sdk.pid.PIDEvent;
import com.obnolor.sdk.pid.PIDLimitEvent;

import java.util.ArrayList;

public class TwoWheelRobot implements IPIDEventListener {
	private double robotOrentation=0;
	private double x,y;
	/**
	 * Last used tick count per channel (index 0 left, 1 right); each pair is measured as a
	 * difference from these values.
	 */
	private int[] tick = new int[2];
	private double sweepAngle=0;
	private double cmCurrentRange=500;
	Mover mover = new Mover();
	
	public TwoWheelRobot(){
		// The Mover loop never returns, so every instance keeps its own thread running from
		// construction onward.
		mover.start();
	}
	public void onPIDEvent(PIDEvent e){
		mover.add(new encoder(e.getGroup(),e.getValue(),e.getTimeStamp()));
	}
	public void onPIDLimitEvent(PIDLimitEvent e){
		
	}
	/**
	 * Queued readings are cleared first, so older ticks are not differenced against the new
	 * baseline. The clear also starts a 75 ms window in which add ignores new events.
	 */
	public void onPIDReset(int group,int currentValue){
		mover.clear(group);
		Log.debug("Zeroing channel: "+group);
		tick[group] =currentValue;
	}
	
	public void moveRobot(encoder left,encoder right){
		
		Log.debug("Moving robot Ticks: left Current = "+left.getTicks() +" , prevoius "+tick[0]+"|| right Current = "+right.getTicks()+", previous "+tick[1]);
		
		moveRobot(RBERobotKinematics.ticksToCm(left.getTicks() -tick[0]),RBERobotKinematics.ticksToCm(right.getTicks() -tick[1]));
		// The baselines are updated only after the difference, so the next pair measures movement
		// from this one.
		tick[0] =left.getTicks();
		tick[1] =right.getTicks();
		
	}

	/**
	 * The heading changes by (right-left)/wheelBase radians. For example, left 0 and right 25.15
	 * cm gives arcDiff 2 and a turn of +1 rad.
	 */
	public void moveRobot(double left, double right){
		
		
		double distDiff = right-left;
		double arcDiff = distDiff/(RBERobotKinematics.wheelBase/2);
		double trX=0;
		double trY=0;
		double startOrent = getOrentation();
		setOrentation(getOrentation() + arcDiff/2);
		if(distDiff == 0){
			trX=right*Math.cos(getOrentation());
			trY=right*Math.sin(getOrentation());
			// The y value is negated, so a positive heading moves the robot toward negative y.
			translate(trX, trY*-1);
		}else{
			trX = (right+left)/2;
			// Because trY is 0, vectLen is |trX| and vectAngle is 0 or π. The net move is
			// therefore the average distance along the starting heading, with y negated. For
			// example, heading 0, left 10 and right 20 gives +15 in x.
			double vectLen = Math.sqrt(trX*trX+trY*trY);
			double vectAngle = Math.atan2(trY, trX);
			double absX =  Math.cos(vectAngle-startOrent) * vectLen;
			double absY =  Math.sin(vectAngle-startOrent) * vectLen;
			translate(absX, absY);
		}
		
		Log.debug("Moving robot cm: \n\tleft="+left+" \n\tright="+right+" \n\torentation = "+ ((int)toDeg(getOrentation()))+" \n\tx pos:"+x+" \n\ty pos:"+y);
	}
	public double toDeg(double orentation){
		return ((orentation*180)/Math.PI);
	}
	public void translate(double xIn, double yIn){
		Log.debug("Translating robot : x = "+xIn +", y = "+yIn);
		x+=xIn;
		y+=yIn;
		Log.debug("New: x = "+x +", y = "+y);
	}
	public void setOrentation(double roOrentation){
		Log.debug("Setting robotOrentation to: "+toDeg(roOrentation));
		robotOrentation=roOrentation;
	}
	public void setSweepAngle(double rad){
		this.sweepAngle=rad;
	}
	public double getSweepAngle(){
		return this.sweepAngle;
	}
	public double getOrentation(){
		return robotOrentation;
	}
	public void setX(double X){
		x=X;
	}
	public double getX(){
		return x;
	}
	public void setY(double Y){
		y=Y;
	}
	public double getY(){
		return y;
	}
	
	private class Mover extends Thread{
		ArrayList<encoder> enc = new ArrayList<encoder>();
		encoder cached1 = null;
		encoder cached2 = null;
		long timeOfFirstCache=0;
		
		/**
		 * Time of the last clear, which add compares against to reject events arriving within 75
		 * ms of it.
		 */
		private long clearTime = System.currentTimeMillis();
		public void run(){
		
			while(true){
				if(cached1 ==null){
					cached1 = findOldest();
				}
				if(cached2 ==null && cached1!=null)
					cached2 = findClosest(cached1);
				if(cached1 !=null && cached2!=null){
					// The channel 0 reading is always passed as the left wheel, whichever of the
					// two was taken first.
					if(cached1.getChannel() ==0){
						moveRobot(cached1, cached2);
					}else{
						moveRobot(cached2, cached1);
					}
					
					cached1=null;
					cached2=null;
					timeOfFirstCache=0;
				}
				
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		
		public void add(encoder encoder){
			synchronized(enc){
				if(System.currentTimeMillis() - clearTime>75)
					enc.add(encoder);
			}
		}
		
		public void clear(int channel){
			cached1=null;
			cached2=null;
			synchronized(enc){
				for(int i=0;i<enc.size();i++){
					// After a removal, i-- makes the element that shifted into index i get checked
					// as well.
					if(enc.get(i).channel == channel){
						enc.remove(i);
						i--;
					}
				}
				clearTime=System.currentTimeMillis();
			}
		}
		private encoder findClosest(encoder cached){
			if(enc.size() ==0){
				// If no partner appears within 350 ms of taking cached1, one is made from the
				// other channel's last tick. That wheel then counts as not having moved.
				if(System.currentTimeMillis()-timeOfFirstCache>350){
					int chan=cached.getChannel()==0?1:0;
					return new encoder(chan,tick[chan],cached.getTimestamp());
				}else{
					return null;
				}
			}
			encoder tmp = null;
			synchronized(enc){
				for(encoder e:enc){
					if(cached.getChannel() != e.getChannel()){
						if(tmp==null)
							tmp =e;
						// The strict < means that on equal time gaps, the earlier entry in the
						// list is kept.
						if(Math.abs(e.getTimestamp()-cached.getTimestamp())<Math.abs(tmp.getTimestamp()-cached.getTimestamp())){
							tmp=e;
						}
					}
				}
				if(tmp!=null)
					enc.remove(tmp);
			}
			return tmp;
		}
		private encoder findOldest(){
			encoder tmp = null;
			if(enc.size() ==0){
				return tmp;
			}
			synchronized(enc){
				for(encoder e:enc){
					if(tmp==null)
						tmp =e;
					if(e.getTimestamp()<tmp.getTimestamp()){
						tmp=e;
					}
				}
				enc.remove(tmp);
			}
			// Starts the 350 ms wait that findClosest checks before making a partner itself.
			timeOfFirstCache=System.currentTimeMillis();
			return tmp;
		}
	}
	
	private class encoder{
		private int channel;
		private int ticks;
		private long timestamp;
		public encoder(int channel,int ticks,long timeStamp){
			setChannel(channel);
			setTicks(ticks);
			setTimestamp(timeStamp);
		}
		private void setChannel(int channel) {
			this.channel = channel;
		}
		public int getChannel() {
			return channel;
		}
		private void setTicks(int ticks) {
			this.ticks = ticks;
		}
		public int getTicks() {
			return ticks;
		}
		private void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
		public long getTimestamp() {
			return timestamp;
		}
		
		public String toString(){
			String s="";
			s+="Channel = "+getChannel();
			s+=" | Ticks = "+getTicks();
			s+=" | Timestamp = "+getTimestamp();
			return s;
		}
	}
	public void setCmCurrentRange(double cmCurrentRange) {
		this.cmCurrentRange = cmCurrentRange;
	}
	public double getCmCurrentRange() {
		return cmCurrentRange;
	}
	
	/**
	 * The range is projected at heading + π/2 + sweep angle, with sin used for x and cos for y.
	 * For example, at the origin with heading and sweep both 0, a range of 500 gives x 500 and y
	 * about 0.
	 */
	public double getCmXDist() {
		return getX()+(getCmCurrentRange()*Math.sin(getOrentation()+(Math.PI/2)+getSweepAngle()));	
	}
	public double getCmYDist() {
		return getY()+(getCmCurrentRange()*Math.cos(getOrentation()+(Math.PI/2)+getSweepAngle()));
		
	}
}
