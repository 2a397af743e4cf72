/*
 * Passes every action event unchanged to the main frame's handleMenuItem, which decides what the
 * command does.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplateOpenActionListener implements ActionListener {

    final TemplateInfo templateInfo;

    TemplateOpenActionListener(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Main.frame.handleMenuItem(event);
    }
}
