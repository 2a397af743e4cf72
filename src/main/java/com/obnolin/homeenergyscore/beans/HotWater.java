/*
 * Holds the water-heater inputs: category, type, primary fuel, and an EnergyEfficiency object
 * created in the constructor. Category and fuel each map to a single choice table. The type is
 * looked up in the TYPE row that heaterTypeModelUsed selects, so that field must be set before
 * saveHeaterTypeIndex or retrieveHeaterTypeIndex is called. getHeaterTypeCode derives a lowercase,
 * underscored form of the stored type.
 */
package com.obnolin.homeenergyscore.beans;

public class HotWater {

    private static String[] CATEGORY = {"unit", "combined"};
    /**
     * Each row holds two display names, and getHeaterTypeCode turns them into codes.
     */
    public static String[][] TYPE =  {{"Storage", "Heat Pump"}, {"Indirect", "Tankless Coil"}};
    private static String[] FUEL = {"electric", "natural_gas", "lpg", "fuel_oil"};

    private String heaterCategory = CATEGORY[0];
    /**
     * Changing this row does not touch heaterType, so a type from the other row reads back as
     * index 0.
     */
    private int heaterTypeModelUsed = 0;
    private String heaterType = TYPE[heaterTypeModelUsed][0];
    private String primaryFuel = FUEL[0];
    private EnergyEfficiency efficiency = null;

    public HotWater() {
        this.efficiency = new EnergyEfficiency();
    }

    public int getHeaterCategoryIndex() {
        return HomeEnergyScoreBean.getIndex(CATEGORY, heaterCategory);
    }

    public String getHeaterCategory() {
        return heaterCategory;
    }

    public void setHeaterCategoryIndex(int hwHeaterCatIndex) {
        this.heaterCategory = CATEGORY[hwHeaterCatIndex];
    }

    public void setHeaterCategory(String heaterCategory) {
        this.heaterCategory = heaterCategory;
    }

    public int getHeaterTypeModelUsed() {
        return heaterTypeModelUsed;
    }

    public void setHeaterTypeModelUsed(int heaterTypeModelUsed) {
        this.heaterTypeModelUsed = heaterTypeModelUsed;
    }

    public int retrieveHeaterTypeIndex() {
        return HomeEnergyScoreBean.getIndex(TYPE[heaterTypeModelUsed], heaterType);
    }

    public String getHeaterType() {
        return heaterType;
    }

    /**
     * The index is resolved within the selected row, so 1 means "Heat Pump" under row 0 but
     * "Tankless Coil" under row 1.
     */
    public void saveHeaterTypeIndex(int heaterTypeIndex) {
        this.heaterType = TYPE[heaterTypeModelUsed][heaterTypeIndex];
    }

    public void setHeaterType(String heaterType) {
        this.heaterType = heaterType;
    }

    public int getPrimaryFuelIndex() {
        return HomeEnergyScoreBean.getIndex(FUEL, primaryFuel);
    }

    public String getPrimaryFuel() {
        return primaryFuel;
    }

    public void setPrimaryFuelIndex(int primaryFuelIndex) {
        this.primaryFuel = FUEL[primaryFuelIndex];
    }

    public void setPrimaryFuel(String primaryFuel) {
        this.primaryFuel = primaryFuel;
    }

    public EnergyEfficiency getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(EnergyEfficiency efficiency) {
        this.efficiency = efficiency;
    }

    /**
     * Lowercases the type and replaces each space with an underscore, so "Tankless Coil" becomes
     * "tankless_coil".
     */
    public String getHeaterTypeCode() {
        return heaterType.toLowerCase().replaceAll(" ", "_");
    }
}
