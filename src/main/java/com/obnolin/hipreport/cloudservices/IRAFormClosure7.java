package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IRAFormClosure7 implements ActionListener {
   final IRAForm form;

   IRAFormClosure7(IRAForm form) {
      this.form = form;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.form.sendToIsnCBActionPerformed(evt);
   }
}
