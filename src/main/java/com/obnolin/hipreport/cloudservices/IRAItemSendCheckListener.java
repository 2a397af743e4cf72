/*
 * Keeps one item's selected flag and the form's running count of selected items in step with one
 * checkbox: each click copies the box's new state into the IRABean stored under internalId in
 * form.iraMap.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class IRAItemSendCheckListener implements ActionListener {
   final int internalId;
   final JCheckBox sendToIsnCB;
   final IRAForm form;

   IRAItemSendCheckListener(IRAForm form, final int internalId, final JCheckBox sendToIsnCB) {
      this.form = form;
      this.internalId = internalId;
      this.sendToIsnCB = sendToIsnCB;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      System.out.println("internalId: " + this.internalId);
      System.out.println("selected: " + this.sendToIsnCB.isSelected());
      ((IRABean)this.form.iraMap.get(this.internalId)).setSelected(this.sendToIsnCB.isSelected());
      // The count moves by exactly one per click, checked or unchecked.
      if (this.sendToIsnCB.isSelected()) {
         this.form.selectedCount++;
      } else {
         this.form.selectedCount--;
      }

   }
}
