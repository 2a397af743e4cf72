/*
 * Shared date and time pattern strings; tableDatePattern is the format DateCellRenderer uses.
 */
package com.obnolin.mobilehipplugin.cloud;

public class DateFormats {
	public static String datePattern ="dd/MM/yyyy";
	public static String timePattern="hh:mm:ss a";
	public static String tableDatePattern ="dd/MM/yyyy"; 
}
