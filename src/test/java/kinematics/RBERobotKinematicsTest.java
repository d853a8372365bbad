/*
 * Checks the RBERobotKinematics conversions: wheel centimetres to encoder ticks and back, the
 * per-wheel arc lengths, and the sonic and IR calibration round trips.
 */
package kinematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RBERobotKinematicsTest {

	@Test
	public void wheelDistancesAndTicks() {
		int ticks = RBERobotKinematics.cmToTicks(30);
		// Forward travel maps to negative ticks.
		assertTrue(ticks < 0);
		assertEquals(30, RBERobotKinematics.ticksToCm(ticks), 1e-3);

		double[] arc = RBERobotKinematics.DriveArc(30, 90);
		// A 90-degree arc of radius 30 gives each wheel (30 ∓ half the wheel base) · π/2.
		assertEquals((30 - RBERobotKinematics.wheelBase / 2) * Math.PI / 2, arc[0], 1e-9);
		assertEquals((30 + RBERobotKinematics.wheelBase / 2) * Math.PI / 2, arc[1], 1e-9);
	}

	@Test
	public void rangeSensorCalibration() {
		assertEquals(100, RBERobotKinematics.sonicToDistance(RBERobotKinematics.distanceToSonic(100)), 1.6);
		assertEquals(30, RBERobotKinematics.irToDistance(RBERobotKinematics.distanceToIR(30)), 1);
		// 81 cm is beyond the IR range and reads as 0.
		assertEquals(0, RBERobotKinematics.distanceToIR(81));
		// Distances of 4 cm and 10 cm give the same IR value.
		assertEquals(RBERobotKinematics.distanceToIR(10), RBERobotKinematics.distanceToIR(4));
	}
}
