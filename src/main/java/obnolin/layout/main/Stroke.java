package obnolin.layout.main;

import java.awt.BasicStroke;
import java.beans.ConstructorProperties;

/**
 * Line style of a shape (width, caps, joins, dash pattern). The constructor properties let the
 * XMLEncoder write the width and the dash pattern into the .hlf file and the undo history.
 */
public class Stroke extends BasicStroke {

    /**
     * These names match the BasicStroke getters (getLineWidth, getEndCap and so on), so each value
     * can be read back and passed to this constructor.
     */
    @ConstructorProperties({"lineWidth", "endCap", "lineJoin", "miterLimit", "dashArray", "dashPhase"})
    public Stroke(float width, int cap, int join, float miterLimit, float[] dash, float dashPhase) {
        super(width, cap, join, miterLimit, dash, dashPhase);
    }

    /**
     * Wide solid outline drawn under a shape the mouse is over.
     */
    public java.awt.Stroke highlightStroke() {
        // 6 pixels wider than the line, which leaves 3 on each side.
        return new BasicStroke(getLineWidth() + 6.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }

    /**
     * Thin solid line for the resize handles.
     */
    public java.awt.Stroke resizeCapStroke() {
        return new BasicStroke(1.0f);
    }
}
