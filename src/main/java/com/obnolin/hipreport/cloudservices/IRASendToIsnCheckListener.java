/*
 * Forwards each action event from the send checkbox to the form's sendToIsnCBActionPerformed,
 * where it is handled.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IRASendToIsnCheckListener implements ActionListener {
   final IRAForm form;

   IRASendToIsnCheckListener(IRAForm form) {
      this.form = form;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.form.sendToIsnCBActionPerformed(evt);
   }
}
