/*
 * Stands in for iText's RichMediaAnnotation (iText 2.1.7, the iText that Maven Central serves under com.lowagie, has
 * no com.lowagie.text.pdf.richmedia package): the RichMediaSettings and RichMediaContent (assets as an embedded-file
 * name tree, configurations) of a RichMedia annotation, and the annotation itself. Built on iText 2.1.7's own PDF
 * objects.
 */
package com.lowagie.text.pdf.richmedia;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNameTree;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.util.HashMap;

public class RichMediaAnnotation
{
	private final PdfWriter writer;
	private final Rectangle rect;
	private final HashMap assets = new HashMap();
	private final PdfArray configurations = new PdfArray();
	private final PdfDictionary richMediaSettings = new PdfDictionary(PdfName.RICHMEDIASETTINGS);

	public RichMediaAnnotation(PdfWriter writer, Rectangle rect) {
		this.writer = writer;
		this.rect = rect;
	}

	/** Adds an embedded file under name to the annotation's assets; returns the file specification's reference. */
	public PdfIndirectReference addAsset(String name, PdfFileSpecification fs) throws IOException {
		PdfIndirectReference ref = fs.getReference();
		assets.put(name, ref);
		return ref;
	}

	public PdfIndirectReference addConfiguration(RichMediaConfiguration configuration) throws IOException {
		PdfIndirectReference ref = writer.addToBody(configuration).getIndirectReference();
		configurations.add(ref);
		return ref;
	}

	public void setActivation(RichMediaActivation activation) {
		richMediaSettings.put(PdfName.ACTIVATION, activation);
	}

	public void setDeactivation(RichMediaDeactivation deactivation) {
		richMediaSettings.put(PdfName.DEACTIVATION, deactivation);
	}

	/** The /RichMedia annotation with its content (assets, configurations) and settings. */
	public PdfAnnotation createAnnotation() throws IOException {
		PdfDictionary richMediaContent = new PdfDictionary(PdfName.RICHMEDIACONTENT);
		// This stub always writes /Assets and /Configurations, even when they are empty; iText
		// leaves each out when it has nothing to hold.
		richMediaContent.put(PdfName.ASSETS, writer.addToBody(PdfNameTree.writeTree(assets, writer)).getIndirectReference());
		richMediaContent.put(PdfName.CONFIGURATIONS, writer.addToBody(configurations).getIndirectReference());
		PdfAnnotation annotation = new PdfAnnotation(writer, rect);
		annotation.put(PdfName.SUBTYPE, PdfName.RICHMEDIA);
		annotation.put(PdfName.RICHMEDIACONTENT, writer.addToBody(richMediaContent).getIndirectReference());
		annotation.put(PdfName.RICHMEDIASETTINGS, writer.addToBody(richMediaSettings).getIndirectReference());
		return annotation;
	}
}
