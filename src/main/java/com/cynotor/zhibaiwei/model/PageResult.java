/*
 * Serializable page of scores: the counters allLevel, allScoreCount and textScoreCount plus a raw
 * ArrayList of scores. The counters are set independently of the list, so nothing keeps
 * allScoreCount equal to scores.size(). The list is returned by reference.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PageResult implements Serializable {
	private int allLevel;
	private int allScoreCount;
	private int textScoreCount;
	private ArrayList scores;

	public void setAllLevel(int allLevel) {
		this.allLevel = allLevel;
	}

	public int getAllLevel() {
		return allLevel;
	}

	public void setScores(ArrayList scores) {
		this.scores = scores;
	}

	public void setAllScoreCount(int allScoreCount) {
		this.allScoreCount = allScoreCount;
	}

	public int getAllScoreCount() {
		return allScoreCount;
	}

	public void setTextScoreCount(int textScoreCount) {
		this.textScoreCount = textScoreCount;
	}

	public int getTextScoreCount() {
		return textScoreCount;
	}

	public ArrayList getScores() {
		return scores;
	}

}
