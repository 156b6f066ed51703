package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of ads in the ad reply: its key (e.g. "HomePage", "newIndexFirst") and its ads.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private List<Info> infos;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<Info> getInfos() {
		return infos;
	}

	public void setInfos(List<Info> infos) {
		this.infos = infos;
	}
}
