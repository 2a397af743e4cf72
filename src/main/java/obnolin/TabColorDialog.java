/*
 * A non-modal dialog with two sections. One is a table listing the template's incomplete panels,
 * filled when the user asks for it. The other holds foreground and background color choosers for
 * the tabs of completed sections. Small listener classes forward button, check box, hierarchy and
 * mouse events to its package-private handlers. OK stores both colors and the keep-open flag in
 * the template info and hides the dialog. Cancel only hides it, so any chooser changes are
 * dropped.
 */
package obnolin;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

public class TabColorDialog extends JDialog {

	private JPanel rootPanel;
	private JPanel buttonPanel;
	private JTabbedPane colorTabs;
	private JColorChooser foregroundChooser;
	private JColorChooser backgroundChooser;
	private JButton cancelButton;
	private JButton okButton;
	private JCheckBox defaultBgCheckBox;
	private JPanel centerPanel;
	private JTabbedPane sectionTabs;
	private JPanel incompletePanel;
	private JPanel generateRow;
	private JButton generateButton;
	private JPanel generateNotePanel;
	private JLabel generateNote;
	private JPanel tablePanel;
	private JScrollPane tableScroll;
	private JTable incompleteTable;
	private JPanel completedTabPanel;
	private JPanel completedNoteRow;
	private JLabel completedNote;
	private JPanel foregroundPanel;
	private JPanel foregroundSpacer;
	private JPanel backgroundPanel;
	private JPanel defaultBgRow;
	private JPanel backgroundNotePanel;
	private JLabel backgroundNote;
	private JPanel buttonRow;
	private JPanel keepOpenRow;
	private JCheckBox keepOpenCheckBox;
	
	
	/**
	 * Package-visible so TableClickListener can read the menu, item and panel names of the clicked
	 * row.
	 */
	DefaultTableModel tableModel;

	public TabColorDialog(Color initialForegroundColor, Color initialBackgroundColor, boolean keeplisterOpen) {
		super(Main.frame, Localizer.translate("Incomplete_Sections", Localizer.bundle));		
		// Order matters: the model must exist before initComponents puts it on the table, and
		// configureTable needs the built table for its listener, renderer and key bindings.
		initTableModel();
		initComponents();
		configureTable();
		foregroundChooser.setColor(initialForegroundColor);
		// A null background means "use the default tab color". Checking the box fires the change
		// listener, which disables the background chooser and leaves it at its own default color.
		if (initialBackgroundColor == null)
			defaultBgCheckBox.setSelected(true);
		else
			backgroundChooser.setColor(initialBackgroundColor);
		// Overrides the checked default set in initComponents.
		keepOpenCheckBox.setSelected(keeplisterOpen);
		
		AbstractColorChooserPanel fgChooserPanels[] = foregroundChooser.getChooserPanels();
		AbstractColorChooserPanel bgChooserPanels[] = backgroundChooser.getChooserPanels();
		
		// Removes the chooser tabs named HSV, HSL, CMYK or RGB from each chooser; any panel with
		// another display name stays.
		for (AbstractColorChooserPanel chooserPanel : fgChooserPanels) {
			String clazz = chooserPanel.getDisplayName();
			switch (clazz) {
            case "HSV":  foregroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "HSL":  foregroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "CMYK":   foregroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "RGB":   foregroundChooser.removeChooserPanel(chooserPanel);
                     break;
			}
		}
		
		for (AbstractColorChooserPanel chooserPanel : bgChooserPanels) {
			String clazz = chooserPanel.getDisplayName();
			switch (clazz) {
            case "HSV":  backgroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "HSL":  backgroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "CMYK":   backgroundChooser.removeChooserPanel(chooserPanel);
                     break;
            case "RGB":   backgroundChooser.removeChooserPanel(chooserPanel);
                     break;
			}
		}
		
		// An empty panel replaces the built-in preview. Each chooser gets its own instance because
		// a Swing component can have only one parent.
		JPanel previewPanel = new JPanel();
		foregroundChooser.setPreviewPanel(previewPanel);
		previewPanel = new JPanel();
		backgroundChooser.setPreviewPanel(previewPanel);
		
		// Off macOS the background tab is removed and the foreground tab is renamed.
		// getBackgroundColor still reads the hidden chooser and check box, so OK stores whatever
		// background the constructor set.
		if (!MainFrame.macOs) {
			completedNote.setText("Please save and reopen inspection for this change to take effect.");
			colorTabs.setTitleAt(0, "Choose Color");
			colorTabs.remove(1);
		}
			
		
		if (MainFrame.largeIcons) {
			// Replaces the 22-pixel row height set in initComponents.
			incompleteTable.setRowHeight(30);
		}	
		
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers on the screen using the size that pack() gave the dialog in initComponents.
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
		// Non-modal, so the constructor returns right away and the main window stays usable while
		// the dialog is open.
		setModal(false);
		setVisible(true);
	}
	
	public Color getForegroundColor() {
		return foregroundChooser.getColor();
	}
	
