/*
 * Lets a click anywhere on a photo thumbnail toggle that photo's checkbox; doClick fires the
 * checkbox's action listeners just as clicking the box itself would.
 */
package com.obnolin.hipreport.cloudservices;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

class IRAThumbnailClickListener extends MouseAdapter {
   final JCheckBox photoSelectCB;
   final IRAForm form;

   IRAThumbnailClickListener(IRAForm form, final JCheckBox photoSelectCB) {
      this.form = form;
      this.photoSelectCB = photoSelectCB;
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      System.out.println("Mouse clicked on photo");
      this.photoSelectCB.doClick();
   }
}
