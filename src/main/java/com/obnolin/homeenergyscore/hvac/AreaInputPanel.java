/*
 * A Swing form edits one HomeEnergyScoreBean in place: the constructor builds every widget, load()
 * copies the bean into them, and save() copies them back, so the bean reflects typed changes only
 * after save() runs, except for the calculators, which write their detail lists into the bean as
 * soon as they are confirmed. Many combo boxes hold lists that depend on another combo: a selected
 * construction or equipment type picks a row of the beans' model tables, the matching change
 * method swaps in that row, and save() records both the model number and the chosen item. Typed
 * numbers go through readFloat, which keeps the bean's earlier value when the text is not a
 * number. validateAndAssess saves, gathers every failing assembly-code and window check into one
 * message, and only on a clean pass asks for the DOE login and the assessment type.
 */
package com.obnolin.homeenergyscore.hvac;

import com.obnolin.homeenergyscore.beans.BuildingDetails;
import com.obnolin.homeenergyscore.beans.Duct;
import com.obnolin.homeenergyscore.beans.EnergyEfficiency;
import com.obnolin.homeenergyscore.beans.Floor;
import com.obnolin.homeenergyscore.beans.HomeEnergyScoreBean;
import com.obnolin.homeenergyscore.beans.HotWater;
import com.obnolin.homeenergyscore.beans.Hvac;
import com.obnolin.homeenergyscore.beans.Roof;
import com.obnolin.homeenergyscore.beans.SolarElectric;
import com.obnolin.homeenergyscore.beans.Wall;
import com.obnolin.homeenergyscore.beans.WindowSkylight;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.TemplatePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The Home Energy Score form: a section for each bean of a {@link HomeEnergyScoreBean} (building, two roofs with their
 * skylights, two foundations, four walls with their windows, two HVAC systems with their ducts, hot water, solar),
 * the floor area, ceiling height, foundation area and HVAC split calculators, and the validation of the inputs.
 *
 * The widgets show the bean when the form is made; {@link #save()} writes them back into it.
 */
public class AreaInputPanel extends JPanel {

	// Labels for the codes the beans keep, in the beans' order
	private static final String[] DIRECTIONS = { "North", "North East", "East", "South East", "South", "South West", "West", "North West" };
	private static final String[] SHAPES = { "Rectangle", "Town House" };
	private static final String[] TOWN_HOUSE_WALLS = { "Back and Front", "Back, Right and Front", "Back, Front and Left" };
	private static final String[] ROOF_TYPES = { "Vented Attic", "Conditioned Attic", "Cathedral Ceiling" };
	private static final String[] CEILING_LEVELS = { "R-0", "R-3", "R-6", "R-9", "R-11", "R-19", "R-21", "R-25", "R-30", "R-38", "R-44", "R-49", "R-60" };
	private static final String[] ROOF_CONSTRUCTIONS = { "Wood Frame", "Wood Frame with Radiant Barrier", "Wood Frame with Rigid Foam Sheathing" };
	private static final String[] ROOF_FINISHES = { "Composite Shingles", "Wood Shakes", "Clay Tile", "Concrete Tile", "Tar and Gravel" };
	private static final String[] ROOF_COLOURS = { "White", "Light", "Medium", "Medium Dark", "Dark", "Cool Color" };
	private static final String[] FOUNDATION_TYPES = { "Unconditioned Basement", "Conditioned Basement", "Vented Crawlspace", "Unvented Crawlspace", "Slab on Grade" };
	private static final String[] FLOOR_LEVELS = { "R-0", "R-11", "R-13", "R-15", "R-19", "R-21", "R-25", "R-30", "R-38" };
	/**
	 * Also the order of bean.getWall() and of the wall widget arrays, and the name used for each
	 * wall in validation messages.
	 */
	private static final String[] WALL_SIDES = { "Front", "Back", "Right", "Left" };
	private static final String[] WALL_CONSTRUCTIONS = { "Wood Frame", "Wood Frame with Rigid Foam Sheathing", "Wood Frame with Optimum Value Engineering",
			"Structural Brick", "Concrete Block or Stone", "Straw Bale" };
	/**
	 * The index of a heating type keys both COOLING_MODELS and FUEL_MODELS, so a new type needs an
	 * entry in each table.
	 */
	private static final String[] HEATING_TYPES = { "Central Furnace", "Wall Furnace", "Boiler", "Heat Pump", "Ground Coupled Heat Pump", "Mini Split",
			"Electric Baseboard", "Wood Stove", "None" };
	private static final String[] DUCT_LOCATIONS = { "Conditioned Space", "Unconditioned Basement", "Unvented Crawlspace", "Vented Crawlspace", "Unconditioned Attic" };
	/**
	 * The selected category index also chooses the HotWater.TYPE row shown and is saved as the
	 * heater type model.
	 */
	private static final String[] HEATER_CATEGORIES = { "Unit", "Combined with Space Heating" };
	private static final String[] WATER_FUELS = { "Electric", "Natural Gas", "LPG", "Fuel Oil" };

	// The model (list of choices) each construction / equipment type uses in the beans' *MODELS tables
	private static final int[] ROOF_LEVEL_MODELS = { 0, 0, 1 };
	/**
	 * Each table has one entry per choice of its type list (3, 5, 6, 6, 9 and 9 entries); a
	 * shorter table would throw when a later choice is selected. Slab on Grade, index 4, uses
	 * foundation model 1, the others model 0.
	 */
	private static final int[] FOUNDATION_LEVEL_MODELS = { 0, 0, 0, 0, 1 };
	/**
	 * A Structural Brick wall, index 3, uses insulation model 2 and finish model 1; both wood
	 * frame types share model 0 for each.
	 */
	private static final int[] WALL_LEVEL_MODELS = { 0, 0, 1, 2, 3, 3 };
	private static final int[] WALL_FINISH_MODELS = { 0, 0, 0, 1, 1, 1 };
	/**
	 * A Heat Pump, index 3, gives cooling model 0 and fuel model 2; None, index 8, gives cooling
	 * model 2 and fuel model 3.
	 */
	private static final int[] COOLING_MODELS = { 3, 3, 3, 0, 1, 4, 3, 3, 2 };
	private static final int[] FUEL_MODELS = { 0, 0, 0, 2, 2, 2, 2, 1, 3 };

	/**
	 * Edited in place: save() and the calculators write into this object, which the caller passed
	 * in.
	 */
	HomeEnergyScoreBean bean;
	/**
	 * Empty until a validation passes and the assessment dialog is confirmed with OK.
	 */
	String assessmentType = "";

	JComboBox orientationCombo, shapeCombo, townHouseWallCombo;
	JSpinner yearBuiltSpinner, bedroomsSpinner, storiesSpinner, heightSpinner, conditionedAreaSpinner, airLeakageSpinner;
	JButton heightButton, conditionedAreaButton;
	JCheckBox blowerDoorCheck, airSealingCheck;
	JTextArea commentsArea;

	JCheckBox secondRoofCheck;
	/**
	 * Index 1 of the two-element arrays is the optional second part; load() and save() use the
	 * same indexes on the bean, so it must supply at least two roofs, two floors, four walls and
	 * two HVAC systems with three ducts each.
	 */
	JPanel[] roofPanel = new JPanel[2];
	JSpinner[] roofAreaSpinner = new JSpinner[2];
	JComboBox[] roofTypeCombo = new JComboBox[2];
	JComboBox[] ceilingLevelCombo = new JComboBox[2];
	JComboBox[] roofConstructionCombo = new JComboBox[2];
	JComboBox[] roofLevelCombo = new JComboBox[2];
	JComboBox[] roofFinishCombo = new JComboBox[2];
	JComboBox[] roofColourCombo = new JComboBox[2];
	JTextField[] absorptanceField = new JTextField[2];
	JPanel[] skylightList = new JPanel[2];

	JCheckBox secondFloorCheck;
	JPanel[] floorPanel = new JPanel[2];
	JSpinner[] foundationAreaSpinner = new JSpinner[2];
	JComboBox[] foundationTypeCombo = new JComboBox[2];
	JComboBox[] foundationLevelCombo = new JComboBox[2];
	JComboBox[] floorLevelCombo = new JComboBox[2];
	JSpinner extraAreaSpinner;
	JButton extraAreaButton;

	JComboBox[] wallConstructionCombo = new JComboBox[4];
	JComboBox[] wallLevelCombo = new JComboBox[4];
	JComboBox[] wallFinishCombo = new JComboBox[4];
	JPanel[] windowList = new JPanel[4];

	JCheckBox secondHvacCheck;
	JPanel[] hvacPanel = new JPanel[2];
	JComboBox[] heatingTypeCombo = new JComboBox[2];
	JComboBox[] heatingFuelCombo = new JComboBox[2];
	JComboBox[] coolingTypeCombo = new JComboBox[2];
	/**
	 * First index is the HVAC system, second the duct, 0 to 2.
	 */
	JComboBox[][] ductLocationCombo = new JComboBox[2][3];
	JSpinner[][] ductShareSpinner = new JSpinner[2][3];
	JCheckBox[][] ductInsulatedCheck = new JCheckBox[2][3];
	JCheckBox[][] ductSealedCheck = new JCheckBox[2][3];
	JLabel splitLabel;
	JButton splitButton;

	// Efficiencies: 0 HVAC 1 heating, 1 HVAC 1 cooling, 2 HVAC 2 heating, 3 HVAC 2 cooling, 4 hot water
	JRadioButton[] yearBasisRadio = new JRadioButton[5];
	JRadioButton[] factorBasisRadio = new JRadioButton[5];
	JSpinner[] mfgYearSpinner = new JSpinner[5];
	JTextField[] energyFactorField = new JTextField[5];

	JComboBox waterCategoryCombo, waterTypeCombo, waterFuelCombo;

	JCheckBox solarCheck;
	JPanel solarPanel;
	JComboBox solarOrientationCombo;
	JSpinner solarYearSpinner, panelCountSpinner;
	JRadioButton capacityBasisRadio, panelCountBasisRadio;
	JTextField dcCapacityField;

	JLabel doeLabel, statusLabel;
	JButton validateButton;

	/**
	 * The widgets must exist before load() sets them.
	 */
	public AreaInputPanel(HomeEnergyScoreBean bean) {
		this.bean = bean;
		initComponents();
		load();
	}

	/**
	 * The bean kept in the given file, or a new one when there is none.
	 */
	public static HomeEnergyScoreBean readBean(File file) {
		// When readXml gives null, a new bean with its defaults is used instead.
		HomeEnergyScoreBean read = (HomeEnergyScoreBean) TemplatePanel.readXml(file);
		return read != null ? read : new HomeEnergyScoreBean();
	}

	/**
	 * Keeps the bean of this form in the given file.
	 */
	public void writeBean(File file) {
		// Failures are logged and shown in a dialog, not thrown, so the caller cannot tell whether
		// the file was written.
		try {
			TemplatePanel.writeXml(file, bean);
		} catch (Exception e) {
			Localizer.debugLog("Could not save " + file + ": " + e);
			JOptionPane.showMessageDialog(this, "Could not save " + file + ":\n" + e.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents() {
		JPanel content = new JPanel();
		// Sections are stacked top to bottom in the order they are created here.
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		JPanel building = section(content, "Building");
		orientationCombo = new JComboBox(DIRECTIONS);
		shapeCombo = new JComboBox(SHAPES);
		shapeCombo.addActionListener(new HouseShapeComboListener(this));
		townHouseWallCombo = new JComboBox(TOWN_HOUSE_WALLS);
		row(building, "Orientation (front of the house)", orientationCombo, "House Shape", shapeCombo, "Town House Walls Exposed", townHouseWallCombo);
		yearBuiltSpinner = yearSpinner(1600);
		// Bedrooms 1 to 10, stories 1 to 4; these Integer models are read back with Integer casts
		// in save().
		bedroomsSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
		storiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 4, 1));
		row(building, "Year Built", yearBuiltSpinner, "Bedrooms", bedroomsSpinner, "Stories Above Ground", storiesSpinner);
		// Height is limited to 6 to 12 whole feet and the conditioned area to 250 to 25000 square
		// feet.
		heightSpinner = new JSpinner(new SpinnerNumberModel(6, 6, 12, 1));
		heightButton = new JButton("Calculate...");
		heightButton.addActionListener(new HeightCalculatorListener(this));
		conditionedAreaSpinner = new JSpinner(new SpinnerNumberModel(250, 250, 25000, 1));
		conditionedAreaButton = new JButton("Calculate...");
		conditionedAreaButton.addActionListener(new ConditionedAreaCalculatorListener(this));
		row(building, "Interior Floor to Ceiling Height (feet)", heightSpinner, heightButton, "Conditioned Floor Area (square feet)", conditionedAreaSpinner,
				conditionedAreaButton);
		blowerDoorCheck = new JCheckBox("Blower Door Test Done");
		blowerDoorCheck.addItemListener(new BlowerDoorCheckListener(this));
		airLeakageSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 25000, 1));
		airSealingCheck = new JCheckBox("Air Sealing Present");
		row(building, blowerDoorCheck, "Air Leakage (CFM50)", airLeakageSpinner, airSealingCheck);
		commentsArea = new JTextArea(3, 60);
		row(building, "Comments", new JScrollPane(commentsArea));

		JPanel roofs = section(content, "Roof / Attic");
		// For each roof: the construction listener, then the add and remove skylight listeners,
		// used below at [0], [1] and [2].
		ActionListener[][] roofRelays = { { new FirstRoofConstructionListener(this), new FirstRoofAddSkylightListener(this), new FirstRoofRemoveSkylightListener(this) },
				{ new SecondRoofConstructionListener(this), new SecondRoofAddSkylightListener(this), new SecondRoofRemoveSkylightListener(this) } };
		// One listener instance is attached to both absorptance fields.
		FocusListener absorptanceRelay = new RoofAbsorptanceFocusListener(this);
		for (int r = 0; r < 2; r++) {
			// The checkbox row is added just before the second roof's section, so it sits between
			// the two roofs.
			if (r == 1) {
				secondRoofCheck = new JCheckBox("Second Roof / Attic Present");
				secondRoofCheck.addItemListener(new SecondRoofCheckListener(this));
				row(roofs, secondRoofCheck);
			}
			roofPanel[r] = section(roofs, "Roof / Attic " + (r + 1));
			// The Float bounds make this spinner hold Float values, which save() casts to Float;
			// an Integer model here would break that cast.
			roofAreaSpinner[r] = new JSpinner(new SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(25000.0f), Float.valueOf(1.0f)));
			roofTypeCombo[r] = new JComboBox(ROOF_TYPES);
			ceilingLevelCombo[r] = new JComboBox(CEILING_LEVELS);
			row(roofPanel[r], "Area (square feet)", roofAreaSpinner[r], "Attic / Ceiling Type", roofTypeCombo[r], "Ceiling Insulation", ceilingLevelCombo[r]);
			roofConstructionCombo[r] = new JComboBox(ROOF_CONSTRUCTIONS);
			roofConstructionCombo[r].addActionListener(roofRelays[r][0]);
			// Starts with model 0's levels; roofConstructionChanged swaps in the list for the
			// chosen construction.
			roofLevelCombo[r] = new JComboBox(Roof.INSULATIONLEVELMODELS[0]);
			row(roofPanel[r], "Roof Construction", roofConstructionCombo[r], "Roof Insulation", roofLevelCombo[r]);
			roofFinishCombo[r] = new JComboBox(ROOF_FINISHES);
			roofColourCombo[r] = new JComboBox(ROOF_COLOURS);
			absorptanceField[r] = new JTextField(5);
			absorptanceField[r].addFocusListener(absorptanceRelay);
			row(roofPanel[r], "Exterior Finish", roofFinishCombo[r], "Roof Color", roofColourCombo[r], "Roof Absorptance", absorptanceField[r]);
			// The returned list panel starts empty; its child count is the number of skylights,
			// which save() uses for the presence flag.
			skylightList[r] = createWindowList(roofPanel[r], "Skylight", roofRelays[r][1], roofRelays[r][2]);
		}

		JPanel floors = section(content, "Foundation / Floor");
		ActionListener[] foundationRelays = { new FirstFoundationTypeListener(this), new SecondFoundationTypeListener(this) };
		for (int f = 0; f < 2; f++) {
			if (f == 1) {
				secondFloorCheck = new JCheckBox("Second Foundation Present");
				secondFloorCheck.addItemListener(new SecondFoundationCheckListener(this));
				row(floors, secondFloorCheck);
			}
			floorPanel[f] = section(floors, "Foundation " + (f + 1));
			foundationAreaSpinner[f] = new JSpinner(new SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(25000.0f), Float.valueOf(1.0f)));
			foundationTypeCombo[f] = new JComboBox(FOUNDATION_TYPES);
			foundationTypeCombo[f].addActionListener(foundationRelays[f]);
			row(floorPanel[f], "Area (square feet)", foundationAreaSpinner[f], "Foundation Type", foundationTypeCombo[f]);
			foundationLevelCombo[f] = new JComboBox(Floor.FOUNDATIONINSULATIONLEVELMODELS[0]);
			floorLevelCombo[f] = new JComboBox(FLOOR_LEVELS);
			row(floorPanel[f], "Foundation Insulation", foundationLevelCombo[f], "Floor Insulation", floorLevelCombo[f]);
		}
		// No upper bound other than the largest int.
		extraAreaSpinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
		extraAreaButton = new JButton("Calculate...");
		extraAreaButton.addActionListener(new OtherFoundationsAreaCalculatorListener(this));
		row(floors, "Area of Other Foundations (square feet)", extraAreaSpinner, extraAreaButton);

		JPanel walls = section(content, "Walls");
		ActionListener[][] wallRelays = { { new FrontWallConstructionListener(this), new FrontWallAddWindowListener(this), new FrontWallRemoveWindowListener(this) },
				{ new BackWallConstructionListener(this), new BackWallAddWindowListener(this), new BackWallRemoveWindowListener(this) },
				{ new RightWallConstructionListener(this), new RightWallAddWindowListener(this), new RightWallRemoveWindowListener(this) },
				{ new LeftWallConstructionListener(this), new LeftWallAddWindowListener(this), new LeftWallRemoveWindowListener(this) } };
		for (int w = 0; w < 4; w++) {
			JPanel wallPanel = section(walls, WALL_SIDES[w] + " Wall");
			wallConstructionCombo[w] = new JComboBox(WALL_CONSTRUCTIONS);
			wallConstructionCombo[w].addActionListener(wallRelays[w][0]);
			wallLevelCombo[w] = new JComboBox(Wall.INSULATIONLEVELMODELS[0]);
			wallFinishCombo[w] = new JComboBox(Wall.EXTERIORFINISHMODELS[0]);
			row(wallPanel, "Construction", wallConstructionCombo[w], "Insulation", wallLevelCombo[w], "Exterior Finish", wallFinishCombo[w]);
			windowList[w] = createWindowList(wallPanel, "Window", wallRelays[w][1], wallRelays[w][2]);
		}

		JPanel systems = section(content, "Heating and Cooling");
		ActionListener[] heatingRelays = { new FirstHeatingTypeListener(this), new SecondHeatingTypeListener(this) };
		// Per system: heating basis, cooling basis and duct share listeners, at [0], [1] and [2].
		ChangeListener[][] hvacChangeRelays = { { new FirstHeatingEfficiencyBasisListener(this), new FirstCoolingEfficiencyBasisListener(this), new FirstHvacDuctShareListener(this) },
				{ new SecondHeatingEfficiencyBasisListener(this), new SecondCoolingEfficiencyBasisListener(this), new SecondHvacDuctShareListener(this) } };
		FocusListener[] hvacFocusRelays = { new FirstHvacEfficiencyFocusListener(this), new SecondHvacEfficiencyFocusListener(this) };
		for (int h = 0; h < 2; h++) {
			if (h == 1) {
				secondHvacCheck = new JCheckBox("Second HVAC System Present");
				secondHvacCheck.addItemListener(new SecondHvacCheckListener(this));
				row(systems, secondHvacCheck);
			}
			hvacPanel[h] = section(systems, "HVAC " + (h + 1));
			heatingTypeCombo[h] = new JComboBox(HEATING_TYPES);
			heatingTypeCombo[h].addActionListener(heatingRelays[h]);
			heatingFuelCombo[h] = new JComboBox(Hvac.HEATINGFUELMODELS[0]);
			row(hvacPanel[h], "Heating Type", heatingTypeCombo[h], "Heating Fuel", heatingFuelCombo[h]);
			// Efficiency slot 2*h holds heating and 2*h+1 cooling, so HVAC 2's heating is slot 2.
			efficiencyRow(hvacPanel[h], "Heating Efficiency", 2 * h, hvacChangeRelays[h][0], hvacFocusRelays[h]);
			// Model 3 is the cooling list for the first heating type, Central Furnace
			// (COOLING_MODELS[0] is 3), as model 0 is its fuel list.
			coolingTypeCombo[h] = new JComboBox(Hvac.COOLINGEQMODELS[3]);
			row(hvacPanel[h], "Cooling Type", coolingTypeCombo[h]);
			efficiencyRow(hvacPanel[h], "Cooling Efficiency", 2 * h + 1, hvacChangeRelays[h][1], hvacFocusRelays[h]);
			for (int d = 0; d < 3; d++) {
				ductLocationCombo[h][d] = new JComboBox(DUCT_LOCATIONS);
				ductShareSpinner[h][d] = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
				if (d == 0) {
					ductShareSpinner[h][d].setEnabled(false); // duct 1 takes the share the other ducts leave
				} else {
					// Only ducts 2 and 3 trigger the recalculation of duct 1.
					ductShareSpinner[h][d].addChangeListener(hvacChangeRelays[h][2]);
				}
				ductInsulatedCheck[h][d] = new JCheckBox("Insulated");
				ductSealedCheck[h][d] = new JCheckBox("Sealed");
				row(hvacPanel[h], "Duct " + (d + 1) + " Location", ductLocationCombo[h][d], "Share of Ducts (%)", ductShareSpinner[h][d], ductInsulatedCheck[h][d],
						ductSealedCheck[h][d]);
			}
		}
		splitLabel = new JLabel();
		splitButton = new JButton("Calculate...");
		splitButton.addActionListener(new HvacDistributionCalculatorListener(this));
		// Placed inside HVAC 2's panel, so the split row hides along with the second system.
		row(hvacPanel[1], "Distribution between HVAC 1 and HVAC 2", splitLabel, splitButton);

		JPanel water = section(content, "Hot Water");
		waterCategoryCombo = new JComboBox(HEATER_CATEGORIES);
		waterCategoryCombo.addActionListener(new HeaterCategoryComboListener(this));
		// Row 0 matches the first heater category, the combo's initial selection.
		waterTypeCombo = new JComboBox(HotWater.TYPE[0]);
		waterFuelCombo = new JComboBox(WATER_FUELS);
		row(water, "Heater Category", waterCategoryCombo, "Heater Type", waterTypeCombo, "Fuel", waterFuelCombo);
		efficiencyRow(water, "Efficiency", 4, new WaterEfficiencyBasisListener(this), new WaterEfficiencyFocusListener(this));

		JPanel solar = section(content, "Solar Electric");
		solarCheck = new JCheckBox("Solar Electric (PV) System Present");
		solarCheck.addItemListener(new AreaInputItemListener(this));
		row(solar, solarCheck);
		solarPanel = new JPanel();
		solarPanel.setLayout(new BoxLayout(solarPanel, BoxLayout.Y_AXIS));
		solar.add(solarPanel);
		solarOrientationCombo = new JComboBox(DIRECTIONS);
		solarYearSpinner = yearSpinner(1900);
		row(solarPanel, "Panel Orientation", solarOrientationCombo, "Year Installed", solarYearSpinner);
		capacityBasisRadio = new JRadioButton("DC Capacity (kW)");
		// One listener serves both radios: in a ButtonGroup, selecting the panel count radio
		// deselects the kW radio, which fires its change event.
		capacityBasisRadio.addChangeListener(new AreaInputChangeListener(this));
		panelCountBasisRadio = new JRadioButton("Number of Panels");
		ButtonGroup capacityGroup = new ButtonGroup();
		capacityGroup.add(capacityBasisRadio);
		capacityGroup.add(panelCountBasisRadio);
		dcCapacityField = new JTextField(5);
		dcCapacityField.addFocusListener(new AreaInputFocusListener(this));
		panelCountSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
		row(solarPanel, capacityBasisRadio, dcCapacityField, panelCountBasisRadio, panelCountSpinner);

		JPanel check = section(content, "Validation");
		doeLabel = new JLabel("<html><u>DOE Assessor ID and Password</u></html>");
		doeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		doeLabel.addMouseListener(new DoeLoginLabelListener(this));
		row(check, doeLabel);
		validateButton = new JButton("Validate");
		validateButton.addActionListener(new AreaInputActionListener(this));
		statusLabel = new JLabel();
		row(check, validateButton, statusLabel);

		setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(content);
		// Scrolls 16 pixels per wheel step instead of Swing's one-pixel default; the form asks for
		// 1000 by 700 pixels.
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		scrollPane.setPreferredSize(new Dimension(1000, 700));
		add(scrollPane, BorderLayout.CENTER);
	}

	private static JPanel section(JPanel parent, String title) {
		JPanel section = new JPanel();
		section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
		section.setBorder(BorderFactory.createTitledBorder(title));
		parent.add(section);
		return section;
	}

	private static JSpinner yearSpinner(int first) {
		// Starts at 2000 and runs from the given first year to 2100; the "#" pattern shows 2000
		// instead of 2,000.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(2000, first, 2100, 1));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
		return spinner;
	}

	/**
	 * Adds a left-aligned row of labels (the strings) and widgets to a section.
	 */
	private static void row(JPanel section, Object... items) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Object item : items) {
			// Any item that is not a String must be a Component, or the cast throws.
			row.add(item instanceof String ? new JLabel((String) item) : (Component) item);
		}
		section.add(row);
	}

	/**
	 * Adds the list of windows (or skylights) of a wall (or roof) and its add / remove buttons.
	 */
	private static JPanel createWindowList(JPanel parent, String kind, ActionListener addRelay, ActionListener removeRelay) {
		JPanel list = new JPanel();
		list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
		parent.add(list);
		JButton addButton = new JButton("Add " + kind);
		addButton.addActionListener(addRelay);
		JButton removeButton = new JButton("Remove Last " + kind);
		removeButton.addActionListener(removeRelay);
		row(parent, addButton, removeButton);
		return list;
	}

	private void efficiencyRow(JPanel parent, String title, int e, ChangeListener basisRelay, FocusListener factorRelay) {
		yearBasisRadio[e] = new JRadioButton("Year of Manufacture");
		yearBasisRadio[e].addChangeListener(basisRelay);
		factorBasisRadio[e] = new JRadioButton("Efficiency Value");
		// Neither radio is selected until loadEfficiency selects one.
		ButtonGroup group = new ButtonGroup();
		group.add(yearBasisRadio[e]);
		group.add(factorBasisRadio[e]);
		mfgYearSpinner[e] = yearSpinner(1900);
		energyFactorField[e] = new JTextField(5);
		energyFactorField[e].addFocusListener(factorRelay);
		row(parent, title, yearBasisRadio[e], mfgYearSpinner[e], factorBasisRadio[e], energyFactorField[e]);
	}

	/**
	 * Combos whose lists depend on another combo are set after that combo: its selection swaps the
	 * dependent list first, so the saved index is looked up in the right list.
	 */
	private void load() {
		BuildingDetails building = bean.getBuilding();
		orientationCombo.setSelectedIndex(building.getOrientationIndex());
		shapeCombo.setSelectedIndex(building.getHouseShapeIndex());
		townHouseWallCombo.setSelectedIndex(building.getWallTypeIndex());
		yearBuiltSpinner.setValue(building.getYearBuilt());
		bedroomsSpinner.setValue(building.getNumBedroom());
		storiesSpinner.setValue(building.getStoriesAboveGround());
		heightSpinner.setValue(building.getFloorToCeilingHeight());
		conditionedAreaSpinner.setValue(building.getConditionedFloorArea());
		blowerDoorCheck.setSelected(building.isBlowerDoorTest());
		airLeakageSpinner.setValue(building.getAirLeakage());
		airSealingCheck.setSelected(building.isAirSealingPresent());
		commentsArea.setText(building.getComments());
		// Called directly because setSelected fires no item event when the state does not change,
		// which would leave the enabled states unset.
		blowerDoorTestChanged(null);

		secondRoofCheck.setSelected(bean.isSecondRoofPresent());
		// Called directly for the same reason, so the second roof's visibility always matches the
		// flag.
		secondRoofPresentChanged(null);
		for (int r = 0; r < 2; r++) {
			Roof roof = bean.getRoof()[r];
			roofAreaSpinner[r].setValue(roof.getArea());
			roofTypeCombo[r].setSelectedIndex(roof.getRoofTypeIndex());
			ceilingLevelCombo[r].setSelectedIndex(roof.getCeilingInsulationLevelIndex());
			// The construction is set before the level, since the level list depends on it;
			// reversing the order would select a level from the wrong list.
			roofConstructionCombo[r].setSelectedIndex(roof.getInsulationTypeIndex());
			roofLevelCombo[r].setSelectedIndex(roof.retrieveInsulationLevelIndex());
			roofFinishCombo[r].setSelectedIndex(roof.getExteriorFinishIndex());
			roofColourCombo[r].setSelectedIndex(roof.getRoofColourIndex());
			absorptanceField[r].setText(String.valueOf(roof.getRoofAbsorptance()));
			// Each saved skylight becomes a panel numbered after those already in the list, which
			// is empty because load() runs once, from the constructor.
			for (Object skylight : roof.getSkylights()) {
				addWindowPanel(skylightList[r], (WindowSkylight) skylight, false);
			}
		}

		secondFloorCheck.setSelected(bean.isSecondFloorPresent());
		secondFoundationPresentChanged(null);
		for (int f = 0; f < 2; f++) {
			Floor floor = bean.getFloor()[f];
			foundationAreaSpinner[f].setValue(floor.getArea());
			foundationTypeCombo[f].setSelectedIndex(floor.getFoundationTypeIndex());
			foundationLevelCombo[f].setSelectedIndex(floor.retrieveFoundationInsulationLevelIndex());
			floorLevelCombo[f].setSelectedIndex(floor.getInsulationLevelIndex());
		}
		extraAreaSpinner.setValue(bean.getExtraFloorArea());

		for (int w = 0; w < 4; w++) {
			Wall wall = bean.getWall()[w];
			wallConstructionCombo[w].setSelectedIndex(wall.getInsulationTypeIndex());
			wallLevelCombo[w].setSelectedIndex(wall.retrieveInsulationLevelIndex());
			wallFinishCombo[w].setSelectedIndex(wall.retrieveExteriorFinishIndex());
			for (Object window : wall.getWindows()) {
				addWindowPanel(windowList[w], (WindowSkylight) window, true);
			}
		}

		secondHvacCheck.setSelected(bean.isSecondHvacPresent());
		secondHvacPresentChanged(null);
		for (int h = 0; h < 2; h++) {
			Hvac hvac = bean.getHvac()[h];
			heatingTypeCombo[h].setSelectedIndex(hvac.getHeatingEqTypeIndex());
			heatingFuelCombo[h].setSelectedIndex(hvac.retrieveHeatingFuelIndex());
			coolingTypeCombo[h].setSelectedIndex(hvac.retrieveCoolingEqTypeIndex());
			loadEfficiency(2 * h, hvac.getHeatingEfficiency());
			loadEfficiency(2 * h + 1, hvac.getCoolingEfficiency());
			for (int d = 0; d < 3; d++) {
				Duct duct = hvac.getDuct()[d];
				ductLocationCombo[h][d].setSelectedIndex(duct.getLocationIndex());
				// Ducts are set in order 1, 2, 3; changing duct 2 or 3 recomputes duct 1 from
				// them.
				ductShareSpinner[h][d].setValue(duct.getAllocatedFraction());
				ductInsulatedCheck[h][d].setSelected(duct.isInsulated());
				ductSealedCheck[h][d].setSelected(duct.isSealed());
			}
		}
		// Reads the split from the bean, as no widget holds it.
		showSplit();

		HotWater hotWater = bean.getDomesticHotWater();
		waterCategoryCombo.setSelectedIndex(hotWater.getHeaterCategoryIndex());
		waterTypeCombo.setSelectedIndex(hotWater.retrieveHeaterTypeIndex());
		waterFuelCombo.setSelectedIndex(hotWater.getPrimaryFuelIndex());
		loadEfficiency(4, hotWater.getEfficiency());

		SolarElectric solar = bean.getSolarElectric();
		solarCheck.setSelected(solar.isEnabled());
		// The solar handlers are static, so the panel is passed explicitly; the direct calls set
		// visibility and enabled state even when no event fires.
		solarPresentChanged(this, null);
		solarOrientationCombo.setSelectedIndex(solar.getOrientationIndex());
		solarYearSpinner.setValue(solar.getYearInstalled());
		(solar.isCapacityKWBase() ? capacityBasisRadio : panelCountBasisRadio).setSelected(true);
		solarCapacityBasisChanged(this, null);
		dcCapacityField.setText(String.valueOf(solar.getDcCapacity()));
		panelCountSpinner.setValue(solar.getNumPanel());
	}

	private void loadEfficiency(int e, EnergyEfficiency efficiency) {
		(efficiency.isMfgYearBase() ? yearBasisRadio[e] : factorBasisRadio[e]).setSelected(true);
		mfgYearSpinner[e].setValue(efficiency.getMfgYear());
		energyFactorField[e].setText(String.valueOf(efficiency.getEnergyFactor()));
		// Called directly so the enabled fields match the basis even if the radio did not change
		// state.
		efficiencyBasisChanged(e);
	}

	/**
	 * Writes every widget of the form into the bean.
	 */
	public void save() {
		BuildingDetails building = bean.getBuilding();
		building.setOrientationIndex(orientationCombo.getSelectedIndex());
		building.setHouseShapeIndex(shapeCombo.getSelectedIndex());
		building.setWallTypeIndex(townHouseWallCombo.getSelectedIndex());
		building.setYearBuilt((Integer) yearBuiltSpinner.getValue());
		building.setNumBedroom((Integer) bedroomsSpinner.getValue());
		building.setStoriesAboveGround((Integer) storiesSpinner.getValue());
		building.setFloorToCeilingHeight((Integer) heightSpinner.getValue());
		building.setConditionedFloorArea((Integer) conditionedAreaSpinner.getValue());
		building.setBlowerDoorTest(blowerDoorCheck.isSelected());
		building.setAirLeakage((Integer) airLeakageSpinner.getValue());
		building.setAirSealingPresent(airSealingCheck.isSelected());
		building.setComments(commentsArea.getText());

		bean.setSecondRoofPresent(secondRoofCheck.isSelected());
		for (int r = 0; r < 2; r++) {
			Roof roof = bean.getRoof()[r];
			roof.setArea((Float) roofAreaSpinner[r].getValue());
			roof.setRoofTypeIndex(roofTypeCombo[r].getSelectedIndex());
			roof.setCeilingInsulationLevelIndex(ceilingLevelCombo[r].getSelectedIndex());
			roof.setInsulationTypeIndex(roofConstructionCombo[r].getSelectedIndex());
			// The model number comes from the construction, then the level is saved as an index
			// within that model: Wood Frame with Radiant Barrier, index 1, gives model 0.
			roof.setInsulationLevelModelUsed(ROOF_LEVEL_MODELS[roofConstructionCombo[r].getSelectedIndex()]);
			roof.saveInsulationLevelIndex(roofLevelCombo[r].getSelectedIndex());
			roof.setExteriorFinishIndex(roofFinishCombo[r].getSelectedIndex());
			roof.setRoofColourIndex(roofColourCombo[r].getSelectedIndex());
			roof.setSkylights(readWindows(skylightList[r]));
			// Presence follows the list: removing the last skylight makes the roof report none.
			roof.setSkylightPresent(skylightList[r].getComponentCount() > 0);
		}

		bean.setSecondFloorPresent(secondFloorCheck.isSelected());
		for (int f = 0; f < 2; f++) {
			Floor floor = bean.getFloor()[f];
			floor.setArea((Float) foundationAreaSpinner[f].getValue());
			floor.setFoundationTypeIndex(foundationTypeCombo[f].getSelectedIndex());
			// Slab on Grade, index 4, saves foundation model 1, so the foundation level index
			// refers to that model's list.
			floor.setFoundationInsulationLevelModelUsed(FOUNDATION_LEVEL_MODELS[foundationTypeCombo[f].getSelectedIndex()]);
			floor.saveFoundationInsulationLevelIndex(foundationLevelCombo[f].getSelectedIndex());
			floor.setInsulationLevelIndex(floorLevelCombo[f].getSelectedIndex());
		}
		bean.setExtraFloorArea((Integer) extraAreaSpinner.getValue());

		for (int w = 0; w < 4; w++) {
			Wall wall = bean.getWall()[w];
			int type = wallConstructionCombo[w].getSelectedIndex();
			wall.setInsulationTypeIndex(type);
			wall.setInsulationLevelModelUsed(WALL_LEVEL_MODELS[type]);
			wall.saveInsulationLevelIndex(wallLevelCombo[w].getSelectedIndex());
			// The finish model is derived from the construction like the insulation model, before
			// its index is saved.
			wall.setExteriorFinishModelUsed(WALL_FINISH_MODELS[type]);
			wall.saveExteriorFinishIndex(wallFinishCombo[w].getSelectedIndex());
			wall.setWindows(readWindows(windowList[w]));
			wall.setWindowPresent(windowList[w].getComponentCount() > 0);
		}

		bean.setSecondHvacPresent(secondHvacCheck.isSelected());
		for (int h = 0; h < 2; h++) {
			Hvac hvac = bean.getHvac()[h];
			int type = heatingTypeCombo[h].getSelectedIndex();
			hvac.setHeatingEqTypeIndex(type);
			// Both dependent models come from the one heating type index, matching what
			// heatingTypeChanged shows.
			hvac.setHeatingFuelModelUsed(FUEL_MODELS[type]);
			hvac.saveHeatingFuelIndex(heatingFuelCombo[h].getSelectedIndex());
			hvac.setCoolingEqTypeModelUsed(COOLING_MODELS[type]);
			hvac.saveCoolingEqTypeIndex(coolingTypeCombo[h].getSelectedIndex());
			saveEfficiency(2 * h, hvac.getHeatingEfficiency());
			saveEfficiency(2 * h + 1, hvac.getCoolingEfficiency());
			for (int d = 0; d < 3; d++) {
				Duct duct = hvac.getDuct()[d];
				duct.setLocationIndex(ductLocationCombo[h][d].getSelectedIndex());
				// Duct 1's saved share is the remainder shown by its disabled spinner.
				duct.setAllocatedFraction((Integer) ductShareSpinner[h][d].getValue());
				duct.setInsulated(ductInsulatedCheck[h][d].isSelected());
				duct.setSealed(ductSealedCheck[h][d].isSelected());
			}
		}

		HotWater hotWater = bean.getDomesticHotWater();
		hotWater.setHeaterCategoryIndex(waterCategoryCombo.getSelectedIndex());
		// The category index doubles as the heater type model, as heaterCategoryChanged shows
		// HotWater.TYPE by category.
		hotWater.setHeaterTypeModelUsed(waterCategoryCombo.getSelectedIndex());
		hotWater.saveHeaterTypeIndex(waterTypeCombo.getSelectedIndex());
		hotWater.setPrimaryFuelIndex(waterFuelCombo.getSelectedIndex());
		saveEfficiency(4, hotWater.getEfficiency());

		SolarElectric solar = bean.getSolarElectric();
		solar.setEnabled(solarCheck.isSelected());
		solar.setOrientationIndex(solarOrientationCombo.getSelectedIndex());
		solar.setYearInstalled((Integer) solarYearSpinner.getValue());
		solar.setCapacityKWBase(capacityBasisRadio.isSelected());
		// Both the kW value and the panel count are kept whichever basis is selected.
		solar.setNumPanel((Integer) panelCountSpinner.getValue());

		// the typed values, read as when their fields lose the focus
		readRoofAbsorptance(null);
		// Static handler, so the panel is passed in.
		readSolarCapacity(this, null);
	}

	private void saveEfficiency(int e, EnergyEfficiency efficiency) {
		efficiency.setMfgYearBase(yearBasisRadio[e].isSelected());
		efficiency.setMfgYear((Integer) mfgYearSpinner[e].getValue());
		// readEnergyFactor looks up the bean's efficiency by slot itself, so the slot must match
		// the object passed in.
		readEnergyFactor(e);
	}

	/**
	 * Checks the bean as its assembly codes and the window / skylight summaries do.
	 *
	 * @return their messages, empty when every check passes
	 */
	public String validateInputs() {
		StringBuilder messages = new StringBuilder();
		// The second roof and second foundation are checked only when the bean marks them present,
		// which after save() matches the checkboxes; all four walls are always checked.
		for (int r = 0; r < (bean.isSecondRoofPresent() ? 2 : 1); r++) {
			Roof roof = bean.getRoof()[r];
			String part = "Roof / Attic " + (r + 1);
			// Each check runs separately, so one failing getter does not stop the others and all
			// messages are gathered.
			check(messages, part, roof::getRoofAssemblyCode);
			check(messages, part, roof::getCeilingAssemblyCode);
			// The summary is built only for what its constructor throws; the object is discarded.
			check(messages, part, () -> {
				if (roof.isSkylightPresent()) {
					new WindowSkylightSummary(roof.getSkylights(), false);
				}
			});
		}
		for (int f = 0; f < (bean.isSecondFloorPresent() ? 2 : 1); f++) {
			check(messages, "Foundation " + (f + 1), bean.getFloor()[f]::getFloorAssemblyCode);
		}
		for (int w = 0; w < 4; w++) {
			Wall wall = bean.getWall()[w];
			String part = WALL_SIDES[w] + " Wall";
			check(messages, part, wall::getWallAssemblyCode);
			check(messages, part, () -> {
				if (wall.isWindowPresent()) {
					new WindowSkylightSummary(wall.getWindows(), true);
				}
			});
		}
		return messages.toString();
	}

	/**
	 * Runs one check of a part of the form; the message of what it throws is added to the messages.
	 */
	private static void check(StringBuilder messages, String part, Runnable check) {
		try {
			check.run();
		} catch (Exception e) {
			Localizer.debugLog(part + ": " + e.getMessage());
			// Two failures give "Front Wall:", its message, a blank line, then "Back Wall:" and
			// its message.
			messages.append(messages.length() > 0 ? "\n\n" : "").append(part).append(":\n").append(e.getMessage());
		}
	}

	/**
	 * Saves and validates the form; when it passes, checks the DOE login and asks for the assessment type.
	 */
	private void validateAndAssess() {
		// Saving first makes validation see the widgets' current values.
		save();
		String messages = validateInputs();
		if (messages.length() > 0) {
			JOptionPane.showMessageDialog(this, messages, "Data Validation Error", JOptionPane.ERROR_MESSAGE);
			// Cleared so an earlier "valid" status does not stay shown after a failure.
			statusLabel.setText("");
			return;
		}
		AssessmentTypePanel assessmentPanel = new AssessmentTypePanel();
		// The dialog is shown only when the DOE login check passes, and assessmentType changes
		// only on OK.
		if (assessmentPanel.checkDoeLogin()
				&& JOptionPane.showConfirmDialog(this, assessmentPanel, "Assessment Type", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			assessmentType = assessmentPanel.getAssessmentType();
			statusLabel.setText("The inputs are valid. Assessment type: " + assessmentType);
		}
	}

	public String getAssessmentType() {
		return assessmentType;
	}

	private void addWindowPanel(JPanel list, WindowSkylight window, boolean isWindow) {
		// Numbered count plus one, so panels number 1, 2, 3 in order; only the last can be
		// removed, which keeps numbers contiguous.
		WindowPanel panel = new WindowPanel(isWindow, list.getComponentCount() + 1);
		panel.setWidth(window.getWidth());
		panel.setHeight(window.getHeight());
		panel.setGlazingIndex(window.getGlazingTypeIndex()); // sets the frame type list, so before the frame type
		panel.setFrameIndex(window.retrieveFrameTypeIndex());
		panel.setUValue(window.getUValue());
		panel.setShgc(window.getShgc());
		panel.setStandardSelected(window.isStandardConstruction());
		list.add(panel);
		list.revalidate();
	}

	/**
	 * An empty list is left as it is; repaint clears the area the removed panel leaves.
	 */
	private static void removeLastWindow(JPanel list) {
		if (list.getComponentCount() > 0) {
			list.remove(list.getComponentCount() - 1);
			list.revalidate();
			list.repaint();
		}
	}

	/**
	 * Every child must be a WindowPanel; the bean's window list is replaced by new objects built
	 * from the panels.
	 */
	private static ArrayList readWindows(JPanel list) {
		ArrayList windows = new ArrayList();
		for (Component component : list.getComponents()) {
			WindowPanel panel = (WindowPanel) component;
			WindowSkylight window = new WindowSkylight();
			window.setWidth(panel.getWindowWidth());
			window.setHeight(panel.getHeight2());
			window.setStandardConstruction(panel.isStandardSelected());
			window.setGlazingTypeIndex(panel.getGlazingIndex());
			window.setFrameTypeModelUsed(panel.getFrameTypeIndex());
			window.saveFrameTypeIndex(panel.getFrameIndex());
			window.setUValue(panel.getUValue());
			window.setShgc(panel.getShgc());
			windows.add(window);
		}
		return windows;
	}

	private boolean showCalculator(JPanel calculator, String title) {
		// True only for OK; Cancel or closing the dialog leaves the form and bean as they were.
		return JOptionPane.showConfirmDialog(this, calculator, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
	}

	private void roofConstructionChanged(int r) {
		// A new DefaultComboBoxModel selects its first item, so changing the construction resets
		// the chosen level.
		roofLevelCombo[r].setModel(new DefaultComboBoxModel(Roof.INSULATIONLEVELMODELS[ROOF_LEVEL_MODELS[roofConstructionCombo[r].getSelectedIndex()]]));
	}

	private void foundationTypeChanged(int f) {
		foundationLevelCombo[f].setModel(new DefaultComboBoxModel(Floor.FOUNDATIONINSULATIONLEVELMODELS[FOUNDATION_LEVEL_MODELS[foundationTypeCombo[f].getSelectedIndex()]]));
	}

	private void wallConstructionChanged(int w) {
		int type = wallConstructionCombo[w].getSelectedIndex();
		// Both lists are replaced, each reset to its first item.
		wallLevelCombo[w].setModel(new DefaultComboBoxModel(Wall.INSULATIONLEVELMODELS[WALL_LEVEL_MODELS[type]]));
		wallFinishCombo[w].setModel(new DefaultComboBoxModel(Wall.EXTERIORFINISHMODELS[WALL_FINISH_MODELS[type]]));
	}

	private void heatingTypeChanged(int h) {
		int type = heatingTypeCombo[h].getSelectedIndex();
		heatingFuelCombo[h].setModel(new DefaultComboBoxModel(Hvac.HEATINGFUELMODELS[FUEL_MODELS[type]]));
		// Changing the heating type resets both the fuel and the cooling type to the first of
		// their new lists.
		coolingTypeCombo[h].setModel(new DefaultComboBoxModel(Hvac.COOLINGEQMODELS[COOLING_MODELS[type]]));
	}

	private void efficiencyBasisChanged(int e) {
		mfgYearSpinner[e].setEnabled(yearBasisRadio[e].isSelected());
		energyFactorField[e].setEnabled(!yearBasisRadio[e].isSelected());
	}

	/**
	 * Duct 1 takes the share ducts 2 and 3 leave; each of those can take at most what the other leaves.
	 */
	private void ductsChanged(int h) {
		JSpinner[] spinners = ductShareSpinner[h];
		int second = (Integer) spinners[1].getValue();
		int third = (Integer) spinners[2].getValue();
		// Duct 2 at 30 and duct 3 at 50 give duct 1 20, and cap duct 2 at 50 and duct 3 at 70; max
		// keeps duct 1 from going below zero.
		spinners[0].setValue(Math.max(100 - second - third, 0));
		((SpinnerNumberModel) spinners[1].getModel()).setMaximum(100 - third);
		((SpinnerNumberModel) spinners[2].getModel()).setMaximum(100 - second);
	}

	private void showSplit() {
		// Shows the bean's fractions, so it changes only after the calculator writes them.
		splitLabel.setText("HVAC 1: " + bean.getHvac()[0].getAllocatedFraction() + "%   HVAC 2: " + bean.getHvac()[1].getAllocatedFraction() + "%");
	}

	private void showSection(JComponent section, JCheckBox check) {
		section.setVisible(check.isSelected());
		// Revalidating the whole form resizes the scrolled content as a section appears or hides.
		revalidate();
	}

	/**
	 * Reads a number typed in a field; what isn't one gives back the previous value. The field shows the value kept.
	 */
	private static float readFloat(JTextField field, float previous) {
		// Text "abc" with previous 0.7 returns 0.7 and the field shows "0.7"; " 0.85 " is trimmed
		// and read as 0.85.
		float value = previous;
		try {
			value = Float.parseFloat(field.getText().trim());
		} catch (NumberFormatException e) {
			Localizer.debugLog("Not a number: " + field.getText());
		}
		field.setText(String.valueOf(value));
		return value;
	}

	/**
	 * Slot 4 is hot water; otherwise e/2 picks the system and e%2 heating or cooling, so slot 3 is
	 * HVAC 2 cooling.
	 */
	private EnergyEfficiency efficiency(int e) {
		if (e == 4) {
			return bean.getDomesticHotWater().getEfficiency();
		}
		Hvac hvac = bean.getHvac()[e / 2];
		return e % 2 == 0 ? hvac.getHeatingEfficiency() : hvac.getCoolingEfficiency();
	}

	private void readEnergyFactor(int e) {
		efficiency(e).setEnergyFactor(readFloat(energyFactorField[e], efficiency(e).getEnergyFactor()));
	}

	// House shape: the exposed walls are asked for town houses only
	void houseShapeChanged(ActionEvent evt) {
		// Index 1 is Town House.
		townHouseWallCombo.setEnabled(shapeCombo.getSelectedIndex() == 1);
	}

	// Floor to ceiling height calculator
	void calculateCeilingHeight(ActionEvent evt) {
		BuildingDetails building = bean.getBuilding();
		// On OK the height list goes straight into the bean; only the average goes to the spinner,
		// which save() writes later.
		FloorHeightPanel calculator = new FloorHeightPanel(building.getFloorWiseCeilingHeight());
		if (showCalculator(calculator, "Interior Floor to Ceiling Height")) {
			heightSpinner.setValue(calculator.getAverageHeight());
			building.setFloorWiseCeilingHeight(calculator.getHeightValues());
		}
	}

	// Conditioned floor area calculator
	void calculateConditionedArea(ActionEvent evt) {
		BuildingDetails building = bean.getBuilding();
		// The section and floor lists are written into the bean on OK, the total into the spinner.
		FloorAreaPanel calculator = new FloorAreaPanel(building.getConditionedFloorAreaSections(), building.getConditionedFloorAreaFloors());
		if (showCalculator(calculator, "Conditioned Floor Area")) {
			conditionedAreaSpinner.setValue(calculator.calculateTotal());
			building.setConditionedFloorAreaSections(calculator.getAreas());
			building.setConditionedFloorAreaFloors(calculator.getFloors());
		}
	}

	void firstRoofConstructionChanged(ActionEvent evt) {
		roofConstructionChanged(0);
	}

	void addSkylightToFirstRoof(ActionEvent evt) {
		addWindowPanel(skylightList[0], new WindowSkylight(), false);
	}

	void removeSkylightFromFirstRoof(ActionEvent evt) {
		removeLastWindow(skylightList[0]);
	}

	void secondRoofConstructionChanged(ActionEvent evt) {
		roofConstructionChanged(1);
	}

	void addSkylightToSecondRoof(ActionEvent evt) {
		addWindowPanel(skylightList[1], new WindowSkylight(), false);
	}

	void removeSkylightFromSecondRoof(ActionEvent evt) {
		removeLastWindow(skylightList[1]);
	}

	void firstFoundationTypeChanged(ActionEvent evt) {
		foundationTypeChanged(0);
	}

	void secondFoundationTypeChanged(ActionEvent evt) {
		foundationTypeChanged(1);
	}

	// Area of the other foundations calculator
	void calculateOtherFoundationsArea(ActionEvent evt) {
		// The area list goes into the bean on OK, its total into the spinner.
		FoundationAreaPanel calculator = new FoundationAreaPanel(bean.getExtraFloorAreaList());
		if (showCalculator(calculator, "Area of Other Foundations")) {
			extraAreaSpinner.setValue(calculator.getTotalArea());
			bean.setExtraFloorAreaList(calculator.getAreaValues());
		}
	}

	void frontWallConstructionChanged(ActionEvent evt) {
		wallConstructionChanged(0);
	}

	void addWindowToFrontWall(ActionEvent evt) {
		addWindowPanel(windowList[0], new WindowSkylight(), true);
	}

	void removeWindowFromFrontWall(ActionEvent evt) {
		removeLastWindow(windowList[0]);
	}

	void backWallConstructionChanged(ActionEvent evt) {
		wallConstructionChanged(1);
	}

	void addWindowToBackWall(ActionEvent evt) {
		addWindowPanel(windowList[1], new WindowSkylight(), true);
	}

	void removeWindowFromBackWall(ActionEvent evt) {
		removeLastWindow(windowList[1]);
	}

	void rightWallConstructionChanged(ActionEvent evt) {
		wallConstructionChanged(2);
	}

	void addWindowToRightWall(ActionEvent evt) {
		addWindowPanel(windowList[2], new WindowSkylight(), true);
	}

	void removeWindowFromRightWall(ActionEvent evt) {
		removeLastWindow(windowList[2]);
	}

	void leftWallConstructionChanged(ActionEvent evt) {
		wallConstructionChanged(3);
	}

	void addWindowToLeftWall(ActionEvent evt) {
		addWindowPanel(windowList[3], new WindowSkylight(), true);
	}

	void removeWindowFromLeftWall(ActionEvent evt) {
		removeLastWindow(windowList[3]);
	}

	void firstHeatingTypeChanged(ActionEvent evt) {
		heatingTypeChanged(0);
	}

	void secondHeatingTypeChanged(ActionEvent evt) {
		heatingTypeChanged(1);
	}

	// Distribution between the two HVAC systems calculator (slider first: moving it clears the areas)
	void calculateHvacDistribution(ActionEvent evt) {
		Hvac[] hvac = bean.getHvac();
		HvacDistributionPanel calculator = new HvacDistributionPanel();
		calculator.setHvacDistributionSliderValue(hvac[0].getAllocatedFraction());
		calculator.setHvac1AreaCovered(hvac[0].getAreaCovered());
		calculator.setHvac2AreaCovered(hvac[1].getAreaCovered());
		if (showCalculator(calculator, "HVAC Distribution")) {
			// A share of 60 gives HVAC 1 60% and HVAC 2 40%; the two always sum to 100.
			int share = calculator.getHvacDistributionPercentage();
			hvac[0].setAllocatedFraction(share);
			hvac[1].setAllocatedFraction(100 - share);
			hvac[0].setAreaCovered(calculator.getHvac1AreaCovered());
			hvac[1].setAreaCovered(calculator.getHvac2AreaCovered());
			showSplit();
		}
	}

	// Hot water heater category: the heater types of that category
	void heaterCategoryChanged(ActionEvent evt) {
		// The new model selects its first heater type.
		waterTypeCombo.setModel(new DefaultComboBoxModel(HotWater.TYPE[waterCategoryCombo.getSelectedIndex()]));
	}

	// Validate button
	static void validateButtonPressed(AreaInputPanel panel, ActionEvent evt) {
		panel.validateAndAssess();
	}

	void firstHeatingEfficiencyBasisChanged(ChangeEvent evt) {
		efficiencyBasisChanged(0);
	}

	void firstCoolingEfficiencyBasisChanged(ChangeEvent evt) {
		efficiencyBasisChanged(1);
	}

	void firstHvacDuctSharesChanged(ChangeEvent evt) {
		ductsChanged(0);
	}

	void secondHeatingEfficiencyBasisChanged(ChangeEvent evt) {
		efficiencyBasisChanged(2);
	}

	void secondCoolingEfficiencyBasisChanged(ChangeEvent evt) {
		efficiencyBasisChanged(3);
	}

	void secondHvacDuctSharesChanged(ChangeEvent evt) {
		ductsChanged(1);
	}

	void waterEfficiencyBasisChanged(ChangeEvent evt) {
		efficiencyBasisChanged(4);
	}

	// Solar capacity given in kW or as a number of panels
	static void solarCapacityBasisChanged(AreaInputPanel panel, ChangeEvent evt) {
		// Exactly one of the kW field and the panel count is editable, following the kW radio.
		panel.dcCapacityField.setEnabled(panel.capacityBasisRadio.isSelected());
		panel.panelCountSpinner.setEnabled(!panel.capacityBasisRadio.isSelected());
	}

	void readRoofAbsorptance(FocusEvent evt) {
		for (int r = 0; r < 2; r++) {
			Roof roof = bean.getRoof()[r];
			// Both roofs are read each time, including a hidden second roof.
			roof.setRoofAbsorptance(readFloat(absorptanceField[r], roof.getRoofAbsorptance()));
		}
	}

	void readFirstHvacEfficiencies(FocusEvent evt) {
		// Heating and cooling of a system are read together, whichever field lost the focus.
		readEnergyFactor(0);
		readEnergyFactor(1);
	}

	void readSecondHvacEfficiencies(FocusEvent evt) {
		readEnergyFactor(2);
		readEnergyFactor(3);
	}

	void readWaterEfficiency(FocusEvent evt) {
		readEnergyFactor(4);
	}

	static void readSolarCapacity(AreaInputPanel panel, FocusEvent evt) {
		SolarElectric solar = panel.bean.getSolarElectric();
		// A value that is not a number keeps the bean's current capacity.
		solar.setDcCapacity(readFloat(panel.dcCapacityField, solar.getDcCapacity()));
	}

	// Blower door test: the measured air leakage, else whether air sealing is present
	void blowerDoorTestChanged(ItemEvent evt) {
		airLeakageSpinner.setEnabled(blowerDoorCheck.isSelected());
		// Measured leakage and the air sealing flag are editable in turn, never both.
		airSealingCheck.setEnabled(!blowerDoorCheck.isSelected());
	}

	void secondRoofPresentChanged(ItemEvent evt) {
		showSection(roofPanel[1], secondRoofCheck);
	}

	void secondFoundationPresentChanged(ItemEvent evt) {
		showSection(floorPanel[1], secondFloorCheck);
	}

	void secondHvacPresentChanged(ItemEvent evt) {
		showSection(hvacPanel[1], secondHvacCheck);
	}

	static void solarPresentChanged(AreaInputPanel panel, ItemEvent evt) {
		panel.showSection(panel.solarPanel, panel.solarCheck);
	}

	// The DOE credentials the login check uses
	void openDoeLogin(MouseEvent evt) {
		// Shows the login prompt of the main frame, passing null.
		Main.frame.promptDoeLogin(null);
	}
}
