/*
 * Converts between centimetres and screen pixels at 1.5 cm per pixel, so 3 cm gives 2 px.
 */
package kinematics;

public class GuiScale {
	public static final double scale =1.5;
	public static int cmToPixles(double cm){
		return (int)(cm/scale);
	}
	public static double pixlesToCm(int pix){
		return pix*scale;
	}
}
