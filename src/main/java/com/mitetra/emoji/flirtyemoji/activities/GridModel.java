package com.mitetra.emoji.flirtyemoji.activities;

/**
 * Holds a single int resource id for a grid item.
 */
public class GridModel {

	int imageResId;

	public GridModel(int resID) {
		imageResId = resID;

	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

}
