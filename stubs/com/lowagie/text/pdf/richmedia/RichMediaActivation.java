/*
 * Stands in for iText's RichMediaActivation (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has
 * no com.lowagie.text.pdf.richmedia package): when and how a RichMedia annotation starts: condition, animation,
 * presentation and the configuration it runs. Built on iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;

public class RichMediaActivation extends PdfDictionary
{
	public RichMediaActivation() {
		super(PdfName.RICHMEDIAACTIVATION);
	}

	public void setCondition(PdfName condition) {
		put(PdfName.CONDITION, condition);
	}

	public void setAnimation(RichMediaAnimation animation) {
		put(PdfName.ANIMATION, animation);
	}

	public void setConfiguration(PdfIndirectReference configuration) {
		put(PdfName.CONFIGURATION, configuration);
	}

	public void setPresentation(RichMediaPresentation presentation) {
		put(PdfName.PRESENTATION, presentation);
	}
}
