/*
 * Serializable group of items tagged with an enterprise id, a store id and a store name. items is
 * a raw ArrayList, so its element type is fixed only by whoever fills it. getItems returns the
 * same list, so changes made through it change the group.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryGroup implements Serializable {
	private String enterpriseId;
	private String storeId;
	private String storeName;
	private ArrayList items;

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}

}
