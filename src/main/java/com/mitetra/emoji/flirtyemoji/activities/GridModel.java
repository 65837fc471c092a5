package com.mitetra.emoji.flirtyemoji.activities;

/**
 * Holds a single int resource id for a grid item. Despite the field name, it is not a path.
 */
public class GridModel {

	int imagePath;

	public GridModel(int resID) {
		imagePath = resID;

	}

	public int getImagePath() {
		return imagePath;
	}

	public void setImagePath(int imagePath) {
		this.imagePath = imagePath;
	}

}
