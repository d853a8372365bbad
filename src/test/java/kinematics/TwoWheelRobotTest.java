package kinematics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.obnolor.sdk.pid.PIDEvent;

import virtual.VirtualRBE3002Robot;

public class TwoWheelRobotTest {

	// the second drive starts from channels that the first one left far from zero;
	// each wheel thread reports on its own clock, so the paired readings are some ms apart and y drifts a little
	@Test
	public void followsTheVirtualRobotThroughAStraightDriveAndAnArc() throws Exception {
		VirtualRBE3002Robot bot = new VirtualRBE3002Robot();
		TwoWheelRobot tracker = new TwoWheelRobot();
		bot.addPIDEventListener(tracker);

		bot.DriveStraight(20, 1);
		// The drive takes 1 s; the extra time lets the last readings reach the tracker.
		Thread.sleep(1800);
		assertEquals(20, tracker.getX(), 0.1);
		assertEquals(0, tracker.getY(), 0.5);
		// Both wheels moved the same ticks, so the heading stays exactly 0.
		assertEquals(0, tracker.getOrentation(), 1e-9);

		// a left turn of 90 degrees on a 30 cm radius; y grows downward as on the screen
		bot.DriveArc(30, 90, 4);
		Thread.sleep(4800);
		assertEquals(Math.PI / 2, tracker.getOrentation(), 0.01);
		// A 30 cm radius quarter turn from (20, 0) ends at x = 20 + 30 = 50 and y = -30.
		assertEquals(50, tracker.getX(), 3);
		assertEquals(-30, tracker.getY(), 3);
	}

	// readings of both wheels that queue up before the tracker pairs them (it drops any in its first 75 ms)
	@Test
	public void pairsEachReadingWithTheOtherWheelsClosestInTime() throws Exception {
		TwoWheelRobot tracker = new TwoWheelRobot();
		// Waits out the first 75 ms, whose readings the tracker drops.
		Thread.sleep(100);
		for(int t = 1; t <= 3; t++){
			// Wheel readings of 100, 200 and 300 ticks at time stamps 50, 100 and 150.
			tracker.onPIDEvent(new PIDEvent(0, 100 * t, 50 * t, 0));
			tracker.onPIDEvent(new PIDEvent(1, 100 * t, 50 * t, 0));
		}
		Thread.sleep(300);
		assertEquals(0, tracker.getOrentation(), 1e-9);
		// Equal ticks on both wheels keep the heading at 0, and x ends at the last reading of 300
		// ticks.
		assertEquals(RBERobotKinematics.ticksToCm(300), tracker.getX(), 1e-9);
	}
}
