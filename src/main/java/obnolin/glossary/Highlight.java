package obnolin.glossary;

/**
 * How an annotated glossary term is marked in the report text.
 */
public enum Highlight
{
	/**
	 * The order gives the combo indexes in GlossaryPrintOptionsPanel; reordering changes which
	 * value is saved.
	 */
	NONE, UNDERLINE, COLOR;
}
