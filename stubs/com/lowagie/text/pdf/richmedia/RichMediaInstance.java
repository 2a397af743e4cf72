/*
 * Stands in for iText's RichMediaInstance (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has no
 * com.lowagie.text.pdf.richmedia package): one instance of a RichMedia configuration: the asset it runs and its
 * parameters. Built on iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;

public class RichMediaInstance extends PdfDictionary
{
	public RichMediaInstance(PdfName subtype) {
		super(PdfName.RICHMEDIAINSTANCE);
		put(PdfName.SUBTYPE, subtype);
	}

	public void setAsset(PdfIndirectReference asset) {
		put(PdfName.ASSET, asset);
	}

	public void setParams(RichMediaParams params) {
		put(PdfName.PARAMS, params);
	}
}
