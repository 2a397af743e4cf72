/*
 * Walks form.imageSelectors off the event thread, handing each checkbox to
 * IRAForm.selectOnEventThread. Only after the loop does invokeLater show the spacer, hide the
 * loader label and enable the select-all-photos button, so every Swing change is made on the event
 * thread.
 */
package com.obnolin.hipreport.cloudservices;

import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

class IRASelectAllPhotosThread extends Thread {
   final IRAForm form;

   IRASelectAllPhotosThread(IRAForm form) {
      this.form = form;
   }

   @Override
   public void run() {
      Iterator iterator = this.form.imageSelectors.iterator();

      while(iterator.hasNext()) {
         JCheckBox imgSel = (JCheckBox)iterator.next();
         IRAForm.selectOnEventThread(imgSel);
      }

      SwingUtilities.invokeLater(() -> {
         this.form.selectAllPhotosSpacer.setVisible(true);
         this.form.selectAllPhotosLoaderLbl.setVisible(false);
         this.form.selectAllPhotosBtn.setEnabled(true);
      });
   }
}
