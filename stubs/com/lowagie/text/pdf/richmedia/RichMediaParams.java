/*
 * Stands in for iText's RichMediaParams (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has no
 * com.lowagie.text.pdf.richmedia package): the parameters of a RichMedia instance (the Flash variables). Built on
 * iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;

public class RichMediaParams extends PdfDictionary
{
	public RichMediaParams() {
		super(PdfName.RICHMEDIAPARAMS);
	}

	public void setFlashVars(String flashVars) {
		put(PdfName.FLASHVARS, new PdfString(flashVars));
	}
}
