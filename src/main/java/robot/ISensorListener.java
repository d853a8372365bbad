/*
 * Callback contract for each sweep reading passed out by AbstractRBE3002Robot.fireSensorEvent.
 */
package robot;

public interface ISensorListener {
	void onSensorEvent(AbstractRBE3002Robot source,double angleDegrees, int sonicADC, int irADC, long timeStamp);
}
