package kinematics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import virtual.VirtualRBE3002Robot;

public class TwoWheelRobotTest {

	// the second drive starts from channels that the first one left far from zero
	@Test
	public void followsTheVirtualRobotThroughAStraightDriveAndAnArc() throws Exception {
		VirtualRBE3002Robot bot = new VirtualRBE3002Robot();
		TwoWheelRobot tracker = new TwoWheelRobot();
		bot.addPIDEventListener(tracker);

		bot.DriveStraight(20, 1);
		Thread.sleep(1800);
		assertEquals(20, tracker.getX(), 0.1);
		assertEquals(0, tracker.getY(), 0.1);
		assertEquals(0, tracker.getOrentation(), 1e-9);

		// a left turn of 90 degrees on a 30 cm radius; y grows downward as on the screen
		bot.DriveArc(30, 90, 4);
		Thread.sleep(4800);
		assertEquals(Math.PI / 2, tracker.getOrentation(), 0.01);
		assertEquals(50, tracker.getX(), 3);
		assertEquals(-30, tracker.getY(), 3);
	}
}
