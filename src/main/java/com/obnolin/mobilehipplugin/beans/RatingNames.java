package com.obnolin.mobilehipplugin.beans;

/**
 * One rating level of the ratings column of an item in Inspection.json.
 */
public class RatingNames {

	private String text = "";
	private boolean checked = false;

	/**
	 * This is the only constructor, so a null text is kept as null rather than "".
	 */
	public RatingNames(String text, boolean checked) {
		super();
		this.text = text;
		this.checked = checked;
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

}
