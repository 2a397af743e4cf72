package obnolin.layout.main;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Drawing constants shared by the shapes: highlight colours, the backing drawn under dashed
 * lines, label colours, arrow head and diamond sizes and the fill colours of the fill chooser.
 */
public class ArrowSettings {

    // Highlight of a hovered/selected shape; the alternative one is used for bluish shapes
    public static final Color HIGHLIGHT_COLOR = new Color(0, 120, 255, 110);
    public static final Color HIGHLIGHT_COLOR_ALT = new Color(255, 150, 0, 130);
    /**
     * These are aliases of the two highlight colours, so changing HIGHLIGHT_COLOR or
     * HIGHLIGHT_COLOR_ALT changes them too.
     */
    public static final Color HIGHLIGHT_DARK = HIGHLIGHT_COLOR;
    public static final Color HIGHLIGHT_LIGHT = HIGHLIGHT_COLOR_ALT;
    public static final Color HIGHLIGHT_DEFAULT = HIGHLIGHT_COLOR;
    public static final Color HIGHLIGHT_FOR_BLUE = HIGHLIGHT_COLOR_ALT;
    /**
     * This is the highlight in use. It can be changed and starts as the default.
     */
    public static Color highlightColor = HIGHLIGHT_COLOR;
    /**
     * This is a 6-pixel round-capped band drawn around the shape.
     */
    public static BasicStroke highlightStroke = new BasicStroke(6.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    // Solid line drawn under the styled (dashed) line, in the canvas colour
    public static final Color OUTLINE_COLOR = Color.WHITE;
    /**
     * All of these are white, the same as OUTLINE_COLOR.
     */
    public static final Color OUTLINE_BACKING_COLOR = OUTLINE_COLOR;
    public static final Color UNDERLAY_COLOR = OUTLINE_COLOR;
    public static Color lineBackground = OUTLINE_COLOR;
    public static Color outlineColor = OUTLINE_COLOR;

    // Length labels
    public static final Color MEASUREMENT_COLOR = Color.BLUE;
    public static final Color LABEL_COLOR = MEASUREMENT_COLOR;
    /**
     * This is a 1-pixel line, 3 pixels drawn and 3 skipped, starting at phase 0.
     */
    public static final BasicStroke MEASUREMENT_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, new float[] {3.0f, 3.0f}, 0.0f);

    // Arrow heads (sides at +/- angle from the line, notch along the line) and diamonds
    public static int arrowLength = 15;
    public static int arrowWidth = 10;
    /**
     * PI/8 puts each side of the head 22.5 degrees off the line.
     */
    public static double arrowAngle = Math.PI / 8;
    public static int headWidth = 15;
    public static int headLength = 10;
    /**
     * This is the same 22.5 degrees as arrowAngle.
     */
    public static double headAngle = Math.PI / 8;
    public static int diamondSize = 8;
    /**
     * PI/4 is 45 degrees.
     */
    public static double diamondAngle = Math.PI / 4;

    // Fill colours in the order of the fill chooser's icons: none, white, black, gray1, gray2, red, green, blue
    public static Color[] colors = {
        new Color(0, 0, 0, 0), Color.WHITE, Color.BLACK, Color.LIGHT_GRAY, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE
    };
}
