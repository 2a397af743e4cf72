/*
 * Root input record. It owns one BuildingDetails, fixed-size arrays of roof, floor, wall and HVAC
 * parts, and one hot-water and one solar part. The constructor fills every slot so no element
 * starts null. The second roof, floor and HVAC slots always exist, and the secondRoofPresent,
 * secondFloorPresent and secondHvacPresent flags say whether they count. The class also supplies
 * getIndex, the string-to-position lookup the choice-table beans use for their index getters.
 */
package com.obnolin.homeenergyscore.beans;

import java.util.ArrayList;

public class HomeEnergyScoreBean {
    private int hesVersion = 1;
    private BuildingDetails building;
    private Roof[] roof;
    private boolean secondRoofPresent;
    private Floor[] floor;
    /**
     * Unlike the part arrays, the constructor does not create this list, so it stays null until
     * setExtraFloorAreaList runs.
     */
    private ArrayList extraFloorAreaList = null;
    private int extraFloorArea = 0;
    private boolean secondFloorPresent;
    private Wall[] wall;
    private Hvac[] hvac;
    private boolean secondHvacPresent;
    private HotWater domesticHotWater;
    private SolarElectric solarElectric;

    /**
     * The two HVAC shares start at 100 and 0, so the whole allocation sits on the first unit while
     * the second is flagged absent.
     */
    public HomeEnergyScoreBean() {
        this.building = new BuildingDetails();
        this.roof = new Roof[2];
        this.roof[0] = new Roof();
        this.roof[1] = new Roof();
        this.secondRoofPresent = false;
        this.floor = new Floor[2];
        this.floor[0] = new Floor();
        this.floor[1] = new Floor();
        this.secondFloorPresent = false;
        this.wall = new Wall[4];
        this.wall[0] = new Wall();
        this.wall[1] = new Wall();
        this.wall[2] = new Wall();
        this.wall[3] = new Wall();
        this.hvac = new Hvac[2];
        this.hvac[0] = new Hvac();
        this.hvac[1] = new Hvac();
        this.hvac[0].setAllocatedFraction(100);
        this.hvac[1].setAllocatedFraction(0);
        this.secondHvacPresent = false;
        this.domesticHotWater = new HotWater();
        this.solarElectric = new SolarElectric();
    }

    public int getHesVersion() {
        return hesVersion;
    }

    public void setHesVersion(int hesVersion) {
        this.hesVersion = hesVersion;
    }

    public BuildingDetails getBuilding() {
        return building;
    }

    public void setBuilding(BuildingDetails building) {
        this.building = building;
    }

    /**
     * Returns the stored array itself, so writing into its slots changes this bean.
     */
    public Roof[] getRoof() {
        return roof;
    }

    public void setRoof(Roof[] roof) {
        this.roof = roof;
    }

    public boolean isSecondRoofPresent() {
        return secondRoofPresent;
    }

    public void setSecondRoofPresent(boolean secondRoofPresent) {
        this.secondRoofPresent = secondRoofPresent;
    }

    public Floor[] getFloor() {
        return floor;
    }

    public void setFloor(Floor[] floor) {
        this.floor = floor;
    }

    public boolean isSecondFloorPresent() {
        return secondFloorPresent;
    }

    public Wall[] getWall() {
        return wall;
    }

    public void setWall(Wall[] wall) {
        this.wall = wall;
    }

    public void setSecondFloorPresent(boolean secondFloorPresent) {
        this.secondFloorPresent = secondFloorPresent;
    }

    public Hvac[] getHvac() {
        return hvac;
    }

    public void setHvac(Hvac[] hvac) {
        this.hvac = hvac;
    }

    public boolean isSecondHvacPresent() {
        return secondHvacPresent;
    }

    public void setSecondHvacPresent(boolean secondHvacPresent) {
        this.secondHvacPresent = secondHvacPresent;
    }

    public HotWater getDomesticHotWater() {
        return domesticHotWater;
    }

    public void setDomesticHotWater(HotWater domesticHotWater) {
        this.domesticHotWater = domesticHotWater;
    }

    public SolarElectric getSolarElectric() {
        return solarElectric;
    }

    public void setSolarElectric(SolarElectric solarElectric) {
        this.solarElectric = solarElectric;
    }

    public ArrayList getExtraFloorAreaList() {
        return extraFloorAreaList;
    }

    public void setExtraFloorAreaList(ArrayList extraFloorAreaList) {
        this.extraFloorAreaList = extraFloorAreaList;
    }

    public int getExtraFloorArea() {
        return extraFloorArea;
    }

    public void setExtraFloorArea(int extraFloorArea) {
        this.extraFloorArea = extraFloorArea;
    }

    /**
     * Linear search that returns the first position whose entry equals item, so duplicates resolve
     * to the earliest one. When nothing matches, including a null item, it returns 0, which looks
     * the same as a match on the first entry. For example, {"rectangle", "town_house"} with "dome"
     * gives 0. A null entry in list throws NullPointerException when reached.
     */
    static public int getIndex(String[] list, String item) {
        for (int i = 0; i < list.length; ++i) {
            if (list[i].equals(item)) {
                return i;
            }
        }

        return 0;
    }
}
