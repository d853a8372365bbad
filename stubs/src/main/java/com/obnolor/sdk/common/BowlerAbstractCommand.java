/* Replacement for the controller SDK's BowlerAbstractCommand, written from this project's callers. */
package com.obnolor.sdk.common;

/**
 * A command for the robot's board: its rpc name, its method and its calling data
 */
public abstract class BowlerAbstractCommand {
	private String opCode;
	private BowlerMethod method;

	public void setOpCode(String opCode){
		this.opCode = opCode;
	}

	public String getOpCode(){
		return opCode;
	}

	public void setMethod(BowlerMethod method){
		this.method = method;
	}

	public BowlerMethod getMethod(){
		return method;
	}

	public abstract byte[] getCallingData();
}
