/*
 * Builds one row of the imported-document list: a thumbnail, the PDF's original name, a Don't
 * Print box and a Remove button, all backed by an ExternalDocumentBean. The three-argument
 * constructor imports a new PDF. It picks a free serial number, writes a form-flattened copy into
 * the temp directory and renders page one into a square JPEG thumbnail. The two-argument
 * constructor rebuilds a row from a bean whose files already exist. File names come from the two
 * prefixes plus the bean's serial number, so the serial must be set before any file work, and
 * removal deletes that serial from the parent's data container and the row from its panel.
 */
package com.obnolin.externaldocuments;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.pdfbox.tools.PDFToImage;

public class DocumentsRowPanel extends javax.swing.JPanel {

    ExternalDocuments parent;
    ExternalDocumentBean documentRef;
    File selectedPdf;
    /**
     * Joined with the serial number these form the temp-directory names, e.g.
     * ImportedPDFThumbnail_3.jpg and ImportedPDF_3.pdf for serial 3.
     */
    final String THUMBNAIL_PREFIX = "ImportedPDFThumbnail_";
    final String PDF_PREFIX = "ImportedPDF_";

    /**
     * Creates new form DocumentsRowPanel
     */
    public DocumentsRowPanel(ExternalDocuments parent, ExternalDocumentBean documentRef, File selectedPdf) {
        initComponents();
        // Large-icon mode doubles the preview area to 200 by 200, matching the 200-pixel thumbnail
        // made in shrinkFile, and swaps in the 48x48 delete icon.
        if (MainFrame.largeIcons) {
            previewLabel.setPreferredSize(new Dimension(200, 200));
            removeBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/48x48/delete2.png")));
        }
        this.parent = parent;
        this.documentRef = documentRef;
        this.selectedPdf = selectedPdf;
        // Both sub-panels are built by initComponents but kept hidden in this row.
        printOptionsPanel.setVisible(false);
        layoutPanel.setVisible(false);
        // The original name is kept in the bean because the imported copy gets a numbered name
        // instead.
        documentRef.setPdfOriginalName(selectedPdf.getName());
        pdfNameLabel.setText(selectedPdf.getName());
        // Order matters: copyPdfToTemp and grabThumbnail both read the serial number that
        // allocateNumber sets.
        allocateNumber();
        copyPdfToTemp();
        grabThumbnail();
    }

    /**
     * Restores a row for a document imported earlier; nothing is copied or rendered, so the
     * thumbnail named in the bean must still be in the temp directory.
     */
    public DocumentsRowPanel(ExternalDocuments parent, ExternalDocumentBean documentRef) {
        initComponents();
        if (MainFrame.largeIcons) {
            previewLabel.setPreferredSize(new Dimension(200, 200));
            removeBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/48x48/delete2.png")));
        }
        this.parent = parent;
        this.documentRef = documentRef;
        printOptionsPanel.setVisible(false);
        layoutPanel.setVisible(false);
        pdfNameLabel.setText(documentRef.getPdfOriginalName());
        previewLabel.setIcon(new ImageIcon(new File(Main.tempDirectory + "/" + documentRef.getThumbnailFileName()).getAbsolutePath()));
        // Seeds the checkbox from the bean; later clicks write back through
        // dontPrintChkBoxActionPerformed.
        this.dontPrintChkBox.setSelected(documentRef.isDontPrint());
    }

    /**
     * Finds the lowest number from 1 up for which neither the thumbnail nor the PDF copy exists in
     * the temp directory; e.g. with the _1 and _2 files present it picks 3. A number stays taken
     * for as long as either of its files exists.
     */
    private void allocateNumber() {
        int i = 0;
        File f;
        File g;
        do {
            i++;
            f = new File(Main.tempDirectory + "/" + THUMBNAIL_PREFIX + i + ".jpg");
            g = new File(Main.tempDirectory + "/" + PDF_PREFIX + i + ".pdf");
        } while (f.exists() || g.exists());
        documentRef.setSerialNo(i);
    }

    private void copyPdfToTemp() {


        try {
            File pdfFile = new File(Main.tempDirectory + "/" + PDF_PREFIX + documentRef.getSerialNo() + ".pdf");
            // Only the bare file name is stored; the path is rebuilt from Main.tempDirectory when
            // needed.
            documentRef.setPdfImportedFileName(PDF_PREFIX + documentRef.getSerialNo() + ".pdf");

            PdfReader reader = new PdfReader(selectedPdf.getAbsolutePath());

            FileOutputStream fout = new FileOutputStream(pdfFile.getAbsolutePath());


            // The '\0' version character keeps the source's PDF version, flattening turns form
            // fields into fixed page content, and closing the stamper writes the copy to fout.
            PdfStamper stamper = new PdfStamper(reader, fout, '\0');
            stamper.setFormFlattening(true);
            stamper.close();


            reader.close();
            // The copy lives only for this run of the JVM.
            pdfFile.deleteOnExit();

        } catch (Throwable ex) {
            // Any failure, such as an I/O or PDF parse error, propagates unchecked out of the
            // constructor, so no row is built.
            throw sneakyRethrow(ex);
        }

    }

