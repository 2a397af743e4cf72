/*
 * Forwards each click on the Delete from Cloud button to the owning panel's onDeleteClicked.
 */
package com.obnolin.mobilehipplugin.cloud;

class DeleteClickListener implements java.awt.event.ActionListener {

    final TemplateManagerPanel panel;

    DeleteClickListener(TemplateManagerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.onDeleteClicked(evt);
    }

}
