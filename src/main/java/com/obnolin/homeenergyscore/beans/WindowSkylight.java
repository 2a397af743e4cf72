/*
 * Holds one window or skylight's size, glazing type, frame type, U-value and solar heat gain
 * coefficient. getAssemblyCode turns the frame and glazing pair into a code. Frame types come from
 * one of three lists, chosen by frameTypeModelUsed, which the index-based save and retrieve
 * methods read. Width, height, U-value, SHGC and the standardConstruction flag do not affect the
 * assembly code.
 */
package com.obnolin.homeenergyscore.beans;

import lombok.SneakyThrows;

public class WindowSkylight {
	private static String[] GLAZINGTYPE = { "SPC", "SPT", "DPC", "DPT", "DPIE", "DPIE-agf", "DPSCE", "DPSCE-agf", "TPIE-agf" };
	/**
	 * Row 1 has no thermal-break option and row 2 has no plain aluminum option. frameTypeModelUsed
	 * picks the row.
	 */
	public static String[][] FRAMETYPEMODELS = { { "Aluminum", "Aluminum with Thermal Break", "Wood or Vinyl" }, { "Aluminum", "Wood or Vinyl" }, { "Aluminum with Thermal Break", "Wood or Vinyl" } };

	private float width = 1.0f;
	private float height = 1.0f;
	private boolean standardConstruction = true;
	private String glazingType = GLAZINGTYPE[0];
	/**
	 * The default model is 1, so the initial frameType is "Aluminum".
	 */
	private int frameTypeModelUsed = 1;
	private String frameType = FRAMETYPEMODELS[frameTypeModelUsed][0];
	private float uValue = 0.01f;
	private float shgc = 0.01f;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isStandardConstruction() {
		return standardConstruction;
	}

	public void setStandardConstruction(boolean standardConstruction) {
		this.standardConstruction = standardConstruction;
	}

	public int getGlazingTypeIndex() {
		return HomeEnergyScoreBean.getIndex(GLAZINGTYPE, glazingType);
	}

	public String getGlazingType() {
		return glazingType;
	}

	public void setGlazingTypeIndex(int index) {
		glazingType = GLAZINGTYPE[index];
	}

	public void setGlazingType(String glazingType) {
		this.glazingType = glazingType;
	}

	public int getFrameTypeModelUsed() {
		return frameTypeModelUsed;
	}

	public void setFrameTypeModelUsed(int frameTypeModelUsed) {
		// This leaves frameType unchanged. Use saveFrameTypeIndex afterwards to choose from the
		// new row.
		this.frameTypeModelUsed = frameTypeModelUsed;
	}

	public int retrieveFrameTypeIndex() {
		return HomeEnergyScoreBean.getIndex(FRAMETYPEMODELS[frameTypeModelUsed], frameType);
	}

	
	public String getFrameType() {
		return frameType;
	}

	public void saveFrameTypeIndex(int index) {
		frameType = FRAMETYPEMODELS[frameTypeModelUsed][index];
	}

	public void setFrameType(String frameType) {
		this.frameType = frameType;
	}

	public float getUValue() {
		return uValue;
	}

	public void setUValue(float uValue) {
		this.uValue = uValue;
	}

	public float getShgc() {
		return shgc;
	}

	public void setShgc(float shgc) {
		this.shgc = shgc;
	}
	
	/**
	 * SneakyThrows lets the checked Exception below escape without a throws clause.
	 */
	@SneakyThrows
	public String getAssemblyCode() {
		String code = "";
		
		// The frame picks a branch and the glazing picks the code inside it. Any pair without a
		// case leaves code as "". For example, Aluminum with DPIE produces no code, while Wood or
		// Vinyl with TPIE-agf gives "thmabw".
		switch (frameType) {
		case "Aluminum":
			switch (glazingType) {
			case "SPC":
				code = "scna";
				break;
			case "SPT":
				code = "stna";
				break;		
			case "DPC":
				code = "dcaa";
				break;
			case "DPT":
				code = "dtaa";
				break;
			case "DPSCE":
				code = "dseaa";
				break;
			default:
				break;		

			} 
			break;
		case "Aluminum with Thermal Break":
			switch (glazingType) {
			case "DPC":
				code = "dcab";
				break;
			case "DPT":
				code = "dtab";
				break;		
			case "DPIE-agf":
				code = "dpeaab";
				break;
			case "DPSCE":
				code = "dseab";
				break;
			default:
				break;		

			} 
			break;
		case "Wood or Vinyl":
			switch (glazingType) {
			case "SPC":
				code = "scnw";
				break;
			case "SPT":
				code = "stnw";
				break;
			case "DPC":
				code = "dcaw";
				break;
			case "DPT":
				code = "dtaw";
				break;
			case "DPIE":
				code = "dpeaw";
				break;
			case "DPIE-agf":
				code = "dpeaaw";
				break;
			case "DPSCE":
				code = "dseaw";
				break;
			case "DPSCE-agf":
				code = "dseaaw";
				break;
			case "TPIE-agf":
				code = "thmabw";
				break;
			default:
				break;		

			} 
			break;
		default:
			break;

		} 
		
		// Every mapped code has 4 to 6 characters, so this test only rejects the empty string left
		// by an unmapped frame and glazing pair.
		if (code.length()  < 4) {
			throw new Exception("Code Generation Failed\nInvalid combination of Window/Skylight construction parameters");
		}
		
		return code;

	}

}
