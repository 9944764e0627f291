/*
 * Holds the values one map marker is built from, given to the constructor and read back through
 * getters.
 */
package com.brinevik.android.amap;

import com.amap.api.maps.model.LatLng;

/**
 * Position, texts and icon of one marker to draw.
 */
public class MarkerParamter {
	private LatLng latlng;
	private String title;
	private String snippet;
	private int iconId;
	private float rotateAngle;

	public MarkerParamter(LatLng latlng, String title, String snippet, int iconId) {
		this.latlng = latlng;
		this.title = title;
		this.snippet = snippet;
		this.iconId = iconId;
	}

	public LatLng getLatlng() {
		return latlng;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public int getIconId() {
		return iconId;
	}

	public float getRotateAngle() {
		return rotateAngle;
	}
}
