/*
 * Draws a dimension line from (x1,y1) to (x3,y3), with filled arrowheads at both ends and a length
 * label turned to run along the line at its midpoint. In edit mode, outside save mode, it first
 * draws a highlight and square resize handles at the two ends. The label text comes from
 * CoordinatePanel.formatLength applied to the pixel distance, and LabelUtils chooses the font and
 * angle. Only the two endpoints and the style fields take part in drawing and copying.
 */
package obnolin.layout.shapes;

import obnolin.layout.util.LabelUtils;
import obnolin.layout.main.ArrowSettings;
import obnolin.layout.main.CoordinatePanel;
import obnolin.layout.main.StylePanel;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.ImageObserver;

public class LengthArrowBoth extends LengthArrows
{

    public void draw(Graphics2D g, ImageObserver observer)
    {

        Line2D.Double domainVal = new Line2D.Double(x1, y1, x3, y3);

        if(editMode && !saveMode)
        {
            g.setStroke(style.highlightStroke());
            g.setColor(highlightColor);
            g.draw(domainVal);

            g.setStroke(style.resizeCapStroke());

            // The cast applies before the division. For example, a line width of 5.0 gives 5 / 2 =
            // 2, plus 5 makes 7, so each handle is a 14-pixel square centred on its endpoint.
            int adj = (int) style.getLineWidth() / 2;
            adj += 5;
            g.drawRect((int) x1 - adj, (int) y1 - adj, 2*adj, 2* adj);
            g.drawRect((int) x3 - adj, (int) y3 - adj, 2 * adj, 2 * adj);
        }

        // A plain stroke in the background colour goes down first, and the styled stroke is drawn
        // over it. The gaps in a dashed pattern therefore show the background colour instead of
        // whatever lies under the line.
        g.setColor(ArrowSettings.lineBackground);
        g.setStroke(new BasicStroke(style.getLineWidth()));
        g.draw(domainVal);
        g.setColor(color);
        g.setStroke(style);
        g.draw(domainVal);

        // atan2 receives (dx, dy), so the angle is measured from the +y axis, and x uses sin while
        // y uses cos. For a line straight down, the angle is 0 and the barbs lean along +y, into
        // the line. The tip is the endpoint, the two barbs sit at plus and minus arrowAngle, and
        // the notch lies arrowWidth along the line.
        double angle = Math.atan2(x3 - x1, y3 - y1);
        Polygon arrow1 = new Polygon();
        Polygon arrow2 = new Polygon();

        int al = ArrowSettings.arrowLength, aw = ArrowSettings.arrowWidth;
        arrow1.addPoint((int) x1, (int) y1);
        arrow1.addPoint((int) (x1 + al * Math.sin(angle + ArrowSettings.arrowAngle)), (int) (y1 + al * Math.cos(angle + ArrowSettings.arrowAngle)));
        arrow1.addPoint((int) (x1 + aw * Math.sin(angle)), (int) (y1 + aw * Math.cos(angle)));
        arrow1.addPoint((int) (x1 + al * Math.sin(angle - ArrowSettings.arrowAngle)), (int) (y1 + al * Math.cos(angle - ArrowSettings.arrowAngle)));
        arrow1.addPoint((int) x1, (int) y1);

        // Adding PI reverses the direction, so the second head at (x3,y3) points back along the
        // line toward (x1,y1).
        angle = Math.PI + Math.atan2(x3 - x1, y3 - y1);
        arrow2.addPoint((int) x3, (int) y3);
        arrow2.addPoint((int) (x3 + al * Math.sin(angle + ArrowSettings.arrowAngle)), (int) (y3 + al * Math.cos(angle + ArrowSettings.arrowAngle)));
        arrow2.addPoint((int) (x3 + aw * Math.sin(angle)), (int) (y3 + aw * Math.cos(angle)));
        arrow2.addPoint((int) (x3 + al * Math.sin(angle - ArrowSettings.arrowAngle)), (int) (y3 + al * Math.cos(angle - ArrowSettings.arrowAngle)));
        arrow2.addPoint((int) x3, (int) y3);

        // The heads are filled in the shape's colour, which is still set from the styled stroke.
        g.fillPolygon(arrow1);
        g.fillPolygon(arrow2);


        Point p1 = new Point((int)x1, (int)y1),
              p2 = new Point((int)x3, (int)y3);

        String text = CoordinatePanel.formatLength(p1.distance(p2));

        AffineTransform at = g.getTransform();
        AffineTransform temp = null;
        GlyphVector v = null;
        FontRenderContext frc = new FontRenderContext(g.getTransform(), true, true);
        Font theFont = null;

        AffineTransform transform = new AffineTransform(at);
        // LabelUtils.getAngle is treated as degrees and converted to radians. The rotation turns
        // around the line's midpoint, so the text follows the line.
        transform.rotate(Math.toRadians(LabelUtils.getAngle(p1, p2)), (x1+x3)/2, (y1+y3)/2);
        g.setTransform(transform);

        theFont = LabelUtils.getLabelFont(p1.distance(p2));
        g.setFont(theFont);

        v = theFont.createGlyphVector(frc, text);

        TextLayout t = new TextLayout(text, theFont, frc);

        float h = (float)t.getBounds().getHeight(),
              w = (float)t.getBounds().getWidth();
        // The x position centres the text on the midpoint. The drawing y is the baseline, so
        // lifting it by half the text height places the text above the line. For example, with a
        // height of 10 the baseline sits 5 pixels above the midpoint.
        g.drawGlyphVector(v,(int)(x1+x3)/2 - w/2,(int)(y1+y3)/2 - h/2);

        // Restores the caller's transform so that later drawing is not rotated.
        g.setTransform(at);

        v = null;
        frc = null;
        theFont = null;
        at = null;
        t = null;
    }

    /**
     * The new arrow takes only the color, stroke and fill settings from StylePanel;
     * showMeasurement is not set here.
     */
    public LengthArrowBoth createNew()
    {
        LengthArrowBoth r2 = new LengthArrowBoth();
        r2.setColor(StylePanel.getColor());
        r2.setStyle(StylePanel.getStroke());
        r2.setFillColor1(StylePanel.getFillColor1());
        r2.setFillColor2(StylePanel.getFillColor2());
        r2.setFillStyle(StylePanel.getFillStyle());

        return r2;
    }

    /**
     * Only the endpoints that draw uses are copied, together with the style fields.
     */
    public LengthArrowBoth createCopy()
    {
        LengthArrowBoth r2 = new LengthArrowBoth();

        r2.color = this.color;
        r2.fillColor1 = this.fillColor1;
        r2.fillColor2 = this.fillColor2;
        r2.fillStyle = this.fillStyle;
        r2.highlightColor = this.highlightColor;
        r2.style = this.style;

        r2.x1 = this.x1;
        r2.x3 = this.x3;

        r2.y1 = this.y1;
        r2.y3 = this.y3;

        return r2;
    }
}
