/*
 * Holds a roof's construction settings and builds fixed-length assembly codes from them. Choices
 * come from static option tables through index accessors. The insulation level comes from one of
 * two lists, chosen by insulationLevelModelUsed. getRoofAssemblyCode joins three two-letter or
 * two-digit parts into an eight-character code. getCeilingAssemblyCode pads the ceiling level into
 * a six-character code. Both throw, through SneakyThrows, when a value has no mapping or the
 * result has the wrong length.
 */
package com.obnolin.homeenergyscore.beans;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class Roof {
	private static String[] ROOFTYPE = { "vented_attic", "cond_attic", "cath_ceiling" };

	/**
	 * These are bare numbers with no "R-" prefix, so getCeilingAssemblyCode can pass them straight
	 * to Integer.parseInt.
	 */
	private static String[] CEILINGINSULATIONLEVEL = { "0", "3", "6", "9", "11", "19", "21", "25", "30", "38", "44", "49", "60" };

	private static String[] INSULATIONTYPE = { "WF", "WFRB", "WFRFS" };

	/**
	 * Row 0 runs up to R-30 and row 1 up to R-21. insulationLevelModelUsed picks the row.
	 */
	public static String[][] INSULATIONLEVELMODELS = { { "R-0", "R-11", "R-13", "R-15", "R-19", "R-21", "R-27", "R-30" }, { "R-0", "R-11", "R-13", "R-15", "R-19", "R-21" } };

	private static String[] EXTERIORFINISH = { "composite_shingles", "wood_shakes", "clay_tile", "concrete_tile", "tar_gravel" };

	private static String[] COLOR = { "white", "light", "medium", "medium_dark", "dark", "cool_color" };

	private float area = 1.0f;;
	private String roofType = ROOFTYPE[0];
	private String ceilingInsulationLevel = CEILINGINSULATIONLEVEL[0];
	private String insulationType = INSULATIONTYPE[0];
	private int insulationLevelModelUsed = 0;
	private String insulationLevel = INSULATIONLEVELMODELS[insulationLevelModelUsed][0];
	private String exteriorFinish = EXTERIORFINISH[0];
	private String roofColour = COLOR[0];
	private float roofAbsorptance = 0;
	/**
	 * This is a raw list, so nothing checks that its elements are WindowSkylight objects.
	 * setSkylights can replace the list the constructor made.
	 */
	private ArrayList skylights = null;
	private boolean skylightPresent = false;

	public Roof() {
		skylights = new ArrayList<WindowSkylight>();
	}

	public float getArea() {
		return area;
	}

	public void setArea(float area) {
		this.area = area;
	}

	public int getRoofTypeIndex() {
		return HomeEnergyScoreBean.getIndex(ROOFTYPE, roofType);
	}

	
	public String getRoofType() {
		return roofType;
	}

	public void setRoofTypeIndex(int index) {
		roofType = ROOFTYPE[index];
	}

	public void setRoofType(String roofType) {
		this.roofType = roofType;
	}

	public int getInsulationLevelModelUsed() {
		return insulationLevelModelUsed;
	}

	public void setInsulationLevelModelUsed(int insulationLevelModelUsed) {
		// This leaves insulationLevel unchanged. Call saveInsulationLevelIndex afterwards to take
		// a value from the newly chosen row.
		this.insulationLevelModelUsed = insulationLevelModelUsed;
	}

	public int getCeilingInsulationLevelIndex() {
		return HomeEnergyScoreBean.getIndex(CEILINGINSULATIONLEVEL, ceilingInsulationLevel);
	}

	
	public String getCeilingInsulationLevel() {
		return ceilingInsulationLevel;
	}

	public void setCeilingInsulationLevelIndex(int index) {
		ceilingInsulationLevel = CEILINGINSULATIONLEVEL[index];
	}

	public void setCeilingInsulationLevel(String ceilingInsulationLevel) {
		this.ceilingInsulationLevel = ceilingInsulationLevel;
	}

	public int getInsulationTypeIndex() {
		return HomeEnergyScoreBean.getIndex(INSULATIONTYPE, insulationType);
	}

	
	public String getInsulationType() {
		return insulationType;
	}

	public void setInsulationTypeIndex(int index) {
		insulationType = INSULATIONTYPE[index];
	}

	public void setInsulationType(String insulationType) {
		this.insulationType = insulationType;
	}

	public int retrieveInsulationLevelIndex() {
		return HomeEnergyScoreBean.getIndex(INSULATIONLEVELMODELS[insulationLevelModelUsed], insulationLevel);
	}

	public String getInsulationLevel() {
		return insulationLevel;
	}

	public void saveInsulationLevelIndex(int index) {
		// The index counts within the current model's row. For example, model 1 with index 4 gives
		// "R-19".
		insulationLevel = INSULATIONLEVELMODELS[insulationLevelModelUsed][index];
	}

	public void setInsulationLevel(String insulationLevel) {
		this.insulationLevel = insulationLevel;
	}

	public int getExteriorFinishIndex() {
		return HomeEnergyScoreBean.getIndex(EXTERIORFINISH, exteriorFinish);
	}
	
	
	public String getExteriorFinish() {
		return exteriorFinish;
	}

	public void setExteriorFinishIndex(int index) {
		exteriorFinish = EXTERIORFINISH[index];
	}

	public void setExteriorFinish(String exteriorFinish) {
		this.exteriorFinish = exteriorFinish;
	}

	public int getRoofColourIndex() {
		return HomeEnergyScoreBean.getIndex(COLOR, roofColour);
	}

	
	public String getRoofColour() {
		return roofColour;
	}

	public void setRoofColourIndex(int index) {
		roofColour = COLOR[index];
	}

	public void setRoofColour(String roofColour) {
		this.roofColour = roofColour;
	}

	public float getRoofAbsorptance() {
		return roofAbsorptance;
	}

	public void setRoofAbsorptance(float roofAbsorptance) {
		this.roofAbsorptance = roofAbsorptance;
	}

	public ArrayList getSkylights() {
		return skylights;
	}

	public void setSkylights(ArrayList skylights) {
		this.skylights = skylights;
	}

	public boolean isSkylightPresent() {
		return skylightPresent;
	}

	public void setSkylightPresent(boolean skylightPresent) {
		this.skylightPresent = skylightPresent;
	}
	
	/**
	 * SneakyThrows lets this method throw the checked Exception below without declaring it.
	 * Callers get it unchecked.
	 */
	@SneakyThrows
	public String getRoofAssemblyCode() {
		// The code is built in order from "rf", an insulation-type pair, two level digits and a
		// finish pair. For example, WFRB at R-11 with clay_tile gives "rfrb11rc".
		String code = "rf";
		
		switch(insulationType) {
		case "WF":
			code += "wf";
			break;
		case "WFRB":
			code += "rb";
			break;
		case "WFRFS":
			code += "ps";
			break;
		default:
			throw new Exception("Code Generation Failed\nInvalid combination of Roof construction parameters");

		}
		
		// Once "R-" is stripped, the level must parse as an integer, or NumberFormatException is
		// thrown. Single digits get a leading zero, so R-0 becomes "00".
		String temp = insulationLevel.replaceAll("R-", "");
		if (Integer.parseInt(temp) < 10) {
			code += "0" + temp;
		} else {
			code += temp;
		}
		
		switch (exteriorFinish) {
		case "composite_shingles":
			code += "co";
			break;
		case "wood_shakes":
			code += "wo";
			break;
		case "clay_tile":
			code += "rc";
			break;
		case "concrete_tile":
			code += "lc";
			break;
		case "tar_gravel":
			code += "tg";
			break;
		default:
			throw new Exception("Code Generation Failed\nInvalid combination of Roof construction parameters");
		}
		
		// "rf" plus three two-character parts makes 8, so any level with three or more digits,
		// such as "R-100", fails here.
		if (code.length()  != 8) {
			throw new Exception("Code Generation Failed\nInvalid combination of Roof construction parameters");
		}
		
		return code;
	}

	@SneakyThrows
	public String getCeilingAssemblyCode() {
		// A level of "6" becomes "ecwf06" and "38" stays "ecwf38". A non-numeric level throws
		// NumberFormatException.
		String code = "ecwf";
		
		if (Integer.parseInt(ceilingInsulationLevel) < 10) {
			code += "0" + ceilingInsulationLevel;
		} else {
			code += ceilingInsulationLevel;
		}
		
		// Only a two-digit result after padding passes, so a level of 100 or more, which gives 7
		// characters, is rejected.
		if (code.length() != 6) {
			throw new Exception("Code Generation Failed\nInvalid Ceiling insulation level");
		}
		
		return code;
	}

}
