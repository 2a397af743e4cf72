/*
 * Holds one heating and cooling system's settings as strings taken from fixed option tables, with
 * index accessors for selection controls and two methods that turn stored labels into lowercase
 * tokens. Cooling type and heating fuel each come from one of several alternative option lists,
 * chosen by a model number. The save and retrieve index methods read the list at that model
 * number, so set the model before saving or reading an index. The constructor creates three ducts
 * and gives the first the whole allocation of 100.
 */
package com.obnolin.homeenergyscore.beans;

public class Hvac {
	private static String[] HEATINGEQTYPE = { "central_furnace", "wall_furnace", "boiler", "heat_pump", "gchp",  "mini_split", "baseboard", "wood_stove", "none" };

	/**
	 * Each row is a separate option list, and coolingEqTypeModelUsed picks the row. Row 3 is row 2
	 * with "None" added.
	 */
	public static String[][] COOLINGEQMODELS = { { "Heat Pump", "None" }, { "GCHP", "None" }, { "Room AC", "Central AC", "Direct Evaporative Cooler" },
			{ "Room AC", "Central AC", "Direct Evaporative Cooler","None" }, { "Mini Split", "None" } };

	/**
	 * Each row is a separate option list, and heatingFuelModelUsed picks the row.
	 */
	public static String[][] HEATINGFUELMODELS = { { "Electric", "Natural Gas", "LPG", "Fuel Oil" }, { "Pellet Wood", "Cord Wood" }, { "Electric" }, { "N/A" } };

	private int allocatedFraction = 0;
	private float areaCovered = 0;
	private String heatingEqType = HEATINGEQTYPE[0];
	/**
	 * Declared before coolingEqType, so it is already 3 when the next line runs. The initial
	 * cooling type is therefore "Room AC".
	 */
	private int coolingEqTypeModelUsed = 3;
	private String coolingEqType = COOLINGEQMODELS[coolingEqTypeModelUsed][0];
	private int heatingFuelModelUsed = 0;
	/**
	 * heatingFuelModelUsed is 0 here, so the default fuel is "Electric".
	 */
	private String heatingFuel = HEATINGFUELMODELS[heatingFuelModelUsed][0];
	private EnergyEfficiency heatingEfficiency = null;
	private EnergyEfficiency coolingEfficiency = null;

	private Duct[] duct = new Duct[3];

	/**
	 * The three duct slots start at fractions 100, 0 and 0, so the allocation totals 100 from the
	 * start.
	 */
	public Hvac() {
		duct[0] = new Duct();
		duct[1] = new Duct();
		duct[2] = new Duct();
		duct[0].setAllocatedFraction(100);
		duct[1].setAllocatedFraction(0);
		duct[2].setAllocatedFraction(0);
		heatingEfficiency = new EnergyEfficiency();
		coolingEfficiency = new EnergyEfficiency();
	}

	public int getAllocatedFraction() {
		return allocatedFraction;
	}

	public void setAllocatedFraction(int allocatedFraction) {
		this.allocatedFraction = allocatedFraction;
	}

	public float getAreaCovered() {
		return areaCovered;
	}

	public void setAreaCovered(float areaCovered) {
		this.areaCovered = areaCovered;
	}

	public int getHeatingEqTypeIndex() {
		return HomeEnergyScoreBean.getIndex(HEATINGEQTYPE, heatingEqType);
	}
	
	public String getHeatingEqType() {
		return heatingEqType;
	}

	public void setHeatingEqTypeIndex(int index) {
		// An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
		heatingEqType = HEATINGEQTYPE[index];
	}

	public void setHeatingEqType(String heatingEqType) {
		this.heatingEqType = heatingEqType;
	}

	public int getCoolingEqTypeModelUsed() {
		return coolingEqTypeModelUsed;
	}

	public void setCoolingEqTypeModelUsed(int coolingEqTypeModelUsed) {
		// This does not change coolingEqType. The stored label stays as it was until
		// saveCoolingEqTypeIndex picks an entry from the new row.
		this.coolingEqTypeModelUsed = coolingEqTypeModelUsed;
	}

	public int retrieveCoolingEqTypeIndex() {
		return HomeEnergyScoreBean.getIndex(COOLINGEQMODELS[coolingEqTypeModelUsed], coolingEqType);
	}

	public String getCoolingEqType() {
		return coolingEqType;
	}

	public void saveCoolingEqTypeIndex(int index) {
		// The index counts within the current model's row. For example, model 2 with index 1 gives
		// "Central AC".
		coolingEqType = COOLINGEQMODELS[coolingEqTypeModelUsed][index];
	}

	public void setCoolingEqType(String coolingEqType) {
		this.coolingEqType = coolingEqType;
	}

	public int getHeatingFuelModelUsed() {
		return heatingFuelModelUsed;
	}

	public void setHeatingFuelModelUsed(int heatingFuelModelUsed) {
		this.heatingFuelModelUsed = heatingFuelModelUsed;
	}

	public int retrieveHeatingFuelIndex() {
		return HomeEnergyScoreBean.getIndex(HEATINGFUELMODELS[heatingFuelModelUsed], heatingFuel);
	}

	public String getHeatingFuel() {
		return heatingFuel;
	}

	public void saveHeatingFuelIndex(int index) {
		// The index counts within the current model's row. For example, model 1 with index 0 gives
		// "Pellet Wood".
		heatingFuel = HEATINGFUELMODELS[heatingFuelModelUsed][index];
	}

	public void setHeatingFuel(String heatingFuel) {
		this.heatingFuel = heatingFuel;
	}

	public EnergyEfficiency getHeatingEfficiency() {
		return heatingEfficiency;
	}

	public void setHeatingEfficiency(EnergyEfficiency heatingEfficiency) {
		this.heatingEfficiency = heatingEfficiency;
	}

	public EnergyEfficiency getCoolingEfficiency() {
		return coolingEfficiency;
	}

	public void setCoolingEfficiency(EnergyEfficiency coolingEfficiency) {
		this.coolingEfficiency = coolingEfficiency;
	}

	public Duct[] getDuct() {
		return duct;
	}

	public void setDuct(Duct[] duct) {
		this.duct = duct;
	}
	
	
	public String getHeatingFuelCode() {
		// The label is lowercased before the comparison, so "N/A" in any case becomes "electric".
		// Any other label has its spaces turned into underscores, so "Natural Gas" becomes
		// "natural_gas".
		String code = heatingFuel.toLowerCase();
		
		if (code.equals("n/a")) {
			code = "electric";
		} else {
			code = code.replaceAll(" ", "_");
		}
		
		return code;
	}
	
	public String getCoolingEqTypeCode() {
		String code;
		
		// A null coolingEqType throws NullPointerException here. Labels without a case fall to the
		// default, so "Heat Pump" becomes "heat_pump" and "Mini Split" becomes "mini_split".
		switch (coolingEqType) {
		case "Central AC":
			code = "split_dx";
			break;
		case "Room AC":
			code = "packaged_dx";
			break;
		case "Direct Evaporative Cooler":
			code = "dec";
			break;
		default:
			code = coolingEqType.toLowerCase().replaceAll(" ", "_");
		}


		
		return code;
	}

	
}
