package com.solberex;

import obnolin.DPSPInfo;

/**
 * One appliance of the recall collection: its type, the section (area) and item
 * it was picked from, and its brand, model and serial number. The list of all of
 * them (ApplianceEntryPanel.getApplianceInfoList()) is kept with XMLEncoder as
 * Appliances.xml in the inspection.
 */
public class ApplianceInfo {

    /**
     * Every field starts non-null, so a new entry can be shown and encoded before anything is set.
     * XMLEncoder leaves out properties still at these defaults.
     */
    String applianceType = "";
    String areaName = "";
    DPSPInfo dpspInfo = new DPSPInfo("", 0);
    String brand = "";
    String model = "";
    String serial = "";

    /**
     * XMLEncoder and XMLDecoder need this public no-argument constructor and the get/set pairs
     * below.
     */
    public ApplianceInfo() {
    }

    public String getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public DPSPInfo getDpspInfo() {
        return dpspInfo;
    }

    public void setDpspInfo(DPSPInfo dpspInfo) {
        this.dpspInfo = dpspInfo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
