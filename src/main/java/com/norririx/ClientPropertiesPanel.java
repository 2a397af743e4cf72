/*
 * Builds a fixed-size Swing form that collects property features (alarm, sprinkler, pool or spa,
 * water supply) and an optional advanced block of buyer address, date, contact-time and bedroom
 * fields. The constructor creates the whole layout once, and the panel keeps no data of its own:
 * the values live only in the public input components, which are read or set directly. Every row
 * is a horizontal BoxLayout panel pinned to a single size, and the rows are stacked inside a
 * vertical column. Three inputs report actions through small listener classes that call back into
 * package-private hooks on this panel.
 */
package com.norririx;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Lays itself out as a single column. Every child is created inside initComponents, and nothing in
 * this class adds or removes children afterwards.
 */
public class ClientPropertiesPanel extends JPanel {

    /**
     * All building happens here, so every component field is non-null as soon as construction
     * returns.
     */
    public ClientPropertiesPanel() {
        initComponents();
    }

    /**
     * Creates every component first, then sizes, labels and adds them row by row. The add order
     * alone sets the top-to-bottom order on screen, because both the outer box and the advanced
     * panel place children in insertion order.
     */
    private void initComponents() {
        introLabel = new JLabel();
        alarmRow = new JPanel();
        alarmLabel = new JLabel();
        alarmCheckBox = new JCheckBox();
        sprinklerRow = new JPanel();
        sprinklerLabel = new JLabel();
        sprinklerCheckBox = new JCheckBox();
        poolRow = new JPanel();
        poolLabel = new JLabel();
        poolCheckBox = new JCheckBox();
        waterSupplyRow = new JPanel();
        waterSpacerLabel = new JLabel();
        waterSupplyLabel = new JLabel();
        waterSupplyComboBox = new JComboBox<>();
        advancedPanel = new JPanel();
        advancedHeaderLabel = new JLabel();
        bedroomsRow = new JPanel();
        bedroomsLabel = new JLabel();
        bedroomsField = new JTextField();
        moveInDateRow = new JPanel();
        moveInDateLabel = new JLabel();
        moveInDateField = new JTextField();
        contactTimeRow = new JPanel();
        contactTimeLabel = new JLabel();
        contactTimeField = new JTextField();
        closingDateRow = new JPanel();
        closingDateLabel = new JLabel();
        closingDateField = new JTextField();
        buyersStreetRow = new JPanel();
        buyersStreetLabel = new JLabel();
        buyersStreetField = new JTextField();
        buyersCityRow = new JPanel();
        buyersCityLabel = new JLabel();
        buyersCityField = new JTextField();
        buyersStateRow = new JPanel();
        buyersStateLabel = new JLabel();
        buyersStateField = new JTextField();
        buyersPostalCodeRow = new JPanel();
        buyersPostalCodeLabel = new JLabel();
        buyersPostalCodeField = new JTextField();
        insuranceRiderRow = new JPanel();
        insuranceRiderLabel = new JLabel();
        insuranceRiderCheckBox = new JCheckBox();
        footerPanel = new JPanel();

        // Height is pinned at 600 while width may range from 200 to 600. A parent can therefore
        // narrow the form but never make it taller or shorter.
        setMaximumSize(new java.awt.Dimension(600, 600));
        setMinimumSize(new java.awt.Dimension(200, 600));
        setPreferredSize(new java.awt.Dimension(600, 600));
        // A vertical BoxLayout stacks children in add order and honours each child's maximum size.
        // That is why every row sets its maximum as well as its minimum and preferred sizes.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // HTML text lets the JLabel wrap this long sentence inside its fixed box; plain text would
        // stay on one line.
        introLabel.setText("<html><center>This will create your clients membership for the Home Owners Network (HomeOwnersNetwork.com). An email will be sent to your client telling welcoming "
                + "them to the network, courtesy of you! Please select any of the following that exist on this property.</br></br></center></html>");
        introLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // Setting minimum, maximum and preferred all to 600×100 leaves BoxLayout no room to
        // stretch or squeeze the intro. The same triple-setting pattern pins every row and cell
        // below.
        introLabel.setMaximumSize(new java.awt.Dimension(600, 100));
        introLabel.setMinimumSize(new java.awt.Dimension(600, 100));
        introLabel.setPreferredSize(new java.awt.Dimension(600, 100));
        add(introLabel);

        // Each checkbox row is 400×15. The empty 100-wide label placed first pushes the checkbox
        // 100 px in, which is the same offset as the Water Supply label further down.
        alarmRow.setMaximumSize(new java.awt.Dimension(400, 15));
        alarmRow.setMinimumSize(new java.awt.Dimension(400, 15));
        alarmRow.setPreferredSize(new java.awt.Dimension(400, 15));
        alarmRow.setLayout(new BoxLayout(alarmRow, BoxLayout.X_AXIS));

        // This label has no text and serves only as a 100×14 indent.
        alarmLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        alarmLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        alarmLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        alarmRow.add(alarmLabel);

        alarmCheckBox.setText("Alarm System");
        // A zero margin removes the button's default insets so the checkbox fits the short 15 px
        // row.
        alarmCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        alarmRow.add(alarmCheckBox);

        add(alarmRow);

        // Same 400×15 pattern as the alarm row. The three checkbox rows differ only in their text
        // and their fields.
        sprinklerRow.setMaximumSize(new java.awt.Dimension(400, 15));
        sprinklerRow.setMinimumSize(new java.awt.Dimension(400, 15));
        sprinklerRow.setPreferredSize(new java.awt.Dimension(400, 15));
        sprinklerRow.setLayout(new BoxLayout(sprinklerRow, BoxLayout.X_AXIS));

        sprinklerLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        sprinklerLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        sprinklerLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        sprinklerRow.add(sprinklerLabel);

        sprinklerCheckBox.setText("Sprinkler System");
        sprinklerCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sprinklerRow.add(sprinklerCheckBox);

        add(sprinklerRow);

        poolRow.setMaximumSize(new java.awt.Dimension(400, 15));
        poolRow.setMinimumSize(new java.awt.Dimension(400, 15));
        poolRow.setPreferredSize(new java.awt.Dimension(400, 15));
        // The fully qualified BoxLayout names here behave the same as the imported ones used in
        // the rows above.
        poolRow.setLayout(new javax.swing.BoxLayout(poolRow, javax.swing.BoxLayout.X_AXIS));

        poolLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        poolLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        poolLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        poolRow.add(poolLabel);

        poolCheckBox.setText("Pool or Spa");
        poolCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        poolRow.add(poolCheckBox);

        add(poolRow);

        // The widths add up exactly: 100 spacer + 100 label + 200 combo = 400, the row's width, so
        // BoxLayout has no leftover space to hand out.
        waterSupplyRow.setMaximumSize(new java.awt.Dimension(400, 15));
        waterSupplyRow.setMinimumSize(new java.awt.Dimension(400, 15));
        waterSupplyRow.setPreferredSize(new java.awt.Dimension(400, 15));
        waterSupplyRow.setLayout(new javax.swing.BoxLayout(waterSupplyRow, javax.swing.BoxLayout.X_AXIS));

        waterSpacerLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        waterSpacerLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        waterSpacerLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        waterSupplyRow.add(waterSpacerLabel);

        // Unlike the checkbox rows, this row puts its caption in a separate 100-wide label ahead
        // of the input.
        waterSupplyLabel.setText("Water Supply:");
        waterSupplyLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        waterSupplyLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        waterSupplyLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        waterSupplyRow.add(waterSupplyLabel);

        // DefaultComboBoxModel selects its first item, so the selected item reads "Choose" until
        // the user picks Private or Public. Index 0 therefore means no choice has been made.
        waterSupplyComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Choose", "Private", "Public"}));
        waterSupplyComboBox.setMaximumSize(new java.awt.Dimension(200, 20));
        waterSupplyComboBox.setMinimumSize(new java.awt.Dimension(200, 20));
        waterSupplyComboBox.setPreferredSize(new java.awt.Dimension(200, 20));
        waterSupplyRow.add(waterSupplyComboBox);

        add(waterSupplyRow);

        // advancedPanel sets no layout, so it keeps JPanel's default FlowLayout. Its rows are each
        // as wide as the panel, which makes FlowLayout put one row per line. The contents need
        // about 40 + 8×20 + 15 = 215 px plus FlowLayout's gaps, within the fixed 400 px height.
        advancedPanel.setMaximumSize(new java.awt.Dimension(600, 400));
        advancedPanel.setMinimumSize(new java.awt.Dimension(600, 400));
        advancedPanel.setPreferredSize(new java.awt.Dimension(600, 400));

        // The <br> separates the title from the explanation, and the fixed 600×40 box limits how
        // much wrapped text is visible.
        advancedHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        advancedHeaderLabel.setText("<html><center>Advanced HON Client Properties<br>This is an advanced HON submission and only used if you've set this up directly through HON (otherwise you can skip these entries). </center></html>");
        advancedHeaderLabel.setMaximumSize(new java.awt.Dimension(600, 40));
        advancedHeaderLabel.setMinimumSize(new java.awt.Dimension(600, 40));
        advancedHeaderLabel.setPreferredSize(new java.awt.Dimension(600, 40));
        advancedPanel.add(advancedHeaderLabel);

        // Each advanced row is 600×20. A 200-wide label plus a 100-wide field use 300 px, and
        // since neither may grow past its maximum, the remaining 300 px is left empty.
        bedroomsRow.setMaximumSize(new java.awt.Dimension(600, 20));
        bedroomsRow.setMinimumSize(new java.awt.Dimension(600, 20));
        bedroomsRow.setPreferredSize(new java.awt.Dimension(600, 20));
        bedroomsRow.setLayout(new BoxLayout(bedroomsRow, BoxLayout.X_AXIS));

        // Leading spaces in the text indent the words away from the row's left edge, while the
        // label itself still starts at that edge.
        bedroomsLabel.setText("    Number of Bedrooms: ");
        bedroomsLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        bedroomsLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        bedroomsLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        bedroomsRow.add(bedroomsLabel);

        // The field accepts any text; nothing in this class parses it or checks that it is a
        // number.
        bedroomsField.setMaximumSize(new java.awt.Dimension(100, 20));
        bedroomsField.setMinimumSize(new java.awt.Dimension(100, 20));
        bedroomsField.setPreferredSize(new java.awt.Dimension(100, 20));
        bedroomsRow.add(bedroomsField);

        advancedPanel.add(bedroomsRow);

        moveInDateRow.setMaximumSize(new java.awt.Dimension(600, 20));
        moveInDateRow.setMinimumSize(new java.awt.Dimension(600, 20));
        moveInDateRow.setPreferredSize(new java.awt.Dimension(600, 20));
        moveInDateRow.setLayout(new BoxLayout(moveInDateRow, BoxLayout.X_AXIS));

        // Labels in the advanced rows are 200 wide, twice the checkbox rows' indent, so every
        // advanced field starts 200 px in.
        moveInDateLabel.setText("    Estimated Move In Date: ");
        moveInDateLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        moveInDateLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        moveInDateLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        moveInDateRow.add(moveInDateLabel);

        // The format hint is the field's real text, not a placeholder. Until the user overwrites
        // it, getText returns "yyyy-mm-dd" itself.
        moveInDateField.setText("yyyy-mm-dd");
        moveInDateField.setMaximumSize(new java.awt.Dimension(100, 20));
        moveInDateField.setMinimumSize(new java.awt.Dimension(100, 20));
        moveInDateField.setPreferredSize(new java.awt.Dimension(100, 20));
        // JTextField fires its action when Enter is pressed in the field. onMoveInDateAction
        // therefore runs only on Enter, not on typing or on focus loss.
        moveInDateField.addActionListener(new MoveInDateActionListener(this));
        moveInDateRow.add(moveInDateField);

        advancedPanel.add(moveInDateRow);

        contactTimeRow.setMaximumSize(new java.awt.Dimension(600, 20));
        contactTimeRow.setMinimumSize(new java.awt.Dimension(600, 20));
        contactTimeRow.setPreferredSize(new java.awt.Dimension(600, 20));
        contactTimeRow.setLayout(new BoxLayout(contactTimeRow, BoxLayout.X_AXIS));

        contactTimeLabel.setText("    Best Time To Contact Buyer: ");
        contactTimeLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        contactTimeLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        contactTimeLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        contactTimeRow.add(contactTimeLabel);

        // Same hint-as-text approach: an untouched field reads back as "24:00 Format".
        contactTimeField.setText("24:00 Format");
        contactTimeField.setMaximumSize(new java.awt.Dimension(100, 20));
        contactTimeField.setMinimumSize(new java.awt.Dimension(100, 20));
        contactTimeField.setPreferredSize(new java.awt.Dimension(100, 20));
        // Routed to onContactTimeAction, again only when Enter is pressed.
        contactTimeField.addActionListener(new ContactTimeActionListener(this));
        contactTimeRow.add(contactTimeField);

        advancedPanel.add(contactTimeRow);

        closingDateRow.setMaximumSize(new java.awt.Dimension(600, 20));
        closingDateRow.setMinimumSize(new java.awt.Dimension(600, 20));
        closingDateRow.setPreferredSize(new java.awt.Dimension(600, 20));
        closingDateRow.setLayout(new BoxLayout(closingDateRow, BoxLayout.X_AXIS));

        closingDateLabel.setText("    Closing Date: ");
        closingDateLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        closingDateLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        closingDateLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        closingDateRow.add(closingDateLabel);

        // Pre-filled with hint text like the move-in date. This field has no listener, so nothing
        // on the panel reacts to edits here.
        closingDateField.setText("yyyy-mm-dd");
        closingDateField.setMaximumSize(new java.awt.Dimension(100, 20));
        closingDateField.setMinimumSize(new java.awt.Dimension(100, 20));
        closingDateField.setPreferredSize(new java.awt.Dimension(100, 20));
        closingDateRow.add(closingDateField);

        advancedPanel.add(closingDateRow);

        // The four buyer address rows repeat the 600×20 label-plus-field pattern with no
        // listeners. Their values are reachable only through the public field components.
        buyersStreetRow.setMaximumSize(new java.awt.Dimension(600, 20));
        buyersStreetRow.setMinimumSize(new java.awt.Dimension(600, 20));
        buyersStreetRow.setPreferredSize(new java.awt.Dimension(600, 20));
        buyersStreetRow.setLayout(new BoxLayout(buyersStreetRow, BoxLayout.X_AXIS));

        buyersStreetLabel.setText("    Buyers Street Address: ");
        buyersStreetLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        buyersStreetLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        buyersStreetLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        buyersStreetRow.add(buyersStreetLabel);

        buyersStreetField.setMaximumSize(new java.awt.Dimension(100, 20));
        buyersStreetField.setMinimumSize(new java.awt.Dimension(100, 20));
        buyersStreetField.setPreferredSize(new java.awt.Dimension(100, 20));
        buyersStreetRow.add(buyersStreetField);

        advancedPanel.add(buyersStreetRow);

        buyersCityRow.setMaximumSize(new java.awt.Dimension(600, 20));
        buyersCityRow.setMinimumSize(new java.awt.Dimension(600, 20));
        buyersCityRow.setPreferredSize(new java.awt.Dimension(600, 20));
        buyersCityRow.setLayout(new BoxLayout(buyersCityRow, BoxLayout.X_AXIS));

        buyersCityLabel.setText("    Buyers City: ");
        buyersCityLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        buyersCityLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        buyersCityLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        buyersCityRow.add(buyersCityLabel);

        buyersCityField.setMaximumSize(new java.awt.Dimension(100, 20));
        buyersCityField.setMinimumSize(new java.awt.Dimension(100, 20));
        buyersCityField.setPreferredSize(new java.awt.Dimension(100, 20));
        buyersCityRow.add(buyersCityField);

        advancedPanel.add(buyersCityRow);

        buyersStateRow.setMaximumSize(new java.awt.Dimension(600, 20));
        buyersStateRow.setMinimumSize(new java.awt.Dimension(600, 20));
        buyersStateRow.setPreferredSize(new java.awt.Dimension(600, 20));
        buyersStateRow.setLayout(new BoxLayout(buyersStateRow, BoxLayout.X_AXIS));

        buyersStateLabel.setText("    Buyers State: ");
        buyersStateLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        buyersStateLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        buyersStateLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        buyersStateRow.add(buyersStateLabel);

        buyersStateField.setMaximumSize(new java.awt.Dimension(100, 20));
        buyersStateField.setMinimumSize(new java.awt.Dimension(100, 20));
        buyersStateField.setPreferredSize(new java.awt.Dimension(100, 20));
        buyersStateRow.add(buyersStateField);

        advancedPanel.add(buyersStateRow);

        // The postal code is kept as free text, so leading zeros and letters stay exactly as
        // typed.
        buyersPostalCodeRow.setMaximumSize(new java.awt.Dimension(600, 20));
        buyersPostalCodeRow.setMinimumSize(new java.awt.Dimension(600, 20));
        buyersPostalCodeRow.setPreferredSize(new java.awt.Dimension(600, 20));
        buyersPostalCodeRow.setLayout(new BoxLayout(buyersPostalCodeRow, BoxLayout.X_AXIS));

        buyersPostalCodeLabel.setText("    Buyers Postal Code: ");
        buyersPostalCodeLabel.setMaximumSize(new java.awt.Dimension(200, 14));
        buyersPostalCodeLabel.setMinimumSize(new java.awt.Dimension(200, 14));
        buyersPostalCodeLabel.setPreferredSize(new java.awt.Dimension(200, 14));
        buyersPostalCodeRow.add(buyersPostalCodeLabel);

        buyersPostalCodeField.setMaximumSize(new java.awt.Dimension(100, 20));
        buyersPostalCodeField.setMinimumSize(new java.awt.Dimension(100, 20));
        buyersPostalCodeField.setPreferredSize(new java.awt.Dimension(100, 20));
        buyersPostalCodeRow.add(buyersPostalCodeField);

        advancedPanel.add(buyersPostalCodeRow);

        // This row is 500×15 instead of 600×20. FlowLayout centres it, leaving (600 − 500) / 2 =
        // 50 px on each side, and the 100-wide empty label then indents the checkbox further.
        insuranceRiderRow.setMaximumSize(new java.awt.Dimension(500, 15));
        insuranceRiderRow.setMinimumSize(new java.awt.Dimension(500, 15));
        insuranceRiderRow.setPreferredSize(new java.awt.Dimension(500, 15));
        insuranceRiderRow.setLayout(new javax.swing.BoxLayout(insuranceRiderRow, javax.swing.BoxLayout.X_AXIS));

        insuranceRiderLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        insuranceRiderLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        insuranceRiderLabel.setPreferredSize(new java.awt.Dimension(100, 14));
        insuranceRiderRow.add(insuranceRiderLabel);

        insuranceRiderCheckBox.setText("Insurance Rider Needed");
        insuranceRiderCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // A JCheckBox fires an action on every toggle, both on and off. onInsuranceRiderAction
        // receives both kinds, and isSelected tells them apart.
        insuranceRiderCheckBox.addActionListener(new InsuranceRiderActionListener(this));
        insuranceRiderRow.add(insuranceRiderCheckBox);

        advancedPanel.add(insuranceRiderRow);

        // Added after the water supply row, so the advanced block always appears below the basic
        // features.
        add(advancedPanel);

        // An empty 600×50 panel that only reserves space at the bottom of the column.
        footerPanel.setMaximumSize(new java.awt.Dimension(600, 50));
        footerPanel.setMinimumSize(new java.awt.Dimension(600, 50));
        footerPanel.setPreferredSize(new java.awt.Dimension(600, 50));
        add(footerPanel);
    }

