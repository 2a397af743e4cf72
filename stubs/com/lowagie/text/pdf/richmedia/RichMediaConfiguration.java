/*
 * Stands in for iText's RichMediaConfiguration (iText 2.1.7, the iText that Maven Central serves under com.lowagie,
 * has no com.lowagie.text.pdf.richmedia package): a RichMedia configuration: its kind (e.g. /Flash) and its instances.
 * Built on iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

public class RichMediaConfiguration extends PdfDictionary
{
	private final PdfArray instances = new PdfArray();

	public RichMediaConfiguration(PdfName subtype) {
		super(PdfName.RICHMEDIACONFIGURATION);
		put(PdfName.SUBTYPE, subtype);
		put(PdfName.INSTANCES, instances);
	}

	public void addInstance(RichMediaInstance instance) {
		instances.add(instance);
	}
}
