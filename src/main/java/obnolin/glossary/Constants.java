/*
 * Shared glossary constants: the file name parts, joined as name + "." + extension when building
 * paths, the annotation title and the default highlight color.
 */
package obnolin.glossary;

import java.awt.Color;

/**
 * Holds constants used throughout the application.
 */
public class Constants
{
	public static final boolean IS_RESIZABLE = true;
	
	/**
	 * File extension without '.'
	 */
	public static final String EXTENSION = "xml";
	
	/**
	 * Holds the same value as EXTENSION; the glossary loader builds its paths from this one.
	 */
	public static final String XML_EXTENSION = "xml";
	
	public static final String XML_FILENAME = "Glossary";
	
	public static final String SETTINGS_FILENAME = "GlossarySettings";
	
	public static final String FILEDESC = "ObnoLin Glossary Files";
	
	public static final String TEMP_DIR_PREFIX = "Tmp";
	
	public static final String COMMON_TITLE = "Definition";
	
	public static final Color DEFAULT_ANNOTATE_HIGHLIGHT = Color.YELLOW;

}
