package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IRAFormClosure6 implements ActionListener {
   final IRAForm form;

   IRAFormClosure6(IRAForm form) {
      this.form = form;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.form.selectAllPhotosBtnActionPerformed(evt);
   }
}
