/*
 * Stands in for iText's RichMediaDeactivation (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has
 * no com.lowagie.text.pdf.richmedia package): when a RichMedia annotation stops. Built on iText 2.1.7's own PDF
 * objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

public class RichMediaDeactivation extends PdfDictionary
{
	public RichMediaDeactivation() {
		super(PdfName.RICHMEDIADEACTIVATION);
	}

	public void setCondition(PdfName condition) {
		put(PdfName.CONDITION, condition);
	}
}
