/*
 * Handles the per-section select-photos button. On a click it swaps the button for a loader label,
 * still on the event thread. A new background thread then hands each checkbox of that section's
 * list to IRAForm.selectOnEventThread and, when done, queues restoring the button and hiding the
 * loader. Each listener holds one section's button, label and checkbox list, so sections work
 * independently. The button stays disabled and hidden until its pass ends, so it offers no second
 * click meanwhile.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class IRASelectRowPhotosListener implements ActionListener {
   final JButton selectAllPhotosInThisSectionBtn;
   final JLabel selectAllPhotosInThisSectionLoaderLbl;
   final ArrayList imageSelectorsInThisSection;
   final IRAForm form;

   IRASelectRowPhotosListener(IRAForm form, final JButton selectAllPhotosInThisSectionBtn, final JLabel selectAllPhotosInThisSectionLoaderLbl, final ArrayList imageSelectorsInThisSection) {
      this.form = form;
      this.selectAllPhotosInThisSectionBtn = selectAllPhotosInThisSectionBtn;
      this.selectAllPhotosInThisSectionLoaderLbl = selectAllPhotosInThisSectionLoaderLbl;
      this.imageSelectorsInThisSection = imageSelectorsInThisSection;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      // The button is disabled and hidden before the thread starts, inside the click event, so the
      // change shows before the loop runs.
      this.selectAllPhotosInThisSectionBtn.setEnabled(false);
      this.selectAllPhotosInThisSectionBtn.setVisible(false);
      this.selectAllPhotosInThisSectionLoaderLbl.setVisible(true);
      (new Thread() {
         @Override
         public void run() {
            Iterator iterator = IRASelectRowPhotosListener.this.imageSelectorsInThisSection.iterator();

            while(iterator.hasNext()) {
               JCheckBox section = (JCheckBox)iterator.next();
               IRAForm.selectOnEventThread(section);
            }

            SwingUtilities.invokeLater(() -> {
               IRASelectRowPhotosListener.this.selectAllPhotosInThisSectionBtn.setVisible(true);
               IRASelectRowPhotosListener.this.selectAllPhotosInThisSectionLoaderLbl.setVisible(false);
               IRASelectRowPhotosListener.this.selectAllPhotosInThisSectionBtn.setEnabled(true);
            });
         }
      }).start();
   }
}
