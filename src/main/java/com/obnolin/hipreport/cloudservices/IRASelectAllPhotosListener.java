/*
 * Forwards each action event from the select-all-photos control to the form's
 * selectAllPhotosBtnActionPerformed, where it is handled.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IRASelectAllPhotosListener implements ActionListener {
   final IRAForm form;

   IRASelectAllPhotosListener(IRAForm form) {
      this.form = form;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.form.selectAllPhotosBtnActionPerformed(evt);
   }
}
