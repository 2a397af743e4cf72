/*
 * Holds a rooftop solar electric system's settings: whether it is enabled, its facing from eight
 * compass directions, the year installed, a capacity-basis flag, and a DC capacity and panel
 * count. Each field is set on its own, and the class does not check that these values agree.
 */
package com.obnolin.homeenergyscore.beans;

public class SolarElectric {
	/**
	 * The directions go clockwise from north, so index 4 is "south".
	 */
	private static String[] DIRECTION = { "north", "north_east", "east", "south_east", "south", "south_west", "west", "north_west" };

	private boolean enabled = false;
	private String orientation = DIRECTION[0];
	private int yearInstalled = 2000;
	private boolean capacityKWBase = true;
	private float dcCapacity = 0.05f;
	private int numPanel = 1;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getOrientationIndex() {
		return HomeEnergyScoreBean.getIndex(DIRECTION, orientation);
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientationIndex(int index) {
		// An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		orientation = DIRECTION[index];
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public int getYearInstalled() {
		return yearInstalled;
	}

	public void setYearInstalled(int yearInstalled) {
		this.yearInstalled = yearInstalled;
	}

	public boolean isCapacityKWBase() {
		return capacityKWBase;
	}

	public void setCapacityKWBase(boolean capacityKWBase) {
		this.capacityKWBase = capacityKWBase;
	}

	public float getDcCapacity() {
		return dcCapacity;
	}

	public void setDcCapacity(float dcCapacity) {
		this.dcCapacity = dcCapacity;
	}

	public int getNumPanel() {
		return numPanel;
	}

	public void setNumPanel(int numPanel) {
		this.numPanel = numPanel;
	}

}
