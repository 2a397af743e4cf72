/*
 * Runs off the event thread, handing each checkbox in form.rowSelectors to
 * IRAForm.selectOnEventThread. Only after the loop does it use invokeLater to show the spacer,
 * hide the loader label and enable the select-all-items button.
 */
package com.obnolin.hipreport.cloudservices;

import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

class IRASelectAllItemsThread extends Thread {
   final IRAForm form;

   IRASelectAllItemsThread(IRAForm form) {
      this.form = form;
   }

   @Override
   public void run() {
      Iterator iterator = this.form.rowSelectors.iterator();

      while(iterator.hasNext()) {
         JCheckBox rowSelector = (JCheckBox)iterator.next();
         IRAForm.selectOnEventThread(rowSelector);
      }

      SwingUtilities.invokeLater(() -> {
         this.form.selectAllItemsSpacer.setVisible(true);
         this.form.selectAllItemsLoaderLbl.setVisible(false);
         this.form.selectAllItemsBtn.setEnabled(true);
      });
   }
}
