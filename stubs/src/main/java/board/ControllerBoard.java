/* Stand-in for the robot's controller board, a device this machine lacks. It answers the datagrams of
 * GenericPIDDevice (see there), moves its two wheel encoders linearly to their set points and reports
 * them unasked at a steady period; a sweep reports the same ADC readings at every angle, as it has
 * nothing to sense. */
package board;

import com.obnolor.sdk.common.BowlerDatagram;
import com.obnolor.sdk.common.BowlerMethod;
import com.obnolor.sdk.common.ByteList;
import com.obnolor.sdk.genericdevice.GenericPIDDevice;

public class ControllerBoard {
	private static final int channels = 2;
	private static final long period = 50;	// ms between two reports
	private static final int sonicADC = 200;
	private static final int irADC = 100;

	private final GenericPIDDevice device;
	private final long startTime = System.currentTimeMillis();
	private final int[] from = new int[channels];
	private final int[] to = new int[channels];
	private final long[] moveStart = new long[channels];
	private final long[] moveTime = new long[channels];
	private boolean moving = false;

	public ControllerBoard(GenericPIDDevice device){
		this.device = device;
		Thread reporter = new Thread(this::reportPositions);
		reporter.setDaemon(true);
		reporter.start();
	}

	/**
	 * @return the answer to the request: the positions for apid, else no data
	 */
	public synchronized BowlerDatagram send(BowlerDatagram request){
		ByteList data = request.getData();
		ByteList reply = new ByteList();
		long now = clock();
		switch(request.getRPC()){
		case "rpid":
			int group = data.getBytes()[0];
			from[group] = to[group] = toInt(data, 1, 4, true);
			moveTime[group] = 0;
			break;
		case "_pid":
			group = data.getBytes()[0];
			from[group] = position(group, now);
			to[group] = toInt(data, 1, 4, true);
			moveStart[group] = now;
			moveTime[group] = toInt(data, 5, 4, true);
			moving = true;
			break;
		case "apid":
			for(int i = 0; i < channels; i++)
				reply.addAs32(position(i, now));
			break;
		case "_swp":
			int start = toInt(data, 0, 2, true);
			int stop = toInt(data, 2, 2, true);
			int step = toInt(data, 4, 1, false);
			Thread sweeper = new Thread(() -> sweep(start, stop, step));
			sweeper.setDaemon(true);
			sweeper.start();
			break;
		default:	// cpid: nothing to configure here
		}
		return new BowlerDatagram(request.getRPC(), request.getMethod(), reply);
	}

	private static int toInt(ByteList data, int start, int length, boolean signed){
		return ByteList.convertToInt(data.getBytes(start, length), signed);
	}

	private long clock(){
		return System.currentTimeMillis() - startTime;
	}

	private int position(int group, long now){
		long elapsed = now - moveStart[group];
		if(elapsed >= moveTime[group])
			return to[group];
		return (int) (from[group] + (to[group] - from[group]) * elapsed / moveTime[group]);
	}

	private void reportPositions(){
		while(true){
			pause();
			ByteList report = new ByteList();
			synchronized(this){
				if(!moving)
					continue;
				long now = clock();
				report.addAs32((int) now);
				moving = false;
				for(int i = 0; i < channels; i++){
					report.addAs32(position(i, now));
					moving |= now - moveStart[i] < moveTime[i];
				}
			}
			device.onAsyncResponse(new BowlerDatagram("apid", BowlerMethod.POST, report));
		}
	}

	// angles in tenths of a degree, the step in degrees
	private void sweep(int start, int stop, int step){
		for(int angle = start; angle < stop; angle += step * 10){
			pause();
			ByteList reading = new ByteList();
			reading.addAs16(sonicADC);
			reading.addAs16(irADC);
			reading.addAs16(angle);
			reading.addAs32((int) clock());
			device.onAsyncResponse(new BowlerDatagram("_swp", BowlerMethod.POST, reading));
		}
	}

	private static void pause(){
		try {
			Thread.sleep(period);
		} catch (InterruptedException e) {
		}
	}
}
