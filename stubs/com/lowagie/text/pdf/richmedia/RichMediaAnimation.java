/*
 * Stands in for iText's RichMediaAnimation (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has no
 * com.lowagie.text.pdf.richmedia package): the animation style of a RichMedia annotation, its play count and speed.
 * Built on iText 2.1.7's own PDF objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

public class RichMediaAnimation extends PdfDictionary
{
	public RichMediaAnimation(PdfName subtype) {
		super(PdfName.RICHMEDIAANIMATION);
		put(PdfName.SUBTYPE, subtype);
	}

	public void setPlayCount(int playCount) {
		put(PdfName.PLAYCOUNT, new PdfNumber(playCount));
	}

	public void setSpeed(float speed) {
		put(PdfName.SPEED, new PdfNumber(speed));
	}
}
