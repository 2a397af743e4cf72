/*
 * Runs on the Swing event thread, queued by the panel's worker every 100 ms; it resets the label
 * to the current icon, clearing earlier previews, then redraws the preview for the active tool
 * while a shape is in progress.
 */
package obnolin;

class RefreshTask implements Runnable {
   
   final AnnotationPanel p;
   
   RefreshTask(AnnotationPanel p) {
      this.p = p;
   }
   
   public void run() {
      
      p.label.setIcon(p.icon);
      
      if (p.drawing) {
         if (p.tool == 1) {
            p.previewLine();
         }
         
         if (p.tool == 2)
            p.previewArrow();
         else if (p.tool == 3)
            p.previewRectangle();
         else if (p.tool == 4)
            p.previewCircle();
         else if (p.tool == 8)
            p.previewEllipse();
         else if (p.tool == 5)
            p.previewDashedRectangle();
         else if (p.tool == 7)
            p.drawStamp();
         else if (p.tool == 6) {
            if (!p.highlightText) {
               p.previewText();
            } else {
               p.previewHighlightedText();
            }
         }
         
      }
   }
   
}
