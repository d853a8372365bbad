/*
 * Runs the Test program with System.out captured, then checks its log for sweep angles -90 and 70
 * but not 90, a drive event on channel 0 and a velocity average.
 */
package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestTest {

	@org.junit.Test
	public void drivesSweepsAndDrivesBack() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The checks run after the constructor returns, so they rely on its output being
			// complete by then.
			new Test();
		} finally {
			System.setOut(out);
		}
		String s = printed.toString();
		assertTrue(s.contains("Sweep Data Event: angle = -90.0 "));
		assertTrue(s.contains("Sweep Data Event: angle = 70.0 "));
		assertFalse(s.contains("Sweep Data Event: angle = 90.0 "));
		assertTrue(s.contains("Drive Event: chan=0"));
		assertTrue(s.contains("Velocity average = "));
	}
}
