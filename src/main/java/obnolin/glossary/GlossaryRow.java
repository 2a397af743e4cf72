/*
 * Bean holding one glossary term, its definition and an enabled flag, with a no-argument
 * constructor and a getter and setter for each field.
 */
package obnolin.glossary;

/**
 * One glossary term, kept in a TreeMap (term to row) in {app}/Data/Glossary.xml.
 */
public class GlossaryRow
{
	private String term;
	
	private String definition;
	
	private boolean enabled;

	public GlossaryRow() {
	}

	/**
	 * Sets all three fields at once; the no-argument form leaves the strings null and enabled
	 * false.
	 */
	public GlossaryRow(String term, String definition, boolean enabled) {
		this.term = term;
		this.definition = definition;
		this.enabled = enabled;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
