/*
 * Holds the building-level inputs as a mutable bean, with defaults that give a usable record
 * before any setter runs. Orientation, house shape and wall type are each stored as a string. Each
 * can also be read or written as a position in a fixed choice table, and the lookup goes through
 * HomeEnergyScoreBean.getIndex. The three list fields start null and only their setters fill them,
 * so callers must check for null before reading them.
 */
package com.obnolin.homeenergyscore.beans;

import java.util.ArrayList;

public class BuildingDetails {
    /**
     * Choice table for orientation. The index accessors use positions in this table, so reordering
     * it changes what stored indices mean. Element 0 is both the default and the value getIndex
     * falls back to.
     */
    private static String[] DIRECTION = {
        "north",
        "north_east",
        "east",
        "south_east",
        "south",
        "south_west",
        "west",
        "north_west"
    };
    /**
     * Element 0 of this table, and of TOWNHOUSEWALL below, is the default for its field and also
     * the result an unmatched string reads back as.
     */
    private static String[] SHAPE = {"rectangle", "town_house"};
    private static String[] TOWNHOUSEWALL = {"back_front", "back_right_front", "back_front_left"};

    private String comments = "";
    private String orientation = DIRECTION[0];
    private String houseShape = SHAPE[0];
    private int yearBuilt = 2000;
    private String wallType = TOWNHOUSEWALL[0];
    private int numBedroom = 1;
    private int floorToCeilingHeight = 6;
    /**
     * Raw lists with no element type fixed here. All three stay null until their setters run, and
     * the getters hand back the stored list object itself.
     */
    private ArrayList floorWiseCeilingHeight = null;
    private ArrayList conditionedFloorAreaSections = null;
    private ArrayList conditionedFloorAreaFloors = null;
    private int storiesAboveGround = 1;
    private int conditionedFloorArea = 250;
    private boolean blowerDoorTest = false;
    private int airLeakage = 0;
    private boolean airSealingPresent = false;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Gives the position of the stored orientation in DIRECTION. A string set through
     * setOrientation that is not in the table maps to 0, the same as "north".
     */
    public int getOrientationIndex() {
        return HomeEnergyScoreBean.getIndex(DIRECTION, orientation);
    }

    public String getOrientation() {
        return orientation;
    }

    /**
     * Valid indices are 0 to 7. Any other value throws ArrayIndexOutOfBoundsException and leaves
     * orientation unchanged.
     */
    public void setOrientationIndex(int dirIndex) {
        this.orientation = DIRECTION[dirIndex];
    }

    /**
     * Takes any string without checking it against DIRECTION, so the string view and the index
     * view can disagree.
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * An unknown shape string reads back as 0, the same as "rectangle".
     */
    public int getHouseShapeIndex() {
        return HomeEnergyScoreBean.getIndex(SHAPE, houseShape);
    }

    public String getHouseShape() {
        return houseShape;
    }

    /**
     * Only 0 and 1 are valid, because SHAPE has two entries.
     */
    public void setHouseShapeIndex(int houseShapeIndex) {
        this.houseShape = SHAPE[houseShapeIndex];
    }

    public void setHouseShape(String houseShape) {
        this.houseShape = houseShape;
    }

    public int getYearBuilt() {
        return yearBuilt;
    }

    public void setYearBuilt(int yearBuilt) {
        this.yearBuilt = yearBuilt;
    }

    /**
     * An unknown wall string reads back as 0, the same as "back_front".
     */
    public int getWallTypeIndex() {
        return HomeEnergyScoreBean.getIndex(TOWNHOUSEWALL, wallType);
    }

    public String getWallType() {
        return wallType;
    }

    /**
     * Only 0 to 2 are valid. Any other index throws before the field changes.
     */
    public void setWallTypeIndex(int wallTypeIndex) {
        this.wallType = TOWNHOUSEWALL[wallTypeIndex];
    }

    public void setWallType(String wallType) {
        this.wallType = wallType;
    }

    public int getNumBedroom() {
        return numBedroom;
    }

    public void setNumBedroom(int numBedroom) {
        this.numBedroom = numBedroom;
    }

    public int getFloorToCeilingHeight() {
        return floorToCeilingHeight;
    }

    public void setFloorToCeilingHeight(int floorToCeilingHeight) {
        this.floorToCeilingHeight = floorToCeilingHeight;
    }

    public ArrayList getFloorWiseCeilingHeight() {
        return floorWiseCeilingHeight;
    }

    public void setFloorWiseCeilingHeight(ArrayList floorWiseCeilingHeight) {
        this.floorWiseCeilingHeight = floorWiseCeilingHeight;
    }

    public int getStoriesAboveGround() {
        return storiesAboveGround;
    }

    public void setStoriesAboveGround(int storiesAboveGround) {
        this.storiesAboveGround = storiesAboveGround;
    }

    public int getConditionedFloorArea() {
        return conditionedFloorArea;
    }

    public void setConditionedFloorArea(int conditionedFloorArea) {
        this.conditionedFloorArea = conditionedFloorArea;
    }

    public boolean isBlowerDoorTest() {
        return blowerDoorTest;
    }

    public void setBlowerDoorTest(boolean blowerDoorTest) {
        this.blowerDoorTest = blowerDoorTest;
    }

    public int getAirLeakage() {
        return airLeakage;
    }

    public void setAirLeakage(int airLeakage) {
        this.airLeakage = airLeakage;
    }

    public boolean isAirSealingPresent() {
        return airSealingPresent;
    }

    public void setAirSealingPresent(boolean airSealingPresent) {
        this.airSealingPresent = airSealingPresent;
    }

    public ArrayList getConditionedFloorAreaSections() {
        return conditionedFloorAreaSections;
    }

    public void setConditionedFloorAreaSections(ArrayList conditionedFloorAreaSections) {
        this.conditionedFloorAreaSections = conditionedFloorAreaSections;
    }

    public ArrayList getConditionedFloorAreaFloors() {
        return conditionedFloorAreaFloors;
    }

    public void setConditionedFloorAreaFloors(ArrayList conditionedFloorAreaFloors) {
        this.conditionedFloorAreaFloors = conditionedFloorAreaFloors;
    }
}
