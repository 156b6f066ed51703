package com.velralio.android.home.entity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

import java.io.Serializable;

/**
 * One item of a packing list category.
 */
public class PackinglistLeaf implements Serializable {
	public static final String TAG = "PackinglistLeaf";
	private String name;

	/**
	 * Only JSONException is caught and logged, as in PackinglistCategory.
	 */
	public PackinglistLeaf(JSONObject jsonObj) {
		super();
		try {
			name = jsonObj.getString("name");
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
