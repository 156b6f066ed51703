/*
 * Groups packing-list leaves under a category name. A category can be built empty, from a name, or
 * from a fastjson object whose "itemList" array becomes PackinglistLeaf entries. The add, remove
 * and set methods all act on the one live list. deepClone copies the whole category through Java
 * serialization.
 */
package com.velralio.android.home.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackinglistCategory implements Cloneable, Serializable {
	public static final String TAG = "PackinglistCategory";
	private String name;
	private List<PackinglistLeaf> itemList;
	
	public PackinglistCategory() {
		super();
		itemList = new ArrayList<PackinglistLeaf>();
	}

	public PackinglistCategory(String name) {
		super();
		this.name = name;
		itemList = new ArrayList<PackinglistLeaf>();
	}
	
	public PackinglistCategory(JSONObject jsonObj) {
		super();
		// A JSONException is logged and swallowed, and the object keeps whatever was set before
		// it. name is read first, and itemList is assigned only after the array has been fetched.
		try {
			name = jsonObj.getString("name");
			JSONArray array = jsonObj.getJSONArray("itemList");
			int size = array.size();
			itemList = new ArrayList<PackinglistLeaf>();
			for (int i = 0; i < size; i++) {
				PackinglistLeaf leaf = new PackinglistLeaf(array.getJSONObject(i));
				itemList.add(leaf);
			}
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	public void addItem(PackinglistLeaf item) {
		itemList.add(item);
	}
	
	public void addItems(List<PackinglistLeaf> leaves) {
		itemList.addAll(leaves);
	}

	public List<PackinglistLeaf> getItemList() {
		return itemList;
	}

	public void setItemList(List<PackinglistLeaf> itemList) {
		this.itemList = itemList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * List.remove(Object) drops the first entry equal to item and leaves the list unchanged if
	 * none matches.
	 */
	public void removeItem(PackinglistLeaf item) {
		itemList.remove(item);
	}

	/**
	 * An index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public void removeItemAtIndex(int index) {
		itemList.remove(index);
	}

	/**
	 * Writes this category to an in-memory byte stream and reads it back, which gives a copy with
	 * its own list and leaves. Each leaf must be Serializable or writeObject throws. Callers must
	 * cast the returned Object.
	 */
	public Object deepClone() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(this);
		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bis);
		return ois.readObject();
		
	}
}
