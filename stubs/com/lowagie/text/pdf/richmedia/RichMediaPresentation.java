/*
 * Stands in for iText's RichMediaPresentation (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has
 * no com.lowagie.text.pdf.richmedia package): how a RichMedia annotation is shown (embedded or windowed, toolbar,
 * navigation pane, context clicks). Built on iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfBoolean;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

public class RichMediaPresentation extends PdfDictionary
{
	public RichMediaPresentation() {
		super(PdfName.RICHMEDIAPRESENTATION);
	}

	public void setNavigationPane(PdfBoolean navigationPane) {
		put(PdfName.NAVIGATIONPANE, navigationPane);
	}

	public void setPassContextClick(PdfBoolean passContextClick) {
		put(PdfName.PASSCONTEXTCLICK, passContextClick);
	}

	public void setStyle(PdfName style) {
		put(PdfName.STYLE, style);
	}

	public void setToolbar(PdfBoolean toolbar) {
		put(PdfName.TOOLBAR, toolbar);
	}
}