	/**
	 * Null stands for the default tab color, matching the null the constructor accepts.
	 */
	public Color getBackgroundColor() {
		if (defaultBgCheckBox.isSelected())
			return null;
		else
			return backgroundChooser.getColor();
	}

	private void initComponents() {
		rootPanel = new JPanel();
		centerPanel = new JPanel();
		sectionTabs = new JTabbedPane();
		incompletePanel = new JPanel();
		generateRow = new JPanel();
		generateButton = new JButton();
		generateNotePanel = new JPanel();
		generateNote = new JLabel();
		tablePanel = new JPanel();
		tableScroll = new JScrollPane();
		incompleteTable = new JTable();
		completedTabPanel = new JPanel();
		completedNoteRow = new JPanel();
		completedNote = new JLabel();
		colorTabs = new JTabbedPane();
		foregroundPanel = new JPanel();
		foregroundSpacer = new JPanel();
		foregroundChooser = new JColorChooser();
		backgroundPanel = new JPanel();
		defaultBgRow = new JPanel();
		defaultBgCheckBox = new JCheckBox();
		backgroundNotePanel = new JPanel();
		backgroundNote = new JLabel();
		backgroundChooser = new JColorChooser();
		buttonPanel = new JPanel();
		keepOpenRow = new JPanel();
		keepOpenCheckBox = new JCheckBox();
		buttonRow = new JPanel();
		cancelButton = new JButton();
		okButton = new JButton();

		//======== this ========
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.LINE_AXIS));

		//======== rootPanel ========
		rootPanel.addHierarchyListener(new ResizeOnHierarchyListener(this));
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));

		//======== centerPanel ========
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.LINE_AXIS));

		//======== sectionTabs ========
		if (MainFrame.macOs)
			sectionTabs.setTabPlacement(SwingConstants.TOP);
		else
			sectionTabs.setTabPlacement(SwingConstants.LEFT);
		
		sectionTabs.setName("");

		//======== incompletePanel ========
		incompletePanel.setLayout(new BoxLayout(incompletePanel, BoxLayout.Y_AXIS));

		//======== generateRow ========
		generateRow.setLayout(new BoxLayout(generateRow, BoxLayout.LINE_AXIS));

		//---- generateButton ----
		generateButton.setText("Generate List");
		generateButton.addActionListener(new GenerateListListener(this));
		generateRow.add(generateButton);
		incompletePanel.add(generateRow);

		//======== generateNotePanel ========
		generateNotePanel.setLayout(new BoxLayout(generateNotePanel, BoxLayout.LINE_AXIS));

		//---- generateNote ----
		generateNote.setText("If more than 5 panels are found to be incomplete within a section, only the section name is displayed.");
		generateNotePanel.add(generateNote);
		incompletePanel.add(generateNotePanel);

		//======== tablePanel ========
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.LINE_AXIS));

		//======== tableScroll ========
		{

			//---- incompleteTable ----
			incompleteTable.setModel(tableModel);
			incompleteTable.setRowHeight(22);
			incompleteTable.setRowSelectionAllowed(false);
			incompleteTable.setShowHorizontalLines(false);
			incompleteTable.setShowVerticalLines(false);
			tableScroll.setViewportView(incompleteTable);
		}
		tablePanel.add(tableScroll);
		incompletePanel.add(tablePanel);
		sectionTabs.addTab("List Incomplete Sections", incompletePanel);

		//======== completedTabPanel ========
		completedTabPanel.setLayout(new BoxLayout(completedTabPanel, BoxLayout.Y_AXIS));

		//======== completedNoteRow ========
		completedNoteRow.setLayout(new BoxLayout(completedNoteRow, BoxLayout.LINE_AXIS));

		//---- completedNote ----
		completedNote.setText("Please save and reopen inspection for these changes to take effect.");
		completedNoteRow.add(completedNote);
		completedTabPanel.add(completedNoteRow);

		//======== foregroundPanel ========
		foregroundPanel.setLayout(new BoxLayout(foregroundPanel, BoxLayout.Y_AXIS));

		//---- foregroundSpacer ----
		foregroundPanel.add(foregroundSpacer);

		//---- foregroundChooser ----
		foregroundPanel.add(foregroundChooser);
		colorTabs.addTab("Foreground Color", foregroundPanel);

		//======== backgroundPanel ========
		backgroundPanel.setLayout(new BoxLayout(backgroundPanel, BoxLayout.Y_AXIS));

		//---- defaultBgCheckBox ----
		defaultBgCheckBox.setText("Default Tab Color");
		// A check box fires change events on rollover and press as well as on toggle. The handler
		// sets enabled from the current selection, so repeated calls are harmless.
		defaultBgCheckBox.addChangeListener(new DefaultBgToggleListener(this));
		defaultBgRow.add(defaultBgCheckBox);
		backgroundPanel.add(defaultBgRow);

		//---- backgroundNote ----
		backgroundNote.setText("<html><center>Tab background color will not match exactly with the selected color.<br>It will appear as a lighter shade of the selected color.</center><html>");
		backgroundNotePanel.add(backgroundNote);
		backgroundPanel.add(backgroundNotePanel);
		backgroundPanel.add(backgroundChooser);
		colorTabs.addTab("Background Color", backgroundPanel);
		completedTabPanel.add(colorTabs);
		sectionTabs.addTab("Completed Sections Tab Color", completedTabPanel);
		centerPanel.add(sectionTabs);
		rootPanel.add(centerPanel);

		//======== buttonPanel ========
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));

		//======== keepOpenRow ========
		keepOpenRow.setLayout(new FlowLayout(FlowLayout.LEFT));

		//---- keepOpenCheckBox ----
		keepOpenCheckBox.setSelected(true);
		keepOpenCheckBox.setText("Keep this pop-up open (click OK/Cancel to close)");
		keepOpenCheckBox.addChangeListener(new KeepOpenToggleListener(this));
		keepOpenRow.add(keepOpenCheckBox);
		buttonPanel.add(keepOpenRow);

		//======== buttonRow ========
		buttonRow.setLayout(new FlowLayout(FlowLayout.RIGHT));

		//---- cancelButton ----
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelListener(this));
		buttonRow.add(cancelButton);

		//---- okButton ----
		okButton.setText("OK");
		okButton.addActionListener(new OkListener(this));
		buttonRow.add(okButton);
		buttonPanel.add(buttonRow);
		rootPanel.add(buttonPanel);
		contentPane.add(rootPanel);
		// pack() sets the dialog's size here; the constructor centers it afterwards.
		pack();
	}

	private void initTableModel() {
		tableModel = new IncompleteTableModel(this);
		
	}
	
	private void configureTable() {
		// Set up table
				tableModel.addColumn("Menu");
				tableModel.addColumn("Item");
				tableModel.addColumn("Panel");
				tableModel.addColumn("Take me there");
				
				incompleteTable.addMouseListener(new TableClickListener(this));
				
				incompleteTable.getColumnModel().getColumn(3).setCellRenderer(new ArrowCellRenderer());
				
				KeyStroke escKey = KeyStroke.getKeyStroke("TAB");
		        KeyStroke leftKey = KeyStroke.getKeyStroke("LEFT");
		        KeyStroke rightKey = KeyStroke.getKeyStroke("RIGHT");			       
		        			        
		        // Looks up the action names bound to Tab, Left and Right while focus is inside the
		        // table. Rebinding those names in the table's own action map to a no-op disables
		        // the keys there.
		        Object escActionKey = incompleteTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(escKey);
		        Object leftActionKey = incompleteTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(leftKey);
		        Object rightActionKey = incompleteTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(rightKey);
		        
		        
		        IgnoreKeyAction escAction = new IgnoreKeyAction(this);
		        
		        
		        incompleteTable.getActionMap().put(escActionKey, escAction);
		        incompleteTable.getActionMap().put(leftActionKey, escAction);
		        incompleteTable.getActionMap().put(rightActionKey, escAction);
		

	}
	
	/**
	 * Called after a "take me there" click; the dialog is hidden only when keep-open is unchecked.
	 */
	final void closeUnlessKeepOpen() {
		if (!keepOpenCheckBox.isSelected())
			this.setVisible(false);
	}

	/**
	 * The background chooser is disabled while the default color is selected, because its value
	 * would be ignored.
	 */
	void onDefaultBgToggled(ChangeEvent e) {
		if (defaultBgCheckBox.isSelected())
			backgroundChooser.setEnabled(false);
		else
			backgroundChooser.setEnabled(true);
	}

	void onKeepOpenToggled(ChangeEvent e) {
		
	}

	void onGenerateList(ActionEvent e) {
		// Clears earlier rows first, so each click starts from an empty table before the template
		// info lists the incomplete panels.
		tableModel.setRowCount(0);
		MainFrame.templateInfo.listIncompletePanels(tableModel);		
	}

	void makeDialogResizable(HierarchyEvent e) {
		// Walks up from this dialog to the nearest enclosing window and turns on resizing only if
		// that window is a Dialog that isn't resizable yet.
		Window window = SwingUtilities.getWindowAncestor(this);
	    if (window instanceof Dialog) {
	        Dialog dialog = (Dialog)window;
	        if (!dialog.isResizable()) {
	            dialog.setResizable(true);
	        }
	    }		
	}


	void onCancel(ActionEvent e) {
		// Hides without writing anything to the template info, so the colors last stored stay in
		// effect.
		this.setVisible(false);		
	}

	final void onOk(ActionEvent e) {
		MainFrame.templateInfo.setCompletedTabForegroundColor(getForegroundColor());
		MainFrame.templateInfo.setCompletedTabBackgroundColor(getBackgroundColor());
		// Stores the current check box state, so the flag passed to the next constructor reflects
		// this choice.
		MainFrame.templateInfo.setKeepIncompleteSectionsPopupOpen(keepOpenCheckBox.isSelected());
		this.setVisible(false);
	}
	
}
