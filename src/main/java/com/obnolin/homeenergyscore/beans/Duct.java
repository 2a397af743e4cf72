/*
 * Records one duct entry: an allocatedFraction number, a location from a five-entry table, and
 * insulated and sealed flags. Location can be read or set either as a string or as a table
 * position, and the position is resolved through HomeEnergyScoreBean.getIndex.
 */
package com.obnolin.homeenergyscore.beans;

public class Duct {
    private static String[] LOCATION = {"cond_space", "uncond_basement", "unvented_crawl", "vented_crawl", "uncond_attic"};

    private int allocatedFraction = 0;
    private String location = LOCATION[0];
    private boolean insulated = false;
    private boolean sealed = false;

    public int getAllocatedFraction() {
        return allocatedFraction;
    }

    public void setAllocatedFraction(int allocatedFraction) {
        this.allocatedFraction = allocatedFraction;
    }

    /**
     * A location string not in LOCATION gives 0, the same as "cond_space".
     */
    public int getLocationIndex() {
        return HomeEnergyScoreBean.getIndex(LOCATION, location);
    }

    public String getLocation() {
        return location;
    }

    /**
     * The index must be 0 to 4. Anything else throws ArrayIndexOutOfBoundsException.
     */
    public void setLocationIndex(int index) {
        this.location = LOCATION[index];
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isInsulated() {
        return insulated;
    }

    public void setInsulated(boolean insulated) {
        this.insulated = insulated;
    }

    public boolean isSealed() {
        return sealed;
    }

    public void setSealed(boolean sealed) {
        this.sealed = sealed;
    }
}
