/*
 * Forwards each action event from the select-all-items control to the form's
 * selectAllItemsBtnActionPerformed, where it is handled.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IRASelectAllItemsListener implements ActionListener {
   final IRAForm form;

   IRASelectAllItemsListener(IRAForm form) {
      this.form = form;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.form.selectAllItemsBtnActionPerformed(evt);
   }
}
