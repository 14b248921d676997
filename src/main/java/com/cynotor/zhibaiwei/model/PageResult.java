package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PageResult implements Serializable {
	private int pageNo;
	private int pageSize;
	private int totalCount;
	private ArrayList records;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setRecords(ArrayList records) {
		this.records = records;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public ArrayList getRecords() {
		return records;
	}

}
