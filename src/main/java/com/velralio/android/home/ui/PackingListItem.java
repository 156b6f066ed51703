/*
 * Holds one packing list: a name, three integer flags and a list of categories, built empty, from
 * explicit values, or from a fastjson object. deepClone copies the whole object graph through Java
 * serialization, so every category object must itself be serializable.
 */
package com.velralio.android.home.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.entity.PackinglistCategory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 行程单类型
 */
public class PackingListItem implements java.lang.Cloneable,Serializable {

	public final static String TAG = "PackingListItem";

	/**
	 * 名称
	 */
	private String name;

	/**
	 * The integer flags default to 0 and stay 0 when the JSON value is missing or blank.
	 */
	private int isAlwaysUsed = 0;

	private int isFix = 0; // 0 by default
	private int color = 0;
	/**
	 * ArrayList<PackinglistCategory>
	 */
	private List<PackinglistCategory> categoryList;

	public PackingListItem(){
		categoryList = new ArrayList<PackinglistCategory>();
	}
	
	public PackingListItem(JSONObject jsonObj) {
		try {
			// A JSONException anywhere in this block is logged and swallowed, leaving later fields
			// at their defaults; if it occurs before the list is created, categoryList stays null.
			name = jsonObj.getString("name");

			String isAlwaysUsedStr = jsonObj.getString("isAlwaysUsed");
			// Only null or blank strings are skipped; a non-numeric value makes parseInt throw
			// NumberFormatException, which this catch does not cover, so it leaves the
			// constructor.
			if (isAlwaysUsedStr != null && !isAlwaysUsedStr.trim().equals("")) {
				isAlwaysUsed = Integer.parseInt(isAlwaysUsedStr);
			}

			String isFixStr = jsonObj.getString("isFix");
			if (isFixStr != null && !isFixStr.trim().equals("")) {
				isFix = Integer.parseInt(isFixStr);
			}

			String colorStr = jsonObj.getString("color");
			if (colorStr != null && !colorStr.trim().equals("")) {
				color = Integer.parseInt(colorStr);
			}

			JSONArray categoryJsonArray = jsonObj.getJSONArray("categoryList");
			// A missing array yields an empty list rather than null.
			int listCount = categoryJsonArray == null ? 0 : categoryJsonArray.size();
			categoryList = new ArrayList<PackinglistCategory>();
			for (int i = 0; i < listCount; i++) {

				JSONObject categoryObj = categoryJsonArray.getJSONObject(i);
				// Each element is parsed by PackinglistCategory's own JSON constructor, in array
				// order.
				PackinglistCategory categoryItem = new PackinglistCategory(categoryObj);
				categoryList.add(categoryItem);
			}
		} catch (JSONException e) {

			LogWriter.logException(TAG, "", e);
		}
	}

	public PackingListItem(String name, int isAlwaysUsed, int isFix, int color) {
		this.name = name;
		this.isAlwaysUsed = isAlwaysUsed;
		this.isFix = isFix;
		this.color = color;
		categoryList = new ArrayList<PackinglistCategory>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsAlwaysUsed() {
		return isAlwaysUsed;
	}

	public void setIsAlwaysUsed(int isAlwaysUsed) {
		this.isAlwaysUsed = isAlwaysUsed;
	}

	public int getIsFix() {
		return isFix;
	}

	public void setIsFix(int isFix) {
		this.isFix = isFix;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void addCategory(PackinglistCategory category) {
		categoryList.add(category);
	}

	public void addCategories(List<PackinglistCategory> list) {
		categoryList.addAll(list);
	}

	/**
	 * Returns the stored list itself; callers that change it change this item.
	 */
	public List<PackinglistCategory> getCategoryList() {
		return categoryList;
	}

	/**
	 * Stores the reference as given; addCategory and addCategories then write into that caller's
	 * list.
	 */
	public void setCategoryList(List<PackinglistCategory> categoryList) {
		this.categoryList = categoryList;
	}
	/**
	 * 深度clone，包括内部对象， 父类实现的clone是浅层次的，只是对象的地址复制。如果有子对象，子对象不复制
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public Object deepClone() throws IOException, ClassNotFoundException {

		// 将对象写到流里
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		// Writes this object, and through its fields the category list and each element, into an
		// in-memory byte buffer; a non-serializable element makes writeObject throw
		// NotSerializableException.
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(this);

		// 从流里读出来
		ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
		// Reading the bytes back builds new objects that share no references with this one; the
		// caller must cast the result to PackingListItem.
		ObjectInputStream oi = new ObjectInputStream(bi);
		return (oi.readObject());
	}
}
