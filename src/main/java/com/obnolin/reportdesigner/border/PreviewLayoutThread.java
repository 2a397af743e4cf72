/*
 * A background step that waits one second, then shrinks the preview panel so its shape matches the
 * page ratio. It then gives the design and its inspector-name text the new size, reloads the
 * stationery preview and repaints.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;

import java.awt.Dimension;

class PreviewLayoutThread extends Thread {
    final PreviewLayoutTask task;

    PreviewLayoutThread(PreviewLayoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The sizes read below come from the laid-out panel, so the pause lets the divider change
        // from PreviewLayoutTask take effect first; an interrupt only ends the wait early.
        try { Thread.sleep(1000); } catch(Exception ex) { };
        
        // Fit the preview panel to the page aspect ratio
        Localizer.debugLog("Original Preview Panel dimensions : " + task.dialog.previewPanel.getWidth() + " ," + task.dialog.previewPanel.getHeight());
        
        // The constant is the height-to-width ratio: reqWidth is the width that fits the current
        // height, and reqHeight is the height that fits the current width. For example, a 500x800
        // panel gives a reqWidth of about 618 and a reqHeight of about 647.
        double reqWidth = task.dialog.previewPanel.getHeight() / 1.2941176470588236;
        double reqHeight = (task.dialog.previewPanel.getWidth() * 1.2941176470588236);
        
        Localizer.debugLog("reqWidth: " + reqWidth);
        Localizer.debugLog("reqHeight: " + reqHeight);
        
        // Only one side ever shrinks: 1000x700 gives a reqWidth of about 540, so the width drops
        // to 540, while 500x800 takes the else branch and the height drops to 647. When reqWidth
        // equals the width, nothing changes.
        if (reqWidth < task.dialog.previewPanel.getWidth()) {
            task.dialog.previewPanel.setPreferredSize(new Dimension((int)reqWidth, task.dialog.previewPanel.getHeight()));
            task.dialog.previewPanel.setSize(new Dimension((int)reqWidth, task.dialog.previewPanel.getHeight()));
        } else if (reqWidth > task.dialog.previewPanel.getWidth()) {
                task.dialog.previewPanel.setPreferredSize(new Dimension(task.dialog.previewPanel.getWidth(), (int)reqHeight));
                task.dialog.previewPanel.setSize(new Dimension(task.dialog.previewPanel.getWidth(), (int)reqHeight));
            }
        
        Localizer.debugLog("Adjusted Preview Panel dimensions : " + task.dialog.previewPanel.getWidth() + " ," + task.dialog.previewPanel.getHeight());
        
        // Both are given the final size, read back from the panel after the resize above.
        task.dialog.design.refreshCanvasSize(task.dialog.previewPanel.getWidth(), task.dialog.previewPanel.getHeight());
        task.dialog.design.getInspNameTxt().refreshCanvasSize(task.dialog.previewPanel.getWidth(), task.dialog.previewPanel.getHeight());
        
        task.dialog.canvas.loadStationeryPreview();
        
        task.dialog.previewPanel.repaint();
    }
}
