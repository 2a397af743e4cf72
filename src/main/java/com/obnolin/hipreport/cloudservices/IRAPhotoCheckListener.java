/*
 * Mirrors one photo checkbox onto the photo list of the IRABean stored in form.iraMap under
 * internalId: checking appends photoInfo and unchecking removes it.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.PhotoInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class IRAPhotoCheckListener implements ActionListener {
   final JCheckBox photoSelectCB;
   final int internalId;
   final PhotoInfo photoInfo;
   final IRAForm form;

   IRAPhotoCheckListener(IRAForm form, final JCheckBox photoSelectCB, final int internalId, final PhotoInfo photoInfo) {
      this.form = form;
      this.photoSelectCB = photoSelectCB;
      this.internalId = internalId;
      this.photoInfo = photoInfo;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      // remove drops the first element equal to photoInfo, so one check followed by one uncheck
      // leaves the list as it was.
      if (this.photoSelectCB.isSelected()) {
         ((IRABean)this.form.iraMap.get(this.internalId)).getPhotoList().add(this.photoInfo);
      } else {
         ((IRABean)this.form.iraMap.get(this.internalId)).getPhotoList().remove(this.photoInfo);
      }

   }
}