    /**
     * Hook called by MoveInDateActionListener. It is package-private and final, so only classes in
     * this package can call it and subclasses cannot replace it.
     */
    final void onMoveInDateAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Hook for ContactTimeActionListener, invoked when Enter is pressed in contactTimeField.
     */
    final void onContactTimeAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Hook for InsuranceRiderActionListener, invoked on each toggle of insuranceRiderCheckBox.
     */
    final void onInsuranceRiderAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Layout containers and captions are private; only the input components are public.
     */
    private JLabel advancedHeaderLabel;
    private JPanel advancedPanel;
    /**
     * These public inputs are the form's only storage. Reading or setting them directly is how
     * values are obtained or pre-filled.
     */
    public JCheckBox alarmCheckBox;
    public JTextField contactTimeField;
    private JPanel footerPanel;
    public JTextField buyersCityField;
    public JTextField buyersPostalCodeField;
    public JTextField buyersStateField;
    public JTextField buyersStreetField;
    public JTextField closingDateField;
    public JTextField moveInDateField;
    public JCheckBox insuranceRiderCheckBox;
    private JLabel introLabel;
    private JLabel moveInDateLabel;
    private JLabel contactTimeLabel;
    private JLabel closingDateLabel;
    private JLabel insuranceRiderLabel;
    private JLabel buyersStreetLabel;
    private JLabel buyersCityLabel;
    private JLabel buyersStateLabel;
    private JLabel buyersPostalCodeLabel;
    private JLabel sprinklerLabel;
    private JLabel poolLabel;
    private JLabel bedroomsLabel;
    private JLabel alarmLabel;
    private JLabel waterSpacerLabel;
    private JLabel waterSupplyLabel;
    private JPanel sprinklerRow;
    private JPanel closingDateRow;
    private JPanel insuranceRiderRow;
    private JPanel buyersStreetRow;
    private JPanel buyersCityRow;
    private JPanel buyersStateRow;
    private JPanel buyersPostalCodeRow;
    private JPanel poolRow;
    private JPanel alarmRow;
    private JPanel waterSupplyRow;
    private JPanel bedroomsRow;
    private JPanel moveInDateRow;
    private JPanel contactTimeRow;
    public JTextField bedroomsField;
    public JCheckBox poolCheckBox;
    public JCheckBox sprinklerCheckBox;
    /**
     * Holds the three String items set in initComponents. getSelectedItem returns Object, so
     * callers need a cast or toString.
     */
    public JComboBox waterSupplyComboBox;
}
