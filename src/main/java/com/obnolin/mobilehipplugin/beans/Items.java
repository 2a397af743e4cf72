package com.obnolin.mobilehipplugin.beans;

/**
 * One option (comment or material) of a panel in Inspection.json.
 */
public class Items {

	private String text = "";
	private boolean checked = false;
	private boolean is_red = false;
	private int id = 0;

	/**
	 * This is the only constructor and it sets every field, so the initialisers above are always
	 * overwritten.
	 */
	public Items(String text, boolean checked, boolean is_red, int id) {
		super();
		this.text = text;
		this.checked = checked;
		this.is_red = is_red;
		this.id = id;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param checked the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * @return the is_red
	 */
	public boolean isIs_red() {
		return is_red;
	}

	/**
	 * @param is_red the is_red to set
	 */
	public void setIs_red(boolean is_red) {
		this.is_red = is_red;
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

}
