package robot.commands.wpi.rbe3002;

import com.obnolor.sdk.common.BowlerAbstractCommand;
import com.obnolor.sdk.common.BowlerMethod;
import com.obnolor.sdk.common.ByteList;

public class SweepCommand extends BowlerAbstractCommand{
	
	private ByteList data = new ByteList();

	public SweepCommand(float startDeg, float stopDeg, int degPerStep ){
		setOpCode("_swp");
		setMethod(BowlerMethod.POST);
		// Angles are sent as 16-bit values in tenths of a degree. For example, -90.55 becomes
		// -905, and the cast drops anything finer.
		data.addAs16((int)(startDeg*10));
		data.addAs16((int)(stopDeg*10));
		data.add(degPerStep);
	}
	
	/**
	 * Method used to form full command data in Bowler compatible ByteList format
	 * Bowler ByteList format: //ByteList is a simple special class for management of data bytes
	 * methods such as b.addAs16(int i); b.addAs24(long i); b.addAs32(uint i);
	 * allow for Java data types that are bigger then the intended types to be sent
	 * and automatically parsed into most significant byte format required for endian compatability
	 * 
	 * @return The byte array containing the Bowler call data that is sent to a remote Bowler device 
	 */
	public byte[] getCallingData() {

		// The payload is built once in the constructor, and this method only returns it.
		return data.getBytes();
	}
}