    private void grabThumbnail() {
        Localizer.debugLog("Start of grabThumbnail() : " + new Date());
        // Renders only page 1 of the original PDF; shrinkFile then reads the result as
        // RawExtract1.jpg, the prefix followed by the page number.
        final String args[] = {"-startPage", "1", "-endPage", "1", "-outputPrefix", Main.tempDirectory + "/RawExtract", selectedPdf.getAbsolutePath()};
        try {
            PDFToImage.main(args); //creates temp raw extraction.
        } catch (Throwable ex) {
            throw sneakyRethrow(ex);
        }
        File thumbnailImage = new File(Main.tempDirectory + "/" + THUMBNAIL_PREFIX + documentRef.getSerialNo() + ".jpg");
        documentRef.setThumbnailFileName(THUMBNAIL_PREFIX + documentRef.getSerialNo() + ".jpg");
        // Writes the scaled image to the numbered thumbnail file before the label loads it.
        shrinkFile(thumbnailImage);
        thumbnailImage.deleteOnExit();
        previewLabel.setIcon(new ImageIcon(thumbnailImage.getAbsolutePath()));
        this.repaint();
        Localizer.debugLog("End of grabThumbnail() : " + new Date());
    }

    /**
     * Loads the raw page render, scales it to a 100 or 200 pixel square, writes it as JPEG to
     * targetImage, then deletes the raw file so the next import renders into the same name.
     */
    private void shrinkFile(File targetImage) {
        try {

            File f = new File(Main.tempDirectory + "/RawExtract1.jpg");
            Image image = Toolkit.getDefaultToolkit().getImage(f.toString());
            // MediaTracker blocks until the Toolkit image has loaded; the pixels actually scaled
            // come from ImageIO.read below.
            MediaTracker mediaTracker = new MediaTracker(new Container());
            mediaTracker.addImage(image, 0);
            try {
                mediaTracker.waitForID(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            BufferedImage before = null;
            BufferedImage after = null;

            try {
                before = ImageIO.read(f);

                int questionedHeight = 100;

                if (MainFrame.largeIcons) {
                    questionedHeight = 200;
                }
                // Width and height get the same value, so the page is stretched to a square
                // whatever its aspect ratio.
                after = getScaledInstance(before, questionedHeight, questionedHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);

                ImageIO.write(after, "jpg", targetImage);
            } finally {
                try {
                    if (before != null) {
                        before.flush();
                    }
                    if (after != null) {
                        after.flush();
                    }
                } catch (Exception e) {
                    Localizer.debugLog("Error closing streams...");
                    e.printStackTrace();
                }
            }

            f.delete();


        } catch (Throwable ex) {
            throw sneakyRethrow(ex);
        }
    }

    /**
     * Scales img to exactly targetWidth by targetHeight. With higherQuality it halves each
     * dimension per pass, never going below the target, so bilinear filtering stays smooth; e.g.
     * 850x1100 to 100x100 goes 425x550, 212x275, 106x137, then 100x100. A source at or under the
     * target starts at the target size and is drawn once.
     */
    private BufferedImage getScaledInstance(BufferedImage img,
            int targetWidth,
            int targetHeight,
            Object hint,
            boolean higherQuality) {
        // Opaque sources get an RGB buffer and others ARGB, so an alpha channel is kept only where
        // the source has transparency.
        int type = (img.getTransparency() == Transparency.OPAQUE)
                ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        BufferedImage ret = (BufferedImage) img;
        int w, h;
        if (higherQuality) {
            // Use multi-step technique: start with original size, then
            // scale down in multiple passes with drawImage()
            // until the target size is reached
            w = Math.max(img.getWidth(), targetWidth);
            h = Math.max(img.getHeight(), targetHeight);
        } else {
            // Use one-step technique: scale directly from original
            // size to target size with a single drawImage() call
            w = targetWidth;
            h = targetHeight;
        }

        do {
            if (higherQuality && w > targetWidth) {
                w /= 2;
                if (w < targetWidth) {
                    w = targetWidth;
                }
            }

            if (higherQuality && h > targetHeight) {
                h /= 2;
                if (h < targetHeight) {
                    h = targetHeight;
                }
            }

            BufferedImage tmp = new BufferedImage(w, h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(ret, 0, 0, w, h, null);
            g2.dispose();

            // Each pass scales the previous pass's output; the loop ends once both dimensions
            // equal the target.
            ret = tmp;
        } while (w != targetWidth || h != targetHeight);

        return ret;
    }

    private javax.swing.ButtonGroup sectionRdBtnGrp;

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        sectionRdBtnGrp = new javax.swing.ButtonGroup();
        variableWidthPanel = new javax.swing.JPanel();
        previewLabel = new javax.swing.JLabel();
        pdfNameLabel = new javax.swing.JLabel();
        constantWidthPanel = new javax.swing.JPanel();
        printLocationPanel = new javax.swing.JPanel();
        dontPrintChkBox = new javax.swing.JCheckBox();
        layoutPanel = new javax.swing.JPanel();
        removeBtn = new javax.swing.JButton();
        printOptionsPanel = new javax.swing.JPanel();
        printStationeryChkBox = new javax.swing.JCheckBox();
        printPageNumChkBox = new javax.swing.JCheckBox();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        variableWidthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        previewLabel.setPreferredSize(new java.awt.Dimension(100, 100));
        variableWidthPanel.add(previewLabel);
        variableWidthPanel.add(pdfNameLabel);

        add(variableWidthPanel);

        constantWidthPanel.setLayout(new javax.swing.BoxLayout(constantWidthPanel, javax.swing.BoxLayout.Y_AXIS));

        printLocationPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        dontPrintChkBox.setText("Don't Print");
        dontPrintChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dontPrintChkBoxActionPerformed(evt);
            }
        });
        printLocationPanel.add(dontPrintChkBox);

