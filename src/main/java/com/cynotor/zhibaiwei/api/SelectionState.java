/*
 * Serializable value holder for an integer state, an array of per-state time strings and a flag.
 * The array is stored and returned by reference, not copied.
 */
package com.cynotor.zhibaiwei.api;

import java.io.Serializable;

public class SelectionState implements Serializable{
	private String[] stateTimes;
	private int state;

	private boolean stateFlag;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStateFlag(boolean stateFlag) {
		this.stateFlag = stateFlag;
	}

	public void setStateTimes(String[] stateTimes) {
		this.stateTimes = stateTimes;
	}

	public String[] getStateTimes() {
		return stateTimes;
	}
}
