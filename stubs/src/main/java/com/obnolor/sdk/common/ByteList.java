/* Replacement for the controller SDK's ByteList, written from this project's callers. */
package com.obnolor.sdk.common;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Data bytes of a packet; wider values are stored most significant byte first
 */
public class ByteList {
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public ByteList(){
	}

	public ByteList(byte[] data){
		bytes.writeBytes(data);
	}

	public void add(int b){
		bytes.write(b);
	}

	public void addAs16(int value){
		add(value >> 8);
		add(value);
	}

	public void addAs32(int value){
		addAs16(value >> 16);
		addAs16(value);
	}

	public byte[] getBytes(){
		return bytes.toByteArray();
	}

	public byte[] getBytes(int start, int length){
		return Arrays.copyOfRange(getBytes(), start, start + length);
	}

	/**
	 * @param b bytes, most significant first
	 * @param signed whether the first bit is a sign bit
	 * @return the value of the bytes
	 */
	public static int convertToInt(byte[] b, boolean signed){
		int value = (signed && b[0] < 0) ? -1 : 0;
		for(byte x : b)
			value = (value << 8) | (x & 0xff);
		return value;
	}
}
