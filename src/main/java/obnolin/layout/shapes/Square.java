/*
 * Rectangle variant whose end point is forced to give equal sides. New instances take the panel's
 * current styles, and copies take this shape's settings.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.StylePanel;

public class Square extends Rectangle {

    @Override
    public void setEnd (int xEnd, int yEnd) {
        // The side is the larger of the two drag distances, so end (40,25) from start (10,10)
        // gives 30. Corners then extend in the drag's direction from x4 and y2 as they stand and
        // from x1 and y1, here giving x2 = 40 and y4 = 40.
        double side = Math.max(Math.abs(xEnd-x1), Math.abs(yEnd-y1));
        if (xEnd < x1) {
            x3 = x4 - side;
            x2 = x1 - side;
        } else {
            x3 = x4 + side;
            x2 = x1 + side;
        }
        
        if (yEnd < y1) {
            y3 = y2 - side;
            y4 = y1 - side;
        } else {
            y3 = y2 + side;
            y4 = y1 + side;
        }
    }

    @Override
    public Square createNew() {
        Square square = new Square();
        square.setColor(StylePanel.getColor());
        square.setStyle(StylePanel.getStroke());
        square.setFillColor1(StylePanel.getFillColor1());
        square.setFillColor2(StylePanel.getFillColor2());
        square.setFillStyle(StylePanel.getFillStyle());
        // The measurement display is taken from the shape this one is created from, not from the
        // panel.
        square.setShowMeasurement(this.showMeasurement);
        return square;
    }

    @Override
    public Square createCopy() {
        Square square = new Square();
        // Colors and stroke are assigned directly, so the copy holds the same objects as the
        // original.
        square.color = this.color;
        square.fillColor1 = this.fillColor1;
        square.fillColor2 = this.fillColor2;
        square.fillStyle = this.fillStyle;
        square.highlightColor = this.highlightColor;
        square.style = this.style;
        square.x1 = this.x1; square.x2 = this.x2; square.x3 = this.x3; square.x4 = this.x4;
        square.y1 = this.y1; square.y2 = this.y2; square.y3 = this.y3; square.y4 = this.y4;
        square.showMeasurement = this.showMeasurement;
        return square;
    }

    
}
