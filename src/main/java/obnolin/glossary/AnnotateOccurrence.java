/*
 * Selects annotating only a term's first occurrence, or all occurrences.
 */
package obnolin.glossary;

enum AnnotateOccurrence
{
	FIRST, ALL;
}
