/* Replacement for the controller SDK's GenericPIDDevice, written from this project's callers.
 * It talks to the board it is connected to (here the stand-in board.ControllerBoard) in datagrams. */
package com.obnolor.sdk.genericdevice;

import java.util.ArrayList;

import board.ControllerBoard;

import com.obnolor.sdk.common.BowlerAbstractCommand;
import com.obnolor.sdk.common.BowlerDatagram;
import com.obnolor.sdk.common.BowlerMethod;
import com.obnolor.sdk.common.ByteList;
import com.obnolor.sdk.common.InvalidConnectionException;
import com.obnolor.sdk.pid.IPIDControl;
import com.obnolor.sdk.pid.IPIDEventListener;
import com.obnolor.sdk.pid.PIDConfiguration;
import com.obnolor.sdk.pid.PIDEvent;

/**
 * PID channels of a board, driven over its datagram link.
 * <br> rpid: reset a channel (channel byte, position)
 * <br> _pid: set point of a channel (channel byte, ticks, milliseconds)
 * <br> apid: positions of all channels; the board also sends them unasked as (time stamp, positions)
 * <br> cpid: configuration
 * <br> Values wider than a byte are 32-bit
 */
public class GenericPIDDevice implements IPIDControl {
	private ArrayList<IPIDEventListener> listeners = new ArrayList<IPIDEventListener>();
	private ControllerBoard board;

	public void setConnection(ControllerBoard board){
		this.board = board;
	}

	public boolean isAvailable() throws InvalidConnectionException {
		if(board == null)
			throw new InvalidConnectionException("No board connected");
		return true;
	}

	/**
	 * @return The board's answer, or null when none came
	 */
	public BowlerDatagram send(BowlerAbstractCommand command){
		return send(command.getOpCode(), command.getMethod(), new ByteList(command.getCallingData()));
	}

	private BowlerDatagram send(String rpc, BowlerMethod method, ByteList data){
		if(board == null)
			return null;
		return board.send(new BowlerDatagram(rpc, method, data));
	}

	/**
	 * Called with each datagram that the board sends unasked
	 */
	public void onAsyncResponse(BowlerDatagram b){
		if(!b.getRPC().equals("apid"))
			return;
		int[] values = toInts(b.getData());
		for(int group = 1; group < values.length; group++)
			firePIDEvent(new PIDEvent(group - 1, values[group], values[0], 0));
	}

	private static int[] toInts(ByteList data){
		int[] back = new int[data.getBytes().length / 4];
		for(int i = 0; i < back.length; i++)
			back[i] = ByteList.convertToInt(data.getBytes(i * 4, 4), true);
		return back;
	}

	public void addPIDEventListener(IPIDEventListener l){
		if(!listeners.contains(l))
			listeners.add(l);
	}

	public void firePIDEvent(PIDEvent e){
		for(IPIDEventListener l : listeners)
			l.onPIDEvent(e);
	}

	public void firePIDResetEvent(int group, int value){
		for(IPIDEventListener l : listeners)
			l.onPIDReset(group, value);
	}

	public boolean ResetPIDChannel(int group){
		return ResetPIDChannel(group, 0);
	}

	public boolean ResetPIDChannel(int group, int value){
		ByteList data = new ByteList();
		data.add(group);
		data.addAs32(value);
		if(send("rpid", BowlerMethod.POST, data) == null)
			return false;
		firePIDResetEvent(group, value);
		return true;
	}

	public boolean ConfigurePIDController(PIDConfiguration config){
		return send("cpid", BowlerMethod.POST, new ByteList()) != null;
	}

	public PIDConfiguration getPIDConfiguration(int group){
		ByteList data = new ByteList();
		data.add(group);
		return send("cpid", BowlerMethod.GET, data) == null ? null : new PIDConfiguration();
	}

	public boolean SetPIDSetPoint(int group, int ticks, double seconds){
		ByteList data = new ByteList();
		data.add(group);
		data.addAs32(ticks);
		data.addAs32((int) (seconds * 1000));
		return send("_pid", BowlerMethod.POST, data) != null;
	}

	public boolean SetAllPIDSetPoint(int[] positions, double seconds){
		boolean back = true;
		for(int group = 0; group < positions.length; group++)
			back &= SetPIDSetPoint(group, positions[group], seconds);
		return back;
	}

	public int GetPIDPosition(int group){
		return GetAllPIDPosition()[group];
	}

	public int[] GetAllPIDPosition(){
		return toInts(send("apid", BowlerMethod.GET, new ByteList()).getData());
	}
}
