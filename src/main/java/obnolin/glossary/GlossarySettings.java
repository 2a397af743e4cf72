/*
 * Bean for the glossary print options, read and written whole by GlossaryPrintOptionsPanel. Its
 * field initialisers are the defaults the panel shows when no saved file is read.
 */
package obnolin.glossary;

import java.awt.Color;

/**
 * Glossary print settings of the inspection, kept in {Main.tempDirectory}/GlossarySettings.xml.
 */
public class GlossarySettings
{
	/**
	 * Annotation in the report, annotation in the summary and the end-of-report glossary all
	 * default to on.
	 */
	private boolean annotationEnabled = true;
	
	private boolean annotateSummary = true;
	
	private boolean endOfReportGlossary = true;
	
	/**
	 * Defaults to annotating only the first occurrence of a term.
	 */
	private AnnotateOccurrence annotateOccurrence = AnnotateOccurrence.FIRST;
	
	/**
	 * Highlight's constant order is tied to the items of the panel's highlight combo box.
	 */
	private Highlight highlight = Highlight.UNDERLINE;
	
	/**
	 * Default colour, used until the colour button sets another.
	 */
	private Color highlightColor = Constants.DEFAULT_ANNOTATE_HIGHLIGHT;

	/**
	 * No-argument constructor; the panel casts readXml's result to this type.
	 */
	public GlossarySettings() {
	}

	public boolean isAnnotationEnabled() {
		return annotationEnabled;
	}

	public void setAnnotationEnabled(boolean annotationEnabled) {
		this.annotationEnabled = annotationEnabled;
	}

	public boolean isAnnotateSummary() {
		return annotateSummary;
	}

	public void setAnnotateSummary(boolean annotateSummary) {
		this.annotateSummary = annotateSummary;
	}

	public boolean isEndOfReportGlossary() {
		return endOfReportGlossary;
	}

	public void setEndOfReportGlossary(boolean endOfReportGlossary) {
		this.endOfReportGlossary = endOfReportGlossary;
	}

	public AnnotateOccurrence getAnnotateOccurrence() {
		return annotateOccurrence;
	}

	public void setAnnotateOccurrence(AnnotateOccurrence annotateOccurrence) {
		this.annotateOccurrence = annotateOccurrence;
	}

	public Highlight getHighlight() {
		return highlight;
	}

	public void setHighlight(Highlight highlight) {
		this.highlight = highlight;
	}

	public Color getHighlightColor() {
		return highlightColor;
	}

	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}
}
