/* Replacement for the controller SDK's BowlerDatagram, written from this project's callers. */
package com.obnolor.sdk.common;

/**
 * One packet between the device and its board
 */
public class BowlerDatagram {
	private String rpc;
	private BowlerMethod method;
	private ByteList data;

	public BowlerDatagram(String rpc, BowlerMethod method, ByteList data){
		this.rpc = rpc;
		this.method = method;
		this.data = data;
	}

	public String getRPC(){
		return rpc;
	}

	public BowlerMethod getMethod(){
		return method;
	}

	public ByteList getData(){
		return data;
	}
}
