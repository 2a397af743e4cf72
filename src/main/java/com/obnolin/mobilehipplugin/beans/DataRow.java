package com.obnolin.mobilehipplugin.beans;

import java.util.Vector;

/**
 * One menu item of the inspection (Inspection.json): its title, its number and its tabbed panes.
 */
public class DataRow {

	/**
	 * The only constructor overwrites all three defaults, so a null argument stays null.
	 */
	private String title = "";
	private int id = 0;
	/**
	 * Held by reference: the constructor, getter and setter share the caller's Vector, so changes
	 * through any of them reach this row.
	 */
	private Vector tabbed_panels = null;

	public DataRow(String title, int id, Vector tabbed_panels) {
		super();
		this.title = title;
		this.id = id;
		this.tabbed_panels = tabbed_panels;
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
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the tabbed_panels
	 */
	public Vector getTabbed_panels() {
		return tabbed_panels;
	}

	/**
	 * @param tabbed_panels the tabbed_panels to set
	 */
	public void setTabbed_panels(Vector tabbed_panels) {
		this.tabbed_panels = tabbed_panels;
	}

}
