package com.obnolin.mobilehipplugin.beans;

import java.util.Vector;

/**
 * Holds one tab's title and four Vectors. The constructor and setters keep the given Vectors by
 * reference, so changes made through a getter's result show up in this row.
 */
public class TabbedPaneRow {
	
	private String title = "";
	/**
	 * The Vector fields stay null until values are supplied, and the getters return them as they
	 * are.
	 */
	private Vector pictures = null;
	private Vector inspection_panels = null;
	private Vector ratings = null;
	private Vector damage_panels = null;

	
	public TabbedPaneRow(String title, Vector pictures, Vector inspection_panels, Vector ratings, Vector damage_panels) {
		super();
		this.title = title;
		this.pictures = pictures;
		this.inspection_panels = inspection_panels;
		this.ratings = ratings;
		this.damage_panels = damage_panels;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the pictures
	 */
	public Vector getPictures() {
		return pictures;
	}

	/**
	 * @param pictures the pictures to set
	 */
	public void setPictures(Vector pictures) {
		this.pictures = pictures;
	}

	/**
	 * @return the inspection_panels
	 */
	public Vector getInspection_panels() {
		return inspection_panels;
	}

	/**
	 * @param inspection_panels the inspection_panels to set
	 */
	public void setInspection_panels(Vector inspection_panels) {
		this.inspection_panels = inspection_panels;
	}

	/**
	 * @return the ratings
	 */
	public Vector getRatings() {
		return ratings;
	}

	/**
	 * @param ratings the ratings to set
	 */
	public void setRatings(Vector ratings) {
		this.ratings = ratings;
	}

	/**
	 * @return the damage_panels
	 */
	public Vector getDamage_panels() {
		return damage_panels;
	}

	/**
	 * @param damage_panels the damage_panels to set
	 */
	public void setDamage_panels(Vector damage_panels) {
		this.damage_panels = damage_panels;
	}

}
