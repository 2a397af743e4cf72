/*
 * Builds a settings panel for a border's thickness, line style and covered sides, and reports the
 * choices through getThickness, getCoverage and getDashPattern. The constructor stacks three
 * titled sections vertically, and the slider starts from the current template's thickness. Each
 * line-style radio sits beside an icon label whose mouse listener calls back here to click that
 * radio. Each side, and an all-sides option, has a toggle button and a checkbox that mirror each
 * other through small listener classes calling the sync methods. Turning all sides on disables the
 * four per-side pairs, and getCoverage then reports every side.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;
import obnolin.MainFrame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;

public class BorderPanel extends JPanel {
    /**
     * Dash arrays for the seven line styles; when used as stroke dash arrays they alternate drawn
     * and skipped lengths. Solid pairs 10 drawn with a 0 gap, so the line never breaks. Longer
     * arrays repeat in order; for example, big-dash-dot draws 15, skips 5, draws 5, skips 5.
     */
    public static float[] solidPattern = new float[]{10f,0f};
    public static float[] dotPattern = new float[]{2f,2f};
    public static float[] dashPattern = new float[]{5f,5f};
    public static float[] dashDotPattern = new float[]{5f,5f,2f,5f};
    public static float[] bigDashPattern = new float[]{15f,5f};
    public static float[] bigDashDotPattern = new float[]{15f,5f,5f,5f};
    public static float[] bigDashDotDotPattern = new float[]{15f,5f,5f,5f,5f,5f};

    /**
     * All child components and listeners are created here, so every field below is set once
     * construction returns.
     */
    public BorderPanel() {
        initComponents();
    }

    /**
     * Target of NoOpActionListener on the big-dash-dot-dot radio; styleGroup, not this method,
     * records that selection for getDashPattern.
     */
    void noOpAction(java.awt.event.ActionEvent e) {
    }

    /**
     * Runs when the all-sides toggle fires. It copies the toggle's state into the all-sides
     * checkbox, which getCoverage reads, then enables or disables the per-side controls to match.
     */
    void syncAllSidesCheck(java.awt.event.ActionEvent e) {
        allSidesCheck.setSelected(allSidesToggle.isSelected());
        syncSideControls();
    }

    /**
     * Runs when the all-sides checkbox fires. The toggle must be updated first because
     * syncSideControls reads the toggle, not the checkbox, and would otherwise act on the old
     * state.
     */
    void syncAllSidesToggle(java.awt.event.ActionEvent e) {
        allSidesToggle.setSelected(allSidesCheck.isSelected());
        syncSideControls();
    }

    /**
     * Each side pairs a toggle and a checkbox that copy each other's state. setSelected fires no
     * action event, so a copy does not bounce back and loop.
     */
    void syncTopCheck(java.awt.event.ActionEvent e) {
        topCheck.setSelected(topToggle.isSelected());
    }

    void syncTopToggle(java.awt.event.ActionEvent e) {
        topToggle.setSelected(topCheck.isSelected());
    }

    void syncBottomCheck(java.awt.event.ActionEvent e) {
        bottomCheck.setSelected(bottomToggle.isSelected());
    }

    void syncBottomToggle(java.awt.event.ActionEvent e) {
        bottomToggle.setSelected(bottomCheck.isSelected());
    }

    /**
     * Left and right follow the same mirroring pattern as top and bottom, each called from its own
     * check or toggle listener.
     */
    final void syncLeftCheck(java.awt.event.ActionEvent e) {
        leftCheck.setSelected(leftToggle.isSelected());
    }

    final void syncLeftToggle(java.awt.event.ActionEvent e) {
        leftToggle.setSelected(leftCheck.isSelected());
    }

    final void syncRightCheck(java.awt.event.ActionEvent e) {
        rightCheck.setSelected(rightToggle.isSelected());
    }

    final void syncRightToggle(java.awt.event.ActionEvent e) {
        rightToggle.setSelected(rightCheck.isSelected());
    }

    /**
     * doClick selects the radio as a real press would, so the button group deselects the previous
     * style and any action listeners on the radio run; this lets a click on a style's icon label
     * pick that style.
     */
    void clickSolid(java.awt.event.MouseEvent e) {
        solidRadio.doClick();
    }

    void clickDot(java.awt.event.MouseEvent e) {
        dotRadio.doClick();
    }

    void clickDash(java.awt.event.MouseEvent e) {
        dashRadio.doClick();
    }

    void clickBigDash(java.awt.event.MouseEvent e) {
        bigDashRadio.doClick();
    }

    void clickDashDot(java.awt.event.MouseEvent e) {
        dashDotRadio.doClick();
    }

    void clickBigDashDot(java.awt.event.MouseEvent e) {
        bigDashDotRadio.doClick();
    }

    void clickBigDashDotDot(java.awt.event.MouseEvent e) {
        bigDashDotDotRadio.doClick();
    }
    /**
     * Creates every component first, then assembles the nested panels. The order of the add calls
     * fixes the on-screen order: top to bottom, and left to right within each BoxLayout row.
     */
    private void initComponents() {

        styleGroup = new ButtonGroup();
        thicknessPanel = new JPanel();
        thicknessSlider = new JSlider();
        linePanel = new JPanel();
        lineInnerPanel = new JPanel();
        firstStylesPanel = new JPanel();
        solidRadio = new JRadioButton();
        solidLabel = new JLabel();
        dotRadio = new JRadioButton();
        dotLabel = new JLabel();
        dashRadio = new JRadioButton();
        dashLabel = new JLabel();
        bigDashRadio = new JRadioButton();
        bigDashLabel = new JLabel();
        secondStylesPanel = new JPanel();
        dashDotRadio = new JRadioButton();
        dashDotLabel = new JLabel();
        bigDashDotRadio = new JRadioButton();
        bigDashDotLabel = new JLabel();
        bigDashDotDotRadio = new JRadioButton();
        bigDashDotDotLabel = new JLabel();
        coveragePanel = new JPanel();
        allSidesColumnPanel = new JPanel();
        allSidesTogglePanel = new JPanel();
        allSidesToggle = new JToggleButton();
        allSidesCheckPanel = new JPanel();
        allSidesCheck = new JCheckBox();
        topColumnPanel = new JPanel();
        topTogglePanel = new JPanel();
        topToggle = new JToggleButton();
        topCheckPanel = new JPanel();
        topCheck = new JCheckBox();
        bottomColumnPanel = new JPanel();
        bottomTogglePanel = new JPanel();
        bottomToggle = new JToggleButton();
        bottomCheckPanel = new JPanel();
        bottomCheck = new JCheckBox();
        leftColumnPanel = new JPanel();
        leftTogglePanel = new JPanel();
        leftToggle = new JToggleButton();
        leftCheckPanel = new JPanel();
        leftCheck = new JCheckBox();
        rightColumnPanel = new JPanel();
        rightTogglePanel = new JPanel();
        rightToggle = new JToggleButton();
        rightCheckPanel = new JPanel();
        rightCheck = new JCheckBox();

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //======== thicknessPanel ========
        {
            // The thickness section holds only the slider, laid out along the line axis.
            thicknessPanel.setBorder(BorderFactory.createTitledBorder("Border Thickness"));
            thicknessPanel.setLayout(new BoxLayout(thicknessPanel, BoxLayout.LINE_AXIS));

            //---- thicknessSlider ----
            thicknessSlider.setMajorTickSpacing(2);
            // With the slider's default minimum of 0, thickness runs from 0 to 20, with a labeled
            // major tick every 2 and a minor tick every 1.
            thicknessSlider.setMaximum(20);
            thicknessSlider.setMinorTickSpacing(1);
            thicknessSlider.setPaintLabels(true);
            thicknessSlider.setPaintTicks(true);
            // Starts from the template's stored thickness; the slider's default model pulls a
            // value outside 0..20 back to the nearest end.
            thicknessSlider.setValue(MainFrame.templateInfo.getBorderThickness());
            thicknessPanel.add(thicknessSlider);
        }
        add(thicknessPanel);

        //======== linePanel ========
        {
            // The line-style section is a vertical stack of two rows, each pairing radio buttons
            // with icon labels.
            linePanel.setBorder(BorderFactory.createTitledBorder("Border Line Style"));

            //======== lineInnerPanel ========
            {
                lineInnerPanel.setLayout(new BoxLayout(lineInnerPanel, BoxLayout.Y_AXIS));

                //======== firstStylesPanel ========
                {
                    firstStylesPanel.setLayout(new BoxLayout(firstStylesPanel, BoxLayout.LINE_AXIS));

                    //---- solidRadio ----
                    styleGroup.add(solidRadio);
                    // Solid starts selected, so the group holds a choice from the start; all
                    // radios share styleGroup, so at most one is selected at a time.
                    solidRadio.setSelected(true);
                    firstStylesPanel.add(solidRadio);

                    //---- solidLabel ----
                    solidLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/solid.png")));
                    // Each style label shows that style's image, and its mouse listener clicks the
                    // radio just before it, so the icon and its radio act as one control.
                    solidLabel.addMouseListener(new SolidStyleClickListener(this));
                    firstStylesPanel.add(solidLabel);

                    //---- dotRadio ----
                    styleGroup.add(dotRadio);
                    firstStylesPanel.add(dotRadio);

                    //---- dotLabel ----
                    dotLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/dot.png")));
                    dotLabel.addMouseListener(new DotStyleClickListener(this));
                    firstStylesPanel.add(dotLabel);

                    //---- dashRadio ----
                    styleGroup.add(dashRadio);
                    firstStylesPanel.add(dashRadio);

                    //---- dashLabel ----
                    dashLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/dash.png")));
                    dashLabel.addMouseListener(new DashStyleClickListener(this));
                    firstStylesPanel.add(dashLabel);

                    //---- bigDashRadio ----
                    styleGroup.add(bigDashRadio);
                    firstStylesPanel.add(bigDashRadio);

                    //---- bigDashLabel ----
                    bigDashLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/bigdash.png")));
                    bigDashLabel.addMouseListener(new BigDashStyleClickListener(this));
                    firstStylesPanel.add(bigDashLabel);
                }
                lineInnerPanel.add(firstStylesPanel);

                //======== secondStylesPanel ========
                {
                    // The second row holds the three dash-dot styles; all seven radios still
                    // belong to the single styleGroup across both rows.
                    secondStylesPanel.setLayout(new BoxLayout(secondStylesPanel, BoxLayout.LINE_AXIS));

                    //---- dashDotRadio ----
                    styleGroup.add(dashDotRadio);
                    secondStylesPanel.add(dashDotRadio);

                    //---- dashDotLabel ----
                    dashDotLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/dashdot.png")));
                    dashDotLabel.addMouseListener(new DashDotStyleClickListener(this));
                    secondStylesPanel.add(dashDotLabel);

                    //---- bigDashDotRadio ----
                    styleGroup.add(bigDashDotRadio);
                    secondStylesPanel.add(bigDashDotRadio);

                    //---- bigDashDotLabel ----
                    bigDashDotLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/bigdashdot.png")));
                    bigDashDotLabel.addMouseListener(new BigDashDotStyleClickListener(this));
                    secondStylesPanel.add(bigDashDotLabel);

                    //---- bigDashDotDotRadio ----
                    styleGroup.add(bigDashDotDotRadio);
                    // This is the only radio given an action listener, and it leads to noOpAction,
                    // so selecting it changes nothing beyond the group's state.
                    bigDashDotDotRadio.addActionListener(new NoOpActionListener(this));
                    secondStylesPanel.add(bigDashDotDotRadio);

                    //---- bigDashDotDotLabel ----
                    bigDashDotDotLabel.setIcon(new ImageIcon(getClass().getResource("/icons/styles/bigdashdotdot.png")));
                    bigDashDotDotLabel.addMouseListener(new BigDashDotDotStyleClickListener(this));
                    secondStylesPanel.add(bigDashDotDotLabel);
                }
                lineInnerPanel.add(secondStylesPanel);
            }
            linePanel.add(lineInnerPanel);
        }
        add(linePanel);

        //======== coveragePanel ========
        {
            // Five columns sit side by side: all sides, then top, bottom, left and right, each
            // with a toggle button above a checkbox.
            coveragePanel.setBorder(BorderFactory.createTitledBorder("Border Coverage"));

            //======== allSidesColumnPanel ========
            {
                allSidesColumnPanel.setLayout(new BoxLayout(allSidesColumnPanel, BoxLayout.Y_AXIS));

                //======== allSidesTogglePanel ========
                {

                    //---- allSidesToggle ----
                    allSidesToggle.setIcon(new ImageIcon(getClass().getResource("/icons/styles/allsides.png")));
                    // All sides starts on in both the toggle and the checkbox, so getCoverage
                    // returns 15 until the user changes it.
                    allSidesToggle.setSelected(true);
                    allSidesToggle.addActionListener(new AllSidesToggleListener(this));
                    allSidesTogglePanel.add(allSidesToggle);
                }
                allSidesColumnPanel.add(allSidesTogglePanel);

                //======== allSidesCheckPanel ========
                {

                    //---- allSidesCheck ----
                    allSidesCheck.setSelected(true);
                    allSidesCheck.addActionListener(new AllSidesCheckListener(this));
                    allSidesCheckPanel.add(allSidesCheck);
                }
                allSidesColumnPanel.add(allSidesCheckPanel);
            }
            coveragePanel.add(allSidesColumnPanel);

            //======== topColumnPanel ========
            {
                topColumnPanel.setLayout(new BoxLayout(topColumnPanel, BoxLayout.Y_AXIS));

                //======== topTogglePanel ========
                {

                    //---- topToggle ----
                    topToggle.setIcon(new ImageIcon(getClass().getResource("/icons/styles/top.png")));
                    // Per-side controls start disabled to match all sides being on. The
                    // constructor never calls syncSideControls, so these initial states must be
                    // kept in step with the all-sides defaults by hand.
                    topToggle.setEnabled(false);
                    topToggle.addActionListener(new TopToggleListener(this));
                    topTogglePanel.add(topToggle);
                }
                topColumnPanel.add(topTogglePanel);

                //======== topCheckPanel ========
                {

                    //---- topCheck ----
                    topCheck.setEnabled(false);
                    topCheck.addActionListener(new TopCheckListener(this));
                    topCheckPanel.add(topCheck);
                }
                topColumnPanel.add(topCheckPanel);
            }
            coveragePanel.add(topColumnPanel);

            //======== bottomColumnPanel ========
            {
                bottomColumnPanel.setLayout(new BoxLayout(bottomColumnPanel, BoxLayout.Y_AXIS));

                //======== bottomTogglePanel ========
                {

                    //---- bottomToggle ----
                    bottomToggle.setIcon(new ImageIcon(getClass().getResource("/icons/styles/bottom.png")));
                    bottomToggle.setEnabled(false);
                    bottomToggle.addActionListener(new BottomToggleListener(this));
                    bottomTogglePanel.add(bottomToggle);
                }
                bottomColumnPanel.add(bottomTogglePanel);

                //======== bottomCheckPanel ========
                {

                    //---- bottomCheck ----
                    bottomCheck.setEnabled(false);
                    bottomCheck.addActionListener(new BottomCheckListener(this));
                    bottomCheckPanel.add(bottomCheck);
                }
                bottomColumnPanel.add(bottomCheckPanel);
            }
            coveragePanel.add(bottomColumnPanel);

            //======== leftColumnPanel ========
            {
                leftColumnPanel.setLayout(new BoxLayout(leftColumnPanel, BoxLayout.Y_AXIS));

                //======== leftTogglePanel ========
                {

                    //---- leftToggle ----
                    leftToggle.setIcon(new ImageIcon(getClass().getResource("/icons/styles/left.png")));
                    leftToggle.setEnabled(false);
                    leftToggle.addActionListener(new LeftToggleListener(this));
                    leftTogglePanel.add(leftToggle);
                }
                leftColumnPanel.add(leftTogglePanel);

                //======== leftCheckPanel ========
                {

                    //---- leftCheck ----
                    leftCheck.setEnabled(false);
                    leftCheck.addActionListener(new LeftCheckListener(this));
                    leftCheckPanel.add(leftCheck);
                }
                leftColumnPanel.add(leftCheckPanel);
            }
            coveragePanel.add(leftColumnPanel);

            //======== rightColumnPanel ========
            {
                rightColumnPanel.setLayout(new BoxLayout(rightColumnPanel, BoxLayout.Y_AXIS));

                //======== rightTogglePanel ========
                {

                    //---- rightToggle ----
                    rightToggle.setIcon(new ImageIcon(getClass().getResource("/icons/styles/right.png")));
                    rightToggle.setEnabled(false);
                    rightToggle.addActionListener(new RightToggleListener(this));
                    rightTogglePanel.add(rightToggle);
                }
                rightColumnPanel.add(rightTogglePanel);

                //======== rightCheckPanel ========
                {

                    //---- rightCheck ----
                    rightCheck.setEnabled(false);
                    rightCheck.addActionListener(new RightCheckListener(this));
                    rightCheckPanel.add(rightCheck);
                }
                rightColumnPanel.add(rightCheckPanel);
            }
            coveragePanel.add(rightColumnPanel);
        }
        add(coveragePanel);
    }

    public int getThickness() {
        // Current slider value, within the 0 to 20 range set in initComponents.
        return thicknessSlider.getValue();

    }

    // Bit mask of covered sides: 1 top, 2 bottom, 4 left, 8 right; 15 means all sides.
    public int getCoverage() {
        // Only the checkboxes are read; toggle changes reach this result through the sync methods
        // that copy them into the checkboxes. With all sides on, the per-side boxes are ignored
        // even if some are still checked.
        if( allSidesCheck.isSelected())
        {
            Localizer.debugLog("In getCoverage - return : " + 15);
            return 15;
        }
        // Each selected side adds its bit; for example, top and left selected gives 1 + 4 = 5.
        // With no side selected the result is 0.
        int ret = 0;
        if( topCheck.isSelected()) ret ++;
        if( bottomCheck.isSelected()) ret += 2;
        if( leftCheck.isSelected()) ret += 4;
        if( rightCheck.isSelected()) ret += 8;
        Localizer.debugLog("In getCoverage - return : " + ret);
        return ret;
    }

    public float[] getDashPattern()
    {
        // Checks the radios in a fixed order and returns the first selected one's array, which is
        // the static field itself, not a copy. Since styleGroup allows one selection, the order
        // matters only for the final solid fallback, used when none is selected.
        if( solidRadio.isSelected()) return solidPattern;
        if( dotRadio.isSelected()) return dotPattern;
        if( dashRadio.isSelected()) return dashPattern;
        if( bigDashRadio.isSelected()) return bigDashPattern;
        if( dashDotRadio.isSelected()) return dashDotPattern;
        if( bigDashDotRadio.isSelected()) return bigDashDotPattern;
        if( bigDashDotDotRadio.isSelected()) return bigDashDotDotPattern;
        return solidPattern;
    }

    // Individual sides are editable only while "all sides" is off.
    private void syncSideControls()
    {
        // Driven by the toggle's state, which both all-sides sync methods set before calling this.
        // Disabling a side leaves its selection as it was, so that selection reappears when all
        // sides is switched off.
        if( allSidesToggle.isSelected())
         {
             setTopEnabled( false);
             setBottomEnabled( false);
             setLeftEnabled( false);
             setRightEnabled( false);
         }
        else {
             setTopEnabled( true);
             setBottomEnabled( true);
             setLeftEnabled( true);
             setRightEnabled( true);
         }
    }

    /**
     * Enables or disables a side's toggle and checkbox together, so the mirrored pair never
     * differs in availability.
     */
    private void setTopEnabled( boolean anInt)
    {
        topToggle.setEnabled(anInt);
        topCheck.setEnabled(anInt);
    }

    private void setBottomEnabled( boolean anInt)
    {
        bottomToggle.setEnabled(anInt);
        bottomCheck.setEnabled(anInt);
    }

    private void setLeftEnabled( boolean anInt)
    {
        leftToggle.setEnabled(anInt);
        leftCheck.setEnabled(anInt);
    }

    private void setRightEnabled( boolean anInt)
    {
        rightToggle.setEnabled(anInt);
        rightCheck.setEnabled(anInt);
    }


    /**
     * Groups the seven style radios so that selecting one clears the rest; getDashPattern relies
     * on this.
     */
    private ButtonGroup styleGroup;
    private JPanel thicknessPanel;
    private JSlider thicknessSlider;
    private JPanel linePanel;
    private JPanel lineInnerPanel;
    private JPanel firstStylesPanel;
    private JRadioButton solidRadio;
    private JLabel solidLabel;
    private JRadioButton dotRadio;
    private JLabel dotLabel;
    private JRadioButton dashRadio;
    private JLabel dashLabel;
    private JRadioButton bigDashRadio;
    private JLabel bigDashLabel;
    private JPanel secondStylesPanel;
    private JRadioButton dashDotRadio;
    private JLabel dashDotLabel;
    private JRadioButton bigDashDotRadio;
    private JLabel bigDashDotLabel;
    private JRadioButton bigDashDotDotRadio;
    private JLabel bigDashDotDotLabel;
    private JPanel coveragePanel;
    private JPanel allSidesColumnPanel;
    private JPanel allSidesTogglePanel;
    /**
     * allSidesToggle drives syncSideControls, while allSidesCheck drives getCoverage; the two sync
     * methods keep them equal.
     */
    private JToggleButton allSidesToggle;
    private JPanel allSidesCheckPanel;
    private JCheckBox allSidesCheck;
    private JPanel topColumnPanel;
    private JPanel topTogglePanel;
    private JToggleButton topToggle;
    private JPanel topCheckPanel;
    private JCheckBox topCheck;
    private JPanel bottomColumnPanel;
    private JPanel bottomTogglePanel;
    private JToggleButton bottomToggle;
    private JPanel bottomCheckPanel;
    private JCheckBox bottomCheck;
    private JPanel leftColumnPanel;
    private JPanel leftTogglePanel;
    private JToggleButton leftToggle;
    private JPanel leftCheckPanel;
    private JCheckBox leftCheck;
    private JPanel rightColumnPanel;
    private JPanel rightTogglePanel;
    private JToggleButton rightToggle;
    private JPanel rightCheckPanel;
    private JCheckBox rightCheck;
}
