/*
 * Shows the mouse position on the drawing canvas, both converted to metres or feet and as grid
 * cell numbers. The labels, the scale and the unit flag are all static, so every instance shares
 * them, and the static methods can be called without a reference to the panel. The constructor
 * lays out the rows. updateCoordinates and formatLength both multiply by the same scale, which
 * setScale sets.
 */
package obnolin.layout.main;

import java.awt.GridLayout;
import java.awt.Point;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CoordinatePanel extends JPanel {


    /**
     * The constructor places only the first four of these labels. The others are only blanked by
     * clearLabels.
     */
    private static JLabel realXLabel = new JLabel(""),
            realYLabel = new JLabel(""),
            gridXLabel = new JLabel(""),
            gridYLabel = new JLabel(""),
            lengthLabel = new JLabel(""),
            widthLabel = new JLabel(""),
            heightLabel = new JLabel(""),
            areaLabel = new JLabel(""),
            perimeterLabel = new JLabel(""),
            diagonalLabel = new JLabel(""),
            slopeLabel = new JLabel(""),
            angleLabel = new JLabel(""),
            radiusLabel = new JLabel("");

    /**
     * Multiplier from canvas pixels to real units. It stays 0.0 until setScale is called, so until
     * then every value shows as "0.00".
     */
    public static double scale;

    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    static boolean metric = false;


    /**
     * GridLayout(0, 3) builds one row per heading, colon and value. isMetric chooses the unit
     * shown in the X and Y headings and also sets the static flag that formatLength reads.
     */
    CoordinatePanel(boolean isMetric) {
        this.metric = isMetric;

        setLayout(new GridLayout(0, 3));
        add(new JLabel("X "+(isMetric? "(m)" : "(ft)")));
        add(new JLabel("  :"));
        add(realXLabel);

        add(new JLabel("Y "+(isMetric? "(m)" : "(ft)")));
        add(new JLabel("  :"));
        add(realYLabel);

        add(new JLabel("X (grid)"));
        add(new JLabel("  :"));
        add(gridXLabel);

        add(new JLabel("Y (grid)"));
        add(new JLabel("  :"));
        add(gridYLabel);
    }

    /**
     * The point is cut to whole pixels before scaling. For example, x = 120 with scale 0.05 shows
     * "6.00".
     */
    public static void updateCoordinates(Point point) {
        int pointX = (int) point.getX(),
                pointY = (int) point.getY();

        realXLabel.setText(""+decimalFormat.format(pointX * scale));
        realYLabel.setText(""+decimalFormat.format(pointY * scale));

        gridXLabel.setText(""+(int) Math.ceil(pointX/10));
        gridYLabel.setText(""+(int) Math.ceil(pointY/10));

    }

    /**
     * Blanks only the measurement labels; the coordinate labels keep their last values.
     */
    public static void clearLabels() {
        lengthLabel.setText("");
        widthLabel.setText("");
        heightLabel.setText("");
        slopeLabel.setText("");
        angleLabel.setText("");
        radiusLabel.setText("");
        areaLabel.setText("");
        perimeterLabel.setText("");
        diagonalLabel.setText("");
    }

    public void setScale(double s) {
        this.scale = s;
    }

    /**
     * The argument is scaled here, so callers pass a canvas distance in pixels. For example, 150
     * at scale 0.1 with metric set gives "15.00 m".
     */
    public static String formatLength(double meters) {
        return ""+decimalFormat.format(meters * scale) + (CoordinatePanel.metric? " m": " ft");
    }

}
