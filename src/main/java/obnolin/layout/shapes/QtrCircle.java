/*
 * A quarter-oval kept at equal width and height while its end point is dragged. setEnd uses the
 * larger of the pointer's horizontal and vertical distances from (x1, y1) as the size and places
 * the corners on the pointer's side. createNew and createCopy return QtrCircle instances and carry
 * over showMeasurement.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.StylePanel;

public class QtrCircle extends QtrOval {

    public void setEnd(int x, int y) {
        double xChange = x - x1;
        double yChange = y - y1;
        // Pointer at (40, 25) with x1 = y1 = 10: the changes are 30 and 15, so dimension = 30, x2
        // = 40, y4 = 40, x3 = x4 + 30 and y3 = y2 + 30.
        final double dimension = Math.max(Math.abs(xChange), Math.abs(yChange));

        if (x < x1) //to the west of x1
        {
            // x3 and y3 are offset from the existing x4 and y2, not from x1 and y1.
            x3 = x4 - dimension;
            x2 = x1 - dimension;
        } else //to the east of x1
        {
            x3 = x4 + dimension;
            x2 = x1 + dimension;
        }
        if (y < y1) //above y1
        {
            y3 = y2 - dimension;
            y4 = y1 - dimension;

        } else //below y1
        {
            y3 = y2 + dimension;
            y4 = y1 + dimension;
        }
    }

    @Override
    public QtrCircle createNew() {
        QtrCircle c = new QtrCircle();
        //get core settings from the style bar
        c.setColor(StylePanel.getColor());
        c.setStyle(StylePanel.getStroke());
        c.setFillColor1(StylePanel.getFillColor1());
        c.setFillColor2(StylePanel.getFillColor2());
        c.setFillStyle(StylePanel.getFillStyle());
        // Unlike the style settings, showMeasurement comes from this instance rather than from
        // StylePanel.
        c.setShowMeasurement(this.showMeasurement);

        return c;
    }

    @Override
    public QtrCircle createCopy() {
        QtrCircle c = new QtrCircle();
        c.color = this.color;
        c.fillColor1 = this.fillColor1;
        c.fillColor2 = this.fillColor2;
        c.fillStyle = this.fillStyle;
        c.highlightColor = this.highlightColor;
        c.style = this.style;
        c.x1 = this.x1;
        c.x2 = this.x2;
        c.x3 = this.x3;
        c.x4 = this.x4;
        c.y1 = this.y1;
        c.y2 = this.y2;
        c.y3 = this.y3;
        c.y4 = this.y4;
        c.showMeasurement = this.showMeasurement;

        return c;
    }
}
