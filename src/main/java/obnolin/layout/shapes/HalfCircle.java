/*
 * Half-circle tool built on HalfOval, using the same square-drag rule as Circle. setEnd uses the
 * larger of the two drag extents for both width and height. createNew starts from the current
 * StylePanel settings and this shape's showMeasurement flag. createCopy copies the corner fields
 * and the style fields, sharing the colour and stroke objects.
 */
package obnolin.layout.shapes;

import obnolin.layout.main.StylePanel;

public class HalfCircle extends HalfOval {
	/**
	 * For example, starting at (50,50) and dragging to (40,80) gives size 30, so x2 becomes 20 and
	 * y4 becomes 80, since the x drag goes left and the y drag goes down.
	 */
	public void setEnd(int x, int y) {
		
		double size = Math.max(Math.abs(x - x1), Math.abs(y - y1));
		
		if (x < x1) {
			x3 = x4 - size;
			x2 = x1 - size;
			
		} else {
			x3 = x4 + size;
			x2 = x1 + size;
			
		}
  
		if (y < y1) {
			y3 = y2 - size;
			y4 = y1 - size;
		} else {
			y3 = y2 + size;
			y4 = y1 + size;
			
		}
	  }

  public HalfCircle createNew() {
    HalfCircle r2 = new HalfCircle();
    r2.setColor(StylePanel.getColor());
    r2.setStyle(StylePanel.getStroke());
    r2.setFillColor1(StylePanel.getFillColor1());
    r2.setFillColor2(StylePanel.getFillColor2());
    r2.setFillStyle(StylePanel.getFillStyle());
    r2.setShowMeasurement(showMeasurement);

    return r2;
  }
  
  public HalfCircle createCopy() {
    HalfCircle r2 = new HalfCircle();
    r2.color = this.color;
    r2.fillColor1 = this.fillColor1;
    r2.fillColor2 = this.fillColor2;
    r2.fillStyle = this.fillStyle;
    r2.highlightColor = this.highlightColor;
    r2.style = this.style;
    r2.x1 = this.x1;
    r2.x2 = this.x2;
    r2.x3 = this.x3;
    r2.x4 = this.x4;
    
    r2.y1 = this.y1;
    r2.y2 = this.y2;
    r2.y3 = this.y3;
    r2.y4 = this.y4;

    r2.showMeasurement = this.showMeasurement;
    
    return r2;
  }
}
