/*
 * Tests the mapping path, in which sweep readings reach Navagation, which sets the TwoWheelRobot
 * tracker's current range and marks hit cells in its SlamMap. One test runs a full sweep on the
 * virtual robot. The other two feed SlamMap points and Navagation sensor events directly, with no
 * robot.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import application.gui.SlamGUI;
import kinematics.RBERobotKinematics;
import kinematics.TwoWheelRobot;
import robot.AbstractRBE3002Robot;
import virtual.VirtualRBE3002Robot;
import virtual.VirtualRobotSwingGUI;

public class SlamTest {

	// joined as Rbe3002FinalProject joins them, whose constructor never returns
	@Test
	public void sweepTowardAWallMarksTheWall() throws Exception {
		AbstractRBE3002Robot bot = new VirtualRBE3002Robot();
		TwoWheelRobot tracker = new TwoWheelRobot();
		// Navagation takes the sweep readings and the tracker takes the wheel events, so the map
		// cells are placed from the tracker's pose.
		Navagation nav = new Navagation(bot, tracker);
		bot.addSensorListener(nav);
		bot.addPIDEventListener(tracker);
		new SlamGUI(tracker, nav.getMap());
		// A fresh GUI measures the range at angle 0 from a fresh tracker's pose, which gives where
		// the wall should appear ahead of the robot.
		double wall = new VirtualRobotSwingGUI(new TwoWheelRobot()).getRangeData(0);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured so the sweep's printouts can be checked, and the finally block
		// restores it even if the sleep is interrupted.
		System.setOut(new PrintStream(printed, true));
		try {
			bot.StartSweep(0, 2, 2);
			// Readings arrive asynchronously, so the test waits before reading the output and the
			// map.
			Thread.sleep(1000);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("***Calculated Distance="));

		SlamMap map = nav.getMap();
		int ocupied = 0;
		// Every occupied cell must lie within two cells of the point at distance wall straight
		// ahead of the tracker, at x + wall and the same y.
		for(int i = 0; i < map.getGrid().length; i++)
			for(int j = 0; j < map.getGrid()[i].length; j++)
				if(map.isOcupied(i, j)){
					ocupied++;
					assertEquals(tracker.getX() + wall, map.getCmX(i), 2 * SlamMap.cmPerGrid);
					assertEquals(tracker.getY(), map.getCmY(j), 2 * SlamMap.cmPerGrid);
				}
		assertTrue(ocupied > 0);
	}

	@Test
	public void aCellIsOcupiedAfterThreeHitsAndPointsOffTheMapAreDropped() {
		SlamMap map = new SlamMap();
		// All three points below fall in cell (2, 1), so the cell's hit count climbs to three.
		map.setSize(100, 50);
		map.addPoint(12, 7);
		map.addPoint(14, 9);
		assertFalse(map.isOcupied(2, 1));
		map.addPoint(11, 5);
		assertTrue(map.isOcupied(2, 1));
		// Out of range: x 120 is past the width of 100 and y 60 is past the height of 50.
		map.addPoint(120, 7);
		map.addPoint(12, 60);
		int hits = 0;
		// Cells hold hit counts, so the sum counts only the accepted points: 3, not 5.
		for(int[] column : map.getGrid())
			for(int cell : column)
				hits += cell;
		assertEquals(3, hits);
	}

	@Test
	public void eachAngleIsAveragedApartAndWeakIRIsLeftOut() {
		TwoWheelRobot tracker = new TwoWheelRobot();
		// A null robot is enough because the events are passed in by hand.
		Navagation nav = new Navagation(null, tracker);
		// A large map keeps the points from being dropped as off the map.
		nav.getMap().setSize(1000, 1000);
		int sonic100 = RBERobotKinematics.distanceToSonic(100);
		int sonic50 = RBERobotKinematics.distanceToSonic(50);
		int ir50 = RBERobotKinematics.distanceToIR(50);

		// An IR reading of 40 is left out, so the range is the sonic distance alone.
		nav.onSensorEvent(null, 10, sonic100, 40, 0);
		assertEquals(RBERobotKinematics.sonicToDistance(sonic100), tracker.getCmCurrentRange(), 1e-9);
		// The angle 10 repeats, so its average now covers three distances: both sonic readings and
		// the IR one.
		nav.onSensorEvent(null, 10, sonic50, ir50, 0);
		double average = (RBERobotKinematics.sonicToDistance(sonic100) + RBERobotKinematics.sonicToDistance(sonic50)
				+ RBERobotKinematics.irToDistance(ir50)) / 3;
		assertEquals(average, tracker.getCmCurrentRange(), 1e-9);
		// A new angle starts its own average from this event's two readings only.
		nav.onSensorEvent(null, -20, sonic50, ir50, 0);
		average = (RBERobotKinematics.sonicToDistance(sonic50) + RBERobotKinematics.irToDistance(ir50)) / 2;
		assertEquals(average, tracker.getCmCurrentRange(), 1e-9);
		// -20 degrees stored in radians is -π/9.
		assertEquals(-Math.PI / 9, tracker.getSweepAngle(), 1e-9);
	}
}
