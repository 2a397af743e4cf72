/*
 * Holds a wall's insulation type, insulation level, exterior finish and window list, and builds an
 * eight-character wall assembly code from them. The level and finish each come from one of several
 * option lists, chosen by their own model numbers, which the index-based save and retrieve methods
 * read. The assembly code joins "ew", a two-letter type pair, two level digits and a two-letter
 * finish pair. It throws, through SneakyThrows, on an unmapped type or finish or on a result of
 * the wrong length.
 */
package com.obnolin.homeenergyscore.beans;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class Wall {
	private static String[] INSULATIONTYPE = { "WF", "WFRFS", "WFOVE", "BR", "CBS", "SB" };
	/**
	 * There are four level lists, and row 1 starts at R-19 with no R-0. insulationLevelModelUsed
	 * picks the row.
	 */
	public static String[][] INSULATIONLEVELMODELS = { { "R-0", "R-3", "R-7", "R-11", "R-13", "R-15", "R-19", "R-21" }, { "R-19", "R-21", "R-27", "R-33", "R-38" },
			{ "R-0", "R-5", "R-10" }, { "R-0", "R-3", "R-6" } };
	/**
	 * Only row 1 offers "None", which the assembly code maps to "nn".
	 */
	public static String[][] EXTERIORFINISHMODELS = { { "Wood Siding", "Stucco Finish", "Vinyl Siding", "Aluminum Siding", "Brick Veneer" }, { "Stucco Finish", "Brick Veneer", "None" } };

	private String insulationType = INSULATIONTYPE[0];
	private int insulationLevelModelUsed = 0;
	private String insulationLevel = INSULATIONLEVELMODELS[insulationLevelModelUsed][0];
	private int exteriorFinishModelUsed = 0;
	private String exteriorFinish = EXTERIORFINISHMODELS[exteriorFinishModelUsed][0];
	private ArrayList windows = null;
	private boolean windowPresent = false;

	public Wall() {
		windows = new ArrayList<WindowSkylight>();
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

	public int getInsulationLevelModelUsed() {
		return insulationLevelModelUsed;
	}

	public void setInsulationLevelModelUsed(int insulationLevelModelUsed) {
		// This leaves insulationLevel unchanged. Use saveInsulationLevelIndex afterwards to take a
		// value from the new row.
		this.insulationLevelModelUsed = insulationLevelModelUsed;
	}

	public int getExteriorFinishModelUsed() {
		return exteriorFinishModelUsed;
	}

	public void setExteriorFinishModelUsed(int exteriorFinishModelUsed) {
		// This leaves exteriorFinish unchanged. Use saveExteriorFinishIndex afterwards to take a
		// value from the new row.
		this.exteriorFinishModelUsed = exteriorFinishModelUsed;
	}

	public int retrieveInsulationLevelIndex() {
		return HomeEnergyScoreBean.getIndex(INSULATIONLEVELMODELS[insulationLevelModelUsed], insulationLevel);
	}

	public String getInsulationLevel() {
		return insulationLevel;
	}

	public void saveInsulationLevelIndex(int index) {
		insulationLevel = INSULATIONLEVELMODELS[insulationLevelModelUsed][index];
	}

	public void setInsulationLevel(String insulationLevel) {
		this.insulationLevel = insulationLevel;
	}

	public int retrieveExteriorFinishIndex() {
		return HomeEnergyScoreBean.getIndex(EXTERIORFINISHMODELS[exteriorFinishModelUsed], exteriorFinish);
	}


	public String getExteriorFinish() {
		return exteriorFinish;
	}

	public void saveExteriorFinishIndex(int index) {
		// The index counts within the current finish row. For example, model 1 with index 2 gives
		// "None".
		exteriorFinish = EXTERIORFINISHMODELS[exteriorFinishModelUsed][index];
	}

	public void setExteriorFinish(String exteriorFinish) {
		this.exteriorFinish = exteriorFinish;
	}

	public ArrayList getWindows() {
		return windows;
	}

	public void setWindows(ArrayList windows) {
		this.windows = windows;
	}

	public boolean isWindowPresent() {
		return windowPresent;
	}

	public void setWindowPresent(boolean windowPresent) {
		this.windowPresent = windowPresent;
	}
	
	@SneakyThrows
	public String getWallAssemblyCode() {
		// For example, CBS with level "R-5" and finish "None" gives "ew" + "cb" + "05" + "nn",
		// which is "ewcb05nn".
		String code = "ew";
		
		switch (insulationType) {
		case "WF":
			code += "wf";
			break;
		case "WFRFS":
			code += "ps";
			break;
		case "WFOVE":
			code += "ov";
			break;
		case "BR":
			code += "br";
			break;
		case "CBS":
			code += "cb";
			break;		
		case "SB":
			code += "sb";
			break;
		default:
			throw new Exception("Code Generation Failed\nInvalid combination of Wall construction parameters");
		}
		
		// Once "R-" is stripped, the level must parse as an integer, or NumberFormatException is
		// thrown. Values under 10 get a leading zero.
		String temp = insulationLevel.replaceAll("R-", "");
		if (Integer.parseInt(temp) < 10) {
			code += "0" + temp;
		} else {
			code += temp;
		}
		
		switch (exteriorFinish) {
		case "Wood Siding":
			code += "wo";
			break;
		case "Stucco Finish":
			code += "st";
			break;
		case "Vinyl Siding":
			code += "vi";
			break;
		case "Aluminum Siding":
			code += "al";
			break;
		case "Brick Veneer":
			code += "br";
			break;
		case "None":
			code += "nn";
			break;
		default:
			throw new Exception("Code Generation Failed\nInvalid combination of Wall construction parameters");
		}
		
		
		// With a two-letter type and finish, only a three-digit level such as "R-100" can make the
		// length differ from 8.
		if (code.length()  != 8) {
			throw new Exception("Code Generation Failed\nInvalid combination of Wall construction parameters");
		}
		
		return code;
		
	}

}