        layoutPanel.setBackground(new java.awt.Color(255, 255, 255));
        layoutPanel.setPreferredSize(new java.awt.Dimension(100, 100));
        printLocationPanel.add(layoutPanel);

        removeBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        removeBtn.setText("<html><center>Remove<br>Document</center></html>");
        removeBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        removeBtn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        removeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeBtnActionPerformed(evt);
            }
        });
        printLocationPanel.add(removeBtn);

        constantWidthPanel.add(printLocationPanel);

        printOptionsPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        printStationeryChkBox.setSelected(true);
        printStationeryChkBox.setText("Print Stationery");
        printOptionsPanel.add(printStationeryChkBox);

        printPageNumChkBox.setSelected(true);
        printPageNumChkBox.setText("Print Page Numbers");
        printOptionsPanel.add(printPageNumChkBox);

        constantWidthPanel.add(printOptionsPanel);

        add(constantWidthPanel);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks for confirmation (0 is the Yes answer), then removes the document's serial, as a string
     * key, from the document list and from every location list before taking the row off the
     * panel.
     */
    final void removeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeBtnActionPerformed
        if (JOptionPane.showConfirmDialog(this, Localizer.translate("Remove_Document_Confirm_Msg", Localizer.STYLE_HTML), Localizer.translate("Remove_Document_Confirm_Title", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_OPTION) == 0) {
            parent.dataContainer.listOfDocuments.remove(documentRef.getSerialNo() + "");
            // flattenTree runs before the mapping is edited and rebuildTree after the row is
            // removed.
            parent.flattenTree();
            for (Map.Entry e : parent.dataContainer.documentLocationMapping.entrySet()) {
                // The loop repeats because ArrayList.remove(Object) drops only the first match and
                // returns true while one was found, so every occurrence goes.
                while (((ArrayList) e.getValue()).remove(documentRef.getSerialNo() + "")) {
                    Localizer.debugLog("Removed...");
                }
            }
            parent.getAddRemoveDocsPanel().remove(this);
            parent.rebuildTree();
            // Revalidate and repaint make the panel lay out again without this row.
            parent.getAddRemoveDocsPanel().revalidate();
            parent.getAddRemoveDocsPanel().repaint();
        }
    }//GEN-LAST:event_removeBtnActionPerformed

    final void dontPrintChkBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dontPrintChkBoxActionPerformed
        // Copies the checkbox state into the bean on each click.
        documentRef.setDontPrint(dontPrintChkBox.isSelected());
    }//GEN-LAST:event_dontPrintChkBoxActionPerformed

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyRethrow(ex), so the
        // compiler sees the branch end; the method never returns normally.
        throw (T) thrown;
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel constantWidthPanel;
    private javax.swing.JCheckBox dontPrintChkBox;
    private javax.swing.JPanel layoutPanel;
    private javax.swing.JLabel pdfNameLabel;
    private javax.swing.JLabel previewLabel;
    private javax.swing.JPanel printLocationPanel;
    private javax.swing.JPanel printOptionsPanel;
    private javax.swing.JCheckBox printPageNumChkBox;
    private javax.swing.JCheckBox printStationeryChkBox;
    private javax.swing.JButton removeBtn;
    private javax.swing.JPanel variableWidthPanel;
    // End of variables declaration//GEN-END:variables
}
