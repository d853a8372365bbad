/*
 * Drives RBE3002Robot through its board link while a TwoWheelRobot follows its wheel events. It
 * checks the tracked pose after a straight drive and a turn, and the angles a sweep hands to
 * sensor listeners.
 */
package robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import kinematics.TwoWheelRobot;

// through the stand-in board in stubs/
public class RBE3002RobotTest {

	@Test
	public void drivesAndSweepsThroughTheBoard() throws Exception {
		RBE3002Robot bot = new RBE3002Robot();
		TwoWheelRobot tracker = new TwoWheelRobot();
		List<Double> angles = new ArrayList<Double>();
		bot.addPIDEventListener(tracker);
		// Records each sweep reading's angle in arrival order.
		bot.addSensorListener((source, angle, sonicADC, irADC, timeStamp) -> angles.add(angle));

		bot.DriveStraight(20, 1);
		Thread.sleep(1500);
		// A zero-radius arc turns in place, so x and y keep their values while the heading becomes
		// π/2.
		bot.DriveArc(0, 90, 1);
		Thread.sleep(1500);
		assertEquals(20, tracker.getX(), 0.1);
		assertEquals(0, tracker.getY(), 0.1);
		assertEquals(Math.PI / 2, tracker.getOrentation(), 0.01);

		assertTrue(bot.StartSweep(-20, 20, 10));
		Thread.sleep(600);
		// 10 is the last angle because a sweep runs while the angle is below its stop.
		assertEquals(Arrays.asList(-20.0, -10.0, 0.0, 10.0), angles);
	}
}
