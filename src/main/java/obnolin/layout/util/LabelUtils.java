package obnolin.layout.util;

import java.awt.Font;
import java.awt.geom.Point2D;

/**
 * Helpers for the length labels drawn along the shapes: the direction of a segment and a label
 * font that fits the segment's length.
 */
public class LabelUtils {

    static final int MIN_FONT_SIZE = 7;
    static final int MAX_FONT_SIZE = 12;

    /**
     * Direction of the vector a-&gt;b in degrees (screen coordinates, clockwise from the x axis).
     */
    public static double angleInDegrees(Point2D a, Point2D b) {
        // Not normalised, unlike angle(): the result runs from -180 to 180.
        return Math.toDegrees(Math.atan2(b.getY() - a.getY(), b.getX() - a.getX()));
    }

    public static double angleBetween(Point2D a, Point2D b) {
        return angleInDegrees(a, b);
    }

    public static double getAngle(Point2D a, Point2D b) {
        return angleInDegrees(a, b);
    }

    public static double angleOf(Point2D a, Point2D b) {
        return angleInDegrees(a, b);
    }

    /**
     * Direction of the line (x1,y1)-&gt;(x2,y2) in radians, between 0 and 2*PI.
     */
    public static double angle(double x1, double y1, double x2, double y2) {
        double a = Math.atan2(y2 - y1, x2 - x1);
        // atan2 gives -PI..PI, so a negative result is moved up by 2*PI. For example, a segment
        // pointing up on screen gives -PI/2, which becomes 3*PI/2.
        if (a < 0) {
            a += 2 * Math.PI;
        }
        return a;
    }

    public static double lineAngle(double x1, double y1, double x2, double y2) {
        return angle(x1, y1, x2, y2);
    }

    /**
     * Font for a length label: smaller on short segments so the label fits along them.
     */
    public static Font fontForLength(double length) {
        // Size is length / 5, truncated, then held to 7..12. For example, 48 gives 9, 20 gives 4
        // and so 7, and 100 gives 20 and so 12. Zero and negative lengths get 7.
        int size = (int) (length / 5);
        if (size < MIN_FONT_SIZE) {
            size = MIN_FONT_SIZE;
        } else if (size > MAX_FONT_SIZE) {
            size = MAX_FONT_SIZE;
        }
        return new Font("SansSerif", Font.PLAIN, size);
    }

    public static Font getLabelFont(double length) {
        return fontForLength(length);
    }

    public static Font fontFor(double length) {
        return fontForLength(length);
    }
}
