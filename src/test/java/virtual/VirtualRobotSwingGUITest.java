/*
 * Tests VirtualRobotSwingGUI: the range reading toward a wall, and a dragged obstacle whose
 * position is saved to a file and read back by the next window.
 */
package virtual;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kinematics.TwoWheelRobot;

public class VirtualRobotSwingGUITest {
	/**
	 * The file is deleted before and after each test so that no test starts from a position
	 * another test saved.
	 */
	private static final File saved = new File("obsticlePos.txt");

	@Before
	@After
	public void removeSavedPosition() {
		saved.delete();
	}

	@Test
	public void rangeIsTheDistanceToTheFirstWall() {
		TwoWheelRobot tracker = new TwoWheelRobot();
		VirtualRobotSwingGUI gui = new VirtualRobotSwingGUI(tracker);
		tracker.setX(60);
		tracker.setY(360);
		// toward the left wall, whose inner side stands 3 pixels (4.5 cm) in
		assertEquals(55, gui.getRangeData(180), 0);
		// The range reading is also stored in the tracker.
		assertEquals(55, tracker.getCmCurrentRange(), 0);
	}

	@Test
	public void draggedObstacleIsSavedAndReadAtTheNextStart() throws Exception {
		VirtualRobotSwingGUI gui = new VirtualRobotSwingGUI(new TwoWheelRobot());
		// the listener is on the frame: 26 pixels of title bar above the panel
		gui.mousePressed(mouse(gui, 26, 26 + 26));
		gui.mouseDragged(mouse(gui, 100, 100 + 26));
		gui.mouseReleased(mouse(gui, 200, 150 + 26));
		assertEquals(200, gui.obstacle.getX(), 0);

		VirtualRobotSwingGUI next = new VirtualRobotSwingGUI(new TwoWheelRobot());
		// A new window reads the position saved by the drag.
		assertEquals(200, next.obstacle.getX(), 0);
		assertEquals(150, next.obstacle.getY(), 0);

		// When the file's lines are not numbers, the obstacle keeps its default corner (26, 26).
		Files.writeString(saved.toPath(), "left\ntop\n");
		VirtualRobotSwingGUI unread = new VirtualRobotSwingGUI(new TwoWheelRobot());
		assertEquals(26, unread.obstacle.getX(), 0);
		assertEquals(26, unread.obstacle.getY(), 0);
	}

	private static MouseEvent mouse(VirtualRobotSwingGUI gui, int x, int y) {
		// The handlers are called directly, so the event type does not choose the handler and one
		// type serves for press, drag and release.
		return new MouseEvent(gui, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false);
	}
}
