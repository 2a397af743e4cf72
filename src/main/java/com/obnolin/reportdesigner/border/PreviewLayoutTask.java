/*
 * Runs on the Swing event thread. It puts the split divider at 60 percent and locks it, then
 * starts the thread that sizes the preview.
 */
package com.obnolin.reportdesigner.border;

class PreviewLayoutTask implements Runnable {
    final TemplateDesignerDialog dialog;
    
    PreviewLayoutTask(TemplateDesignerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {               
        dialog.splitPane.setDividerLocation(0.60);
        dialog.splitPane.setEnabled(false);
        dialog.splitPane.setDividerSize(0);
        new PreviewLayoutThread(this).start();
    }
}
