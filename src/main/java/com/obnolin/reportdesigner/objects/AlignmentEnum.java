package com.obnolin.reportdesigner.objects;

/*
 * Used to control the alignment of a text object
 */
public enum AlignmentEnum {
	/**
	 * CompanyInformationText, CoverCompanyText and FreeText all default to ALIGN_CENTER.
	 */
	ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
}
