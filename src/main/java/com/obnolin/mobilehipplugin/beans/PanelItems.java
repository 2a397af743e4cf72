package com.obnolin.mobilehipplugin.beans;

import java.util.Vector;

/**
 * A selection panel, a damage panel or the ratings ("Overall") column of an item in Inspection.json.
 */
public class PanelItems {

	private String title = "";
	/**
	 * Held by reference, not copied; a caller changing this Vector changes this panel's options.
	 */
	private Vector options = null;
	private int id = 0;
	private String descr = "";
	private String sepChoice = "";

	/**
	 * A null descr or sepChoice passed here replaces the empty-string default with null.
	 */
	public PanelItems(String title, Vector options, int id, String descr, String sepChoice) {
		super();
		this.title = title;
		this.options = options;
		this.id = id;
		this.descr = descr;
		this.sepChoice = sepChoice;
	}

	/**
	 * Leaves id at 0 and descr and sepChoice at "", so callers must not count on those to tell
	 * panels apart.
	 */
	public PanelItems(String title, Vector options) {
		super();
		this.title = title;
		this.options = options;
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
	 * @return the options
	 */
	public Vector getOptions() {
		return options;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(Vector options) {
		this.options = options;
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
	 * @return the descr
	 */
	public String getDescr() {
		return descr;
	}

	/**
	 * @param descr the descr to set
	 */
	public void setDescr(String descr) {
		this.descr = descr;
	}

	/**
	 * @return the sepChoice
	 */
	public String getSepChoice() {
		return sepChoice;
	}

	/**
	 * @param sepChoice the sepChoice to set
	 */
	public void setSepChoice(String sepChoice) {
		this.sepChoice = sepChoice;
	}

}
