/*
 * Builds and runs the application's main window. On construction it loads the company record and
 * the language, extracts the default template, and lays out a card panel, menus and a toolbar
 * whose listeners call back into the public handler methods here. Shared state lives in static
 * fields that other classes read and the handlers change: the template under three aliases, the
 * company record, the card layout, and paths such as currentFile, importPath and tabbedPanesPath.
 * Inspections and templates are stored as zip archives: saving writes XML parts into the working
 * folder and zips its files, and opening extracts an archive and restores each part into the
 * panels by section name. File choosers run on the JavaFX thread while the frame is disabled, and
 * work arriving from other threads is moved onto the event thread before it touches Swing; the
 * other handlers open settings dialogs through showDialog and write accepted values back to the
 * company record, or post forms to web services.
 */
package obnolin;

import com.lowagie.text.Paragraph;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * The main window: the menus, the toolbar and the cards that show the client
 * page, the sections of the template and the photo pages.
 */
public class MainFrame extends JFrame {

	//The template being filled; colorFormatter and f are other names for it
	public static TemplateInfo templateInfo;
	public static TemplateInfo colorFormatter;
	public static TemplateInfo f;
	//The company record; fontSettings is another name for it
	public static CompanyInfo companyInfo;
	public static CompanyInfo fontSettings;
	public static String companyInfoFileName = "CompanyInfo.enc";

	/**
	 * Base folder for Client Data, the Data/ templates and saved .tpz archives; paths are built
	 * from it by plain string concatenation with "/".
	 */
	public static String appDirectory = ".";
	/**
	 * Selects the 48x48 rather than the 24x24 icon folder in icon(); it is read each time an icon
	 * is made, so a later change only affects icons created after it.
	 */
	public static boolean largeIcons = false;
	public static boolean macOs = false;
	public static boolean showPhotos = false;

	public static JMenuBar menuBar;
	/**
	 * Holds every page of the window as a card, switched by name through cardLayout: "1" is the
	 * contact panel, "3" the client fields, the photo pages use their component name and section
	 * panes their pane id.
	 */
	public static JPanel cardPanel;
	public static CardLayout cardLayout;
	public static Dimension screenSize;

	public static ReportDesignerBean coverDesign;
	public static boolean coverDesignPending = false;

	//Next menu number, next comment panel id and next material panel id
	public static Integer defaultDelay;
	public static int mediumDelay;
	public static int longDelay;
	/**
	 * Written as the version on client records imported from an order in importIsnClients.
	 */
	public static int buildNumber = 53;

	/**
	 * Data/ path of the template archive last opened or saved; openTemplate and saveTemplate
	 * update it, and the constructor starts it from the company record's default template name.
	 */
	public static String defaultTemplatePath;
	/**
	 * File that a save with no event writes to without asking; set only after a successful write
	 * or an import, and onWindowClose reads null here as a save that was not made.
	 */
	public static File currentFile;
	/**
	 * Folder an inspection archive was extracted into; importTemplate reads every part from here
	 * and copies its files into the working folder.
	 */
	public static String importPath;
	/**
	 * Path of the extracted .tpl of the current template; its parent folder is where applyTables
	 * and the cover designer files are loaded from.
	 */
	public static String tabbedPanesPath;
	//True while (and after) an inspection is read from a file
	public static boolean autoSave = false;
	/**
	 * Set true when an inspection is saved or imported, and false when a template is opened,
	 * before that template replaces the current one.
	 */
	public static boolean clientDataLoaded = false;
	//The ISN order the inspection came from
	public static String lastPath = "";

	//Report page state
	public static boolean sendingReport = false;
	public static boolean active = false;
	public static boolean dialogShown = false;
	public static int minWidth;
	public static int numPagesAfterCover;
	public static int openDialogs;

	public static ContactPanel contactPanel;
	public static ContractEditorPanel contractEditorPanel;
	//The photo pages
	public static JTabbedPane glossaryData;

	/**
	 * Inspection file last set through setFile or setInspectionFile; importTemplate copies it into
	 * currentFile, so a later save with no event writes back to it.
	 */
	public File file;
	public File backupFile;
	/**
	 * Filled in buildToolBar with the client-page entries; documentPopup below with the document
	 * entries.
	 */
	public JPopupMenu clientPopupMenu;
	public JPopupMenu documentPopup;
	public AbstractButton hzfButton;
	public AbstractButton cutButton2;
	public AbstractButton copyButton;
	public AbstractButton pasteButton;
	public JToggleButton editCommentsToggle;

	/**
	 * The look-and-feel fonts as first seen by setFontSize, keyed like UIManager; every later size
	 * is computed from these, so repeated changes do not compound.
	 */
	private static HashMap baseFonts;
	/**
	 * One shared listener, added by addText to every menu item next to the item's own action.
	 */
	private static final ActionCommandLogger commandLogger = new ActionCommandLogger();

	public MainFrame() throws Exception {
		super("Home Inspector Pro");
		// Registers this frame under Main's three fields first, so panels built below can already
		// reach it through Main.
		Main.frame = Main.mainFrame = Main.obnoLin = this;
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The working folder and Client Data folder are created before anything is extracted or
		// saved into them; mkdirs does nothing when they already exist.
		new File(Main.tempDirectory).mkdirs();
		new File(appDirectory + "/Client Data").mkdirs();

		// The company record comes first: it holds the default template name and, as
		// selectLanguage shows, the program language, and every translated label below needs the
		// language loaded.
		companyInfo = fontSettings = CompanyInfo.load();
		Localizer.loadLanguage();

		defaultTemplatePath = appDirectory + "/Data/" + companyInfo.getDefaultTemplateName();
		// A missing or unreadable default template still yields an empty TemplateInfo, so
		// templateInfo is never null after this line; on success readTemplate has also set
		// tabbedPanesPath.
		setTemplate(readTemplate(new File(defaultTemplatePath)));

		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		contactPanel = new ContactPanel();
		// Card keys: handleMenuItem and other code switch pages by these names, so renaming one
		// breaks every place that shows that page.
		cardPanel.add(contactPanel, "1");
		cardPanel.add(new ClientFields(), "3");
		glossaryData = new PhotoTabbedPane();
		cardPanel.add(glossaryData, glossaryData.getName());
		// Built once and reused by every Contract dialog, so its content lasts between openings.
		contractEditorPanel = new ContractEditorPanel();

		menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		// Adds the File, Edit, Settings and Internet menus; Help is added later.
		buildMenus();

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buildToolBar(), BorderLayout.NORTH);
		getContentPane().add(cardPanel, BorderLayout.CENTER);

		// The template is opened only once the menu bar and card panel are in place, and Help is
		// added after it, so Help stays after any menus the template adds.
		templateInfo.openTemplateInfo();
		// Null when no .tpl was extracted; the empty template then has no folder to load tables or
		// a cover design from.
		if (tabbedPanesPath != null) {
			TemplatePanel.applyTables(new File(tabbedPanesPath).getParent());
			com.obnolin.reportdesigner.border.CoverDesignerFiles.loadFiles(new File(tabbedPanesPath).getParent());
		}
		menuBar.add(buildHelpMenu());

		addWindowListener(new InspectionWindowCloseListener(this));
		addFocusListener(new EmptyFocusListener(this));
		companyInfo.apply();
		// The window starts at the full screen size measured at the top of the constructor.
		setSize(screenSize);
	}

	/**
	 * Makes the given template the one being filled, under all its names.
	 */
	static void setTemplate(TemplateInfo template) {
		// All three aliases must change together; code reading colorFormatter or f would otherwise
		// still see the old template.
		templateInfo = colorFormatter = f = template;
	}

	/**
	 * Reads the template of a .tpz file, extracted into the working folder.
	 * An empty template when the file is missing or damaged.
	 */
	static TemplateInfo readTemplate(File tpz) {
		String name = tpz.getName();
		// Extracts into a working subfolder named after the archive without its last extension:
		// "Home.tpz" gives Home, "a.b.tpz" gives a.b, and a name without a dot is used whole.
		File dir = new File(Main.tempDirectory + "/" + (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name));
		dir.mkdirs();
		TemplateInfo template = null;
		// Try-with-resources closes the stream even when an entry fails; any exception, a missing
		// file included, is only logged and falls through to the empty template.
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(tpz))) {
			File tpl = null;
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dir, entry.getName());
				// Directory entries are skipped, since folders are made from file paths instead,
				// and so is any entry whose canonical path would not lie inside dir, for example
				// one named ../x.tpl.
				if (entry.isDirectory() || !out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					continue;
				}
				out.getParentFile().mkdirs();
				try (FileOutputStream fos = new FileOutputStream(out)) {
					zis.transferTo(fos);
				}
				// When the archive has several .tpl entries, the last one read wins.
				if (entry.getName().endsWith(".tpl")) {
					tpl = out;
				}
			}
			if (tpl != null) {
				// Set before parsing, so the path names the extracted file even if readXml then
				// fails.
				tabbedPanesPath = tpl.getPath();
				template = (TemplateInfo) TemplatePanel.readXml(tpl);
			}
		} catch (Exception e) {
			Localizer.debugLog("Could not read the template " + tpz + ": " + e);
		}
		return template != null ? template : new TemplateInfo();
	}

	private void buildMenus() {
		JMenu fileMenu = new JMenu(Localizer.translate("File", Localizer.STYLE_PLAIN));
		// Open and Merge share one listener class; openClient tells them apart by the action
		// command, which for a JMenuItem defaults to its translated text.
		addItem(fileMenu, "Open_Inspection", new InspectionWindowActionOpenClient(this));
		addItem(fileMenu, "Save_Inspection", new InspectionWindowActionSave(this));
		addItem(fileMenu, "Merge_Inspection", new InspectionWindowActionOpenClient(this));
		fileMenu.addSeparator();
		addItem(fileMenu, "Open_Template", new InspectionWindowActionOpenTemplate(this));
		addItem(fileMenu, "Save_Template", new InspectionWindowActionSaveTemplate(this));
		addItem(fileMenu, "Edit_Template", new EditTemplateListener(this));
		fileMenu.addSeparator();
		addItem(fileMenu, "Print_Report", new PrintReportListener(this));
		addItem(fileMenu, "Show_Report", new ShowReportListener(this));
		fileMenu.addSeparator();
		addItem(fileMenu, "Exit", new InspectionWindowActionClose(this));
		menuBar.add(fileMenu);

		JMenu editMenu = new JMenu(Localizer.translate("Edit", Localizer.STYLE_PLAIN));
		TransferActionListener transfer = new TransferActionListener();
		cutButton2 = addItem(editMenu, "Cut", transfer);
		// Each edit item's action command is set to the name of TransferHandler's matching action,
		// so the single shared TransferActionListener can tell cut, copy and paste apart.
		cutButton2.setActionCommand((String) TransferHandler.getCutAction().getValue(javax.swing.Action.NAME));
		copyButton = addItem(editMenu, "Copy", transfer);
		copyButton.setActionCommand((String) TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME));
		pasteButton = addItem(editMenu, "Paste", transfer);
		pasteButton.setActionCommand((String) TransferHandler.getPasteAction().getValue(javax.swing.Action.NAME));
		editMenu.addSeparator();
		addItem(editMenu, "Refresh", new InspectionWindowActionRefresh(this));
		menuBar.add(editMenu);

		JMenu settingsMenu = new JMenu(Localizer.translate("Settings", Localizer.STYLE_PLAIN));
		// The item's name "1" is the contact panel's card key, the key handleMenuItem reads from
		// an item's name.
		addItem(settingsMenu, "Company_Information", new ThreadedActionListener(this)).setName("1");
		addItem(settingsMenu, "Report_Settings", new ReportSettingsListener(this));
		addItem(settingsMenu, "Section_Colors", new SectionColorsListener(this));
		addItem(settingsMenu, "Item_Description_Settings", new ItemDescriptionSettingsListener(this));
		addItem(settingsMenu, "Edit_Ratings", new EditRatingsListener(this));
		addItem(settingsMenu, "Stationery", new StationeryLoaderListener(this));
		addItem(settingsMenu, "Cover_Designer", new DesignerListener(this));
		addItem(settingsMenu, "Company_Logo", new AddLogoMenuListener(this));
		addItem(settingsMenu, "Inspector_Signature", new InspectorSignatureListener(this));
		addItem(settingsMenu, "Incomplete_Sections", new IncompleteSectionsListener(this));
		settingsMenu.addSeparator();
		JMenu fontSizeMenu = new JMenu(Localizer.translate("Font_Size", Localizer.STYLE_PLAIN));
		// Literal labels, not translated; each listener stands for a fixed percent passed to
		// setFontSize.
		addText(fontSizeMenu, "90%", new FontSize90Listener(this));
		addText(fontSizeMenu, "100%", new FontSize100Listener(this));
		addText(fontSizeMenu, "110%", new FontSize110Listener(this));
		addText(fontSizeMenu, "130%", new FontSize130Listener(this));
		addText(fontSizeMenu, "140%", new FontSize140Listener(this));
		addText(fontSizeMenu, "150%", new FontSize150Listener(this));
		settingsMenu.add(fontSizeMenu);
		JMenu languageMenu = new JMenu(Localizer.translate("Program_Language", Localizer.STYLE_PLAIN));
		// Language names are shown in their own language and not translated; the Unicode escapes
		// keep the source ASCII.
		addText(languageMenu, "English", new InspectionWindowActionSelectEnglish(this));
		addText(languageMenu, "Fran\u00e7ais", new InspectionWindowActionSelectFrench(this));
		addText(languageMenu, "Espa\u00f1ol", new SelectSpanishListener(this));
		addText(languageMenu, "\u010ce\u0161tina", new SelectCzechListener(this));
		settingsMenu.add(languageMenu);
		menuBar.add(settingsMenu);

		JMenu internetMenu = new JMenu(Localizer.translate("Internet", Localizer.STYLE_PLAIN));
		// These two are Actions added directly to the menu, so they bypass addText and
		// commandLogger.
		internetMenu.add(new SendReportAction(this, Localizer.translate("Send_Report", Localizer.STYLE_PLAIN)));
		internetMenu.add(new IsnSendAction(this, Localizer.translate("Send_Report_To_ISN", Localizer.STYLE_PLAIN)));
		addItem(internetMenu, "Send_Report_To_HomeBinder", new HomeBinderSendAction(this));
		addItem(internetMenu, "Import_Data_From_ISN", new ImportIsnClientsListener(this));
		addItem(internetMenu, "Mobile_Sync", new MobileSyncListener(this));
		addItem(internetMenu, "Login_Information", new EditLoginSettingsListener(this));
		addItem(internetMenu, "ISN_Login_Information", new IsnLoginSettingsListener(this));
		addItem(internetMenu, "HomeBinder_Settings", new HomeBinderSettingsListener(this));
		internetMenu.addSeparator();
		addItem(internetMenu, "Guest_Portal", new OpenGuestPortalListener(this));
		addItem(internetMenu, "DOE_Login", new DoeLoginListener(this));
		addItem(internetMenu, "Home_Energy_Score", new HomeEnergyScoreListener(this));
		addItem(internetMenu, "HON_Login", new HonLoginListener(this));
		addItem(internetMenu, "Submit_Client_To_HON", new SubmitClientToHonListener(this));
		addItem(internetMenu, "SolbeRex_Login", new SolbeRexLoginListener(this));
		addItem(internetMenu, "SolbeRex_Recall_Collection", new SolbeRexCollectionListener(this));
		menuBar.add(internetMenu);
	}

	/**
	 * Built separately so the constructor can add it after opening the template.
	 */
	private JMenu buildHelpMenu() {
		JMenu helpMenu = new JMenu(Localizer.translate("Help", Localizer.STYLE_PLAIN));
		addItem(helpMenu, "Help_Desk", new OpenHelpDeskListener(this));
		addItem(helpMenu, "Tutorials", new InspectionWindowActionTutorials(this));
		addItem(helpMenu, "About", new AboutDialogListener(this));
		return helpMenu;
	}

	private JToolBar buildToolBar() {
		JToolBar toolBar = new JToolBar();
		// Fixed in place: the toolbar cannot be dragged off the window.
		toolBar.setFloatable(false);

		toolBar.add(button("folder_out.png", "Open_Inspection", new OpenClientListener(this)));
		hzfButton = button("disk_blue.png", "Save_Inspection", new SaveInspectionListener(this));
		toolBar.add(hzfButton);
		toolBar.add(button("folder_document.png", "Open_Template", new OpenTemplateListener(this)));
		toolBar.add(button("disk_green.png", "Save_Template", new SaveTemplateListener(this)));
		toolBar.add(button("document_edit.png", "Edit_Template", new ForwardingActionListener(this)));
		toolBar.add(button("house.png", "Inspection", new InspectionWindowActionDelegate(this)));

		clientPopupMenu = new JPopupMenu();
		addItem(clientPopupMenu, "Client_Information", new ClientInformationListener(this));
		addItem(clientPopupMenu, "Address_Book", new AddressBookListener(this));
		addItem(clientPopupMenu, "Client_Signature", new ClientSignatureListener(this));
		addItem(clientPopupMenu, "Contract", new ContractListener(this));
		addItem(clientPopupMenu, "Submit_Client_To_HON", new InspectionWindowActionSubmitClient(this));
		addItem(clientPopupMenu, "SolbeRex_Recall_Collection", new InspectionWindowActionRecallCollection(this));
		// One panel for the life of the window, captured by the lambda, so its answers stay
		// between openings of the dialog.
		final EarthquakeDisclosurePanel earthquakePanel = new EarthquakeDisclosurePanel();
		addItem(clientPopupMenu, "Earthquake_Disclosure", e -> showDialog(earthquakePanel, "Earthquake_Disclosure"));
		// toolBar.add returns the button, which lets the mouse listener built on this frame be
		// added in the same statement.
		toolBar.add(button("user1.png", "Client", new InspectionWindowActionDoNothing(this))).addMouseListener(new InspectionWindowPopupListener(this));

		documentPopup = new JPopupMenu();
		documentPopup.add(new CreateEditDocumentsAction(this, Localizer.translate("Create_Edit_Documents", Localizer.STYLE_PLAIN)));
		documentPopup.add(new InsertExternalDocumentsAction(this, Localizer.translate("Insert_External_Documents", Localizer.STYLE_PLAIN)));
		toolBar.add(button("documents.png", "Documents", new InspectionWindowActionDoNothingSecond(this))).addMouseListener(new PopupMenuMouseAdapter2(this));

		// A toggle rather than a plain button: its selected state stays between clicks.
		editCommentsToggle = new JToggleButton(Localizer.translate("Edit_Comments", Localizer.STYLE_PLAIN), icon("edit.png"));
		editCommentsToggle.addActionListener(new ToggleButtonListener(this));
		toolBar.add(editCommentsToggle);

		toolBar.add(button("printer.png", "Print_Report", new PrintReportListener(this)));
		toolBar.add(button("document_view.png", "Show_Report", new ShowReportListener(this)));
		toolBar.add(button("mail_forward.png", "Send_Report", new SendReportListener(this)));
		return toolBar;
	}

	private static ImageIcon icon(String name) {
		// Looks in the 48x48 or 24x24 folder depending on largeIcons; a missing resource gives
		// null, which JButton accepts, so the button then shows text only.
		URL url = MainFrame.class.getResource("/obnolin/images/" + (largeIcons ? "48x48/" : "24x24/") + name);
		return url == null ? null : new ImageIcon(url);
	}

	private static JButton button(String iconName, String key, java.awt.event.ActionListener listener) {
		JButton button = new JButton(Localizer.translate(key, Localizer.STYLE_PLAIN), icon(iconName));
		// Not focusable, so clicking a toolbar button leaves keyboard focus in the field being
		// edited.
		button.setFocusable(false);
		// A null listener is allowed and leaves the button without an action.
		if (listener != null) {
			button.addActionListener(listener);
		}
		return button;
	}

	private static JMenuItem addItem(Component menu, String key, java.awt.event.ActionListener listener) {
		return addText(menu, Localizer.translate(key, Localizer.STYLE_PLAIN), listener);
	}

	/**
	 * The menu must be a JMenu or a JPopupMenu; any other Component fails the cast below with a
	 * ClassCastException.
	 */
	private static JMenuItem addText(Component menu, String text, java.awt.event.ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		item.addActionListener(commandLogger);
		// The item's own listener and commandLogger are both added before it goes into its menu.
		if (menu instanceof JMenu) {
			((JMenu) menu).add(item);
		} else {
			((JPopupMenu) menu).add(item);
		}
		return item;
	}

	/**
	 * Shows a panel in a modal dialog of this window and returns the option chosen.
	 */
	Object showDialog(Component panel, String title, int optionType) {
		JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, optionType);
		// Modal and owned by this frame, so setVisible below blocks until the dialog closes and
		// the dialog stays above the window.
		JDialog dialog = new JDialog(this, title, true);
		// A JOptionPane placed in one's own JDialog does not close it when a button is pressed;
		// the listener on the pane's value has to do that.
		pane.addPropertyChangeListener(new DialogCloseOnValueListener(this, dialog, pane));
		dialog.setContentPane(pane);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		// Freed after it closes whichever way; DISPOSE_ON_CLOSE only covers the window's close
		// box.
		dialog.dispose();
		// An option Integer for a button, for example OK_OPTION (0) or CANCEL_OPTION (2); closing
		// the window instead leaves a value that is none of these.
		return pane.getValue();
	}

	/**
	 * Shows a panel in an OK/Cancel dialog of this window: true when OK was chosen.
	 */
	boolean okChosen(Component panel, String title) {
		// Compares from the Integer side, so a null or non-Integer value from a closed dialog
		// gives false; Cancel gives 2, which is not 0, so false as well.
		return Integer.valueOf(JOptionPane.OK_OPTION).equals(showDialog(panel, title, JOptionPane.OK_CANCEL_OPTION));
	}

	/**
	 * DEFAULT_OPTION gives a single OK button; most callers of this form ignore how the dialog was
	 * closed.
	 */
	Object showDialog(Component panel, String titleKey) {
		return showDialog(panel, Localizer.translate(titleKey, Localizer.STYLE_PLAIN), JOptionPane.DEFAULT_OPTION);
	}

	// ---- Sections and items ----

	public void handleMenuItem(ActionEvent e) {
		// Takes the item's component name as the card key; the source must be a JMenuItem, and a
		// name with no card leaves the current card showing, as CardLayout ignores it.
		cardLayout.show(cardPanel, ((JMenuItem) e.getSource()).getName());
	}

	public void onToggleButton(ActionEvent e) {
		// With no section pane shown yet there is nothing to refresh; otherwise the pane's change
		// handler is replayed with a null event and the pane is laid out again.
		if (PanelTabbedPane.currentPane != null) {
			PanelTabbedPane.currentPane.stateChanged(null);
			PanelTabbedPane.currentPane.revalidate();
		}
	}

	public void showIncompleteSections(ActionEvent e) {
		TabColorDialog dialog = new TabColorDialog(templateInfo.getCompletedTabForegroundColor(), templateInfo.getCompletedTabBackgroundColor(),
				templateInfo.isKeepIncompleteSectionsPopupOpen());
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	// ---- Inspection files and client data ----

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * The inspection chosen to be merged into this one (by OpenClientFileTask, on the JavaFX thread): merged on the
	 * event thread once the chooser has closed.
	 */
	public void setInspectionFile(final File file) {
		// The field is overwritten even when the chooser was cancelled and file is null; only a
		// real file starts a merge.
		this.file = file;
		if (file != null) {
			// This is called from the JavaFX thread, so the merge, which changes Swing panels, is
			// queued for the event thread instead of being run here.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					mergeInspection(file);
				}
			});
		}
	}

	/**
	 * Writes the inspection to the .hzf file chosen (SaveClientFileTask; null when cancelled):
	 * its parts are written into the working folder, which is then zipped.
	 */
	public void setParentDirectory(File chosen) {
		// Null means the chooser was cancelled: nothing is written and currentFile keeps its
		// value.
		if (chosen == null) {
			return;
		}
		// Adds the extension when it is missing, for example "Smith" becomes "Smith.hzf".
		if (!chosen.getName().endsWith(".hzf")) {
			chosen = new File(chosen.getPath() + ".hzf");
		}
		try {
			// sections with their comments, ratings, materials and completion (kept only for an inspection)
			clientDataLoaded = true;
			templateInfo.saveTemplateInfo();
			// One info object per damage panel, in damagePanelList order; the selection panels are
			// collected the same way below.
			java.util.ArrayList damagePanels = new java.util.ArrayList();
			for (int i = 0; i < DamagePanel.damagePanelList.size(); i++) {
				damagePanels.add(((DamagePanel) DamagePanel.damagePanelList.get(i)).getDamageInfo());
			}
			java.util.ArrayList selectionPanels = new java.util.ArrayList();
			for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
				selectionPanels.add(SelectionPanel.allPanels.get(i).toInfo());
			}
			// client and inspection details, with the earthquake form
			ClientInfo clientInfo = ClientFields.getClientInfo();
			clientInfo.setEarthquakeAnswers(EarthquakeDisclosurePanel.getSelectedButtonNumbers());
			// with the photos' links and captions and the Insert lists
			Object[] parts = { "TabbedPanes.tpl", templateInfo, "DamagePanels.xml", damagePanels,
					"SelectionPanels.xml", selectionPanels, "ClientInfo.xml", clientInfo,
					"PhotoInfo.xml", PhotoEditorPanel.photoInfoList, "Inserts.xml", Insert.getInserts() };
			// parts alternates file name and object, so the loop steps by 2: index i is the name
			// and i + 1 the object written under it.
			for (int i = 0; i < parts.length; i += 2) {
				TemplatePanel.writeXml(new File(Main.tempDirectory, (String) parts[i]), parts[i + 1]);
			}
			// the other parts (appliances, glossary settings, cover design, external documents, Home Energy
			// Score, photo and media files) are kept in the working folder by their areas

			// the .hzf: the files of the working folder (not its scratch files ~...)
			java.util.ArrayList files = new java.util.ArrayList();
			// Only top-level regular files go into the archive; subfolders, such as the folders
			// readTemplate and mergeInspection extract into, and names starting with ~ are left
			// out.
			File[] workFiles = new File(Main.tempDirectory).listFiles();
			for (int i = 0; i < workFiles.length; i++) {
				if (workFiles[i].isFile() && !workFiles[i].getName().startsWith("~")) {
					files.add(workFiles[i]);
				}
			}
			new com.obnolin.mobilehipplugin.cloud.InspectionArchive(Main.tempDirectory + "/").zipFiles(files, chosen);
			// Reached only when writing and zipping both succeeded, so a failed save leaves
			// currentFile and backupFile as they were.
			currentFile = backupFile = chosen;
			Localizer.debugLog("Inspection saved: " + chosen);
		} catch (Exception ex) {
			ex.printStackTrace();
			// (shown by the event thread: the save dialog's thread may be holding it)
			final String message = Localizer.translate("Save_Error", Localizer.STYLE_PLAIN) + " " + chosen;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(Main.frame, message, Localizer.translate("Save_Inspection", Localizer.STYLE_PLAIN),
							JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	}

	/**
	 * Saves the inspection. With no event (auto-save, exit) a file already chosen is written without asking.
	 */
	public void saveInspection(final ActionEvent e) {
		// the auto-save thread saves on the event thread, like the user
		if (!SwingUtilities.isEventDispatchThread()) {
			// invokeAndWait makes the calling thread wait until the save on the event thread has
			// finished; the recursive call then takes the event-thread path.
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						saveInspection(e);
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return;
		}
		// No event and a known file means the file is written at once; no event and no file still
		// falls through to the chooser.
		if (e == null && currentFile != null) {
			setParentDirectory(currentFile);
			return;
		}
		// The frame is disabled while the JavaFX chooser is open, and runAndWait holds the event
		// thread until SaveClientFileTask has finished and passed the choice to
		// setParentDirectory.
		setFileChooserVisible(true);
		com.sun.javafx.application.PlatformImpl.runAndWait(new SaveClientFileTask(this));
		setFileChooserVisible(false);
		// Only a save the user asked for tells the auto-save thread to skip its next round.
		if (e != null) {
			AutoSaveThread.skipNextSave();
		}
	}

	/**
	 * Opens an inspection (.hzf), or with the "Merge Inspection" item merges one into this inspection:
	 * its sections join the menus ("Merged Inspection 1"), its comments, ratings and materials join
	 * the sections of the same names.
	 */
	public void openClient(ActionEvent e) {
		// A null event, or any command other than the translated "Merge_Inspection" text, opens an
		// inspection; that task is queued on the JavaFX thread without waiting, unlike the merge
		// below.
		if (e == null || !Localizer.translate("Merge_Inspection", Localizer.STYLE_PLAIN).equals(e.getActionCommand())) {
			javafx.application.Platform.runLater(new OpenInspectionTask(this));
			return;
		}
		setFileChooserVisible(true);
		// OpenClientFileTask hands the chosen file to setInspectionFile, which queues the merge on
		// the event thread.
		com.sun.javafx.application.PlatformImpl.runAndWait(new OpenClientFileTask(this));
		setFileChooserVisible(false);
	}

	void mergeInspection(File file) {
		// Each merge gets a new folder, suffixed with the clock modulo 100000: a time of
		// 1234567890 ms gives MergeDir67890.
		String mergePath = Main.tempDirectory + "/MergeDir" + System.currentTimeMillis() % 100000;
		new File(mergePath).mkdirs();
		// Extracted into the merge folder, not the working folder, so the open inspection's own
		// parts are not overwritten.
		unzipFile(file, mergePath);
		TemplateInfo merged = (TemplateInfo) TemplatePanel.readXml(new File(mergePath, "TabbedPanes.tpl"));
		// No readable TabbedPanes.tpl means the file is not an inspection; nothing has been
		// changed at this point.
		if (merged == null) {
			JOptionPane.showMessageDialog(this, Localizer.translate("Not_An_Inspection_File", Localizer.STYLE_PLAIN),
					Localizer.translate("Invalid_File_Type", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The panel maps taken before the merged sections are opened hold only this inspection's
		// panels; the maps taken after hold the merged ones as well.
		HashMap damagePanels = TemplatePanel.damagePanelsByName();
		HashMap selectionPanels = TemplatePanel.selectionPanelsByName();
		merged.openMergedTemplateInfo();
		HashMap allDamagePanels = TemplatePanel.damagePanelsByName();
		HashMap allSelectionPanels = TemplatePanel.selectionPanelsByName();
		java.util.ArrayList damageInfos = (java.util.ArrayList) TemplatePanel.readXml(new File(mergePath, "DamagePanels.xml"));
		for (int i = 0; damageInfos != null && i < damageInfos.size(); i++) {
			DamagePanelInfo info = (DamagePanelInfo) damageInfos.get(i);
			// A name already in this inspection merges into the existing panel, a name that exists
			// only after the merge fills the newly added panel, and any other name is skipped.
			if (damagePanels.get(info.getName()) != null) {
				((DamagePanel) damagePanels.get(info.getName())).mergeDamagePanelInfo(info);
			} else if (allDamagePanels.get(info.getName()) != null) {
				((DamagePanel) allDamagePanels.get(info.getName())).reloadPanel(info);
			}
		}
		// Selection panels follow the same rule: mergeInfo for names already present, applyInfo
		// for names the merge added.
		java.util.ArrayList selectionInfos = (java.util.ArrayList) TemplatePanel.readXml(new File(mergePath, "SelectionPanels.xml"));
		for (int i = 0; selectionInfos != null && i < selectionInfos.size(); i++) {
			SelectionPanelInfo info = (SelectionPanelInfo) selectionInfos.get(i);
			if (selectionPanels.get(info.getName()) != null) {
				((SelectionPanel) selectionPanels.get(info.getName())).mergeInfo(info);
			} else if (allSelectionPanels.get(info.getName()) != null) {
				((SelectionPanel) allSelectionPanels.get(info.getName())).applyInfo(info);
			}
		}
	}

	public void unzipFile(File hzf, String directory) {
		// Failures are only logged; callers notice when the parts they read afterwards are
		// missing.
		try {
			new com.obnolin.mobilehipplugin.cloud.InspectionArchive(directory + "/").unzipFile(hzf);
		} catch (Exception ex) {
			Localizer.debugLog("Could not unzip " + hzf + ": " + ex);
		}
	}

	/**
	 * Rebuilds the inspection extracted into importPath (OpenInspectionTask): its files become the
	 * working folder, its template gives the menus and sections, then each part is restored.
	 */
	public void importTemplate() {
		// Same hand-off as saveInspection: called from another thread, the import reruns on the
		// event thread while the caller waits.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						importTemplate();
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return;
		}
		// The template is read before anything is cleared, so a file that is not an inspection
		// leaves the current one untouched.
		TemplateInfo template = (TemplateInfo) TemplatePanel.readXml(new File(importPath, "TabbedPanes.tpl"));
		if (template == null) {
			JOptionPane.showMessageDialog(this, Localizer.translate("Not_An_Inspection_File", Localizer.STYLE_PLAIN),
					Localizer.translate("Invalid_File_Type", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// Clears the photo pages and the top-level working files (subfolders stay), then
			// copies in every extracted file, replacing same-named ones; errors here are printed
			// and the import carries on.
			PhotoPage.clearAllPhotos(false);
			File[] oldFiles = new File(Main.tempDirectory).listFiles();
			for (int i = 0; i < oldFiles.length; i++) {
				if (oldFiles[i].isFile()) {
					oldFiles[i].delete();
				}
			}
			File[] imported = new File(importPath).listFiles();
			for (int i = 0; i < imported.length; i++) {
				java.nio.file.Files.copy(imported[i].toPath(), new File(Main.tempDirectory, imported[i].getName()).toPath(),
						java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// sections with their comments, ratings and materials
		clientDataLoaded = true;
		// Rebuilds the menus and sections from the imported template; the panel maps below are
		// taken from this new set.
		TemplatePanel.replaceTemplate(template);
		HashMap damagePanels = TemplatePanel.damagePanelsByName();
		java.util.ArrayList damageInfos = (java.util.ArrayList) TemplatePanel.readXml(new File(importPath, "DamagePanels.xml"));
		for (int i = 0; damageInfos != null && i < damageInfos.size(); i++) {
			DamagePanelInfo info = (DamagePanelInfo) damageInfos.get(i);
			// Only names the imported template has are restored; infos for other names are
			// dropped.
			if (damagePanels.get(info.getName()) != null) {
				((DamagePanel) damagePanels.get(info.getName())).reloadPanel(info);
			}
		}
		HashMap selectionPanels = TemplatePanel.selectionPanelsByName();
		java.util.ArrayList selectionInfos = (java.util.ArrayList) TemplatePanel.readXml(new File(importPath, "SelectionPanels.xml"));
		for (int i = 0; selectionInfos != null && i < selectionInfos.size(); i++) {
			SelectionPanelInfo info = (SelectionPanelInfo) selectionInfos.get(i);
			if (selectionPanels.get(info.getName()) != null) {
				((SelectionPanel) selectionPanels.get(info.getName())).applyInfo(info);
			}
		}
		// client and inspection details, with the earthquake form
		ClientInfo clientInfo = (ClientInfo) TemplatePanel.readXml(new File(importPath, "ClientInfo.xml"));
		if (clientInfo != null) {
			ClientFields.setClientInfo(clientInfo);
			EarthquakeDisclosurePanel.restoreSelectedButtons(clientInfo.getEarthquakeAnswers());
		}
		// the cover design
		com.obnolin.reportdesigner.border.CoverDesignerFiles.loadFiles(Main.tempDirectory);
		// the photos, the appliances and the Insert lists
		java.util.ArrayList photos = (java.util.ArrayList) TemplatePanel.readXml(new File(importPath, "PhotoInfo.xml"));
		// Four photos per page: photo index i goes to page i / 4, slot i % 4, so photo 9 lands on
		// page 2, slot 1.
		for (int i = 0; photos != null && i < photos.size(); i++) {
			PhotoPage.getPhotoPage(i / 4).slots()[i % 4].restorePhoto((PhotoInfo) photos.get(i));
		}
		java.util.ArrayList appliances = (java.util.ArrayList) TemplatePanel.readXml(new File(importPath, "Appliances.xml"));
		// (none kept: the rows of the last inspection are emptied)
		if (appliances == null) {
			appliances = new java.util.ArrayList();
		}
		// Enough rows are made before restoring, so 14 saved appliances give at least 14 rows.
		getApplianceRows(appliances.size());
		com.solberex.ApplianceEntryPanel.restoreAppliances(appliances, true);
		java.util.ArrayList inserts = (java.util.ArrayList) TemplatePanel.readXml(new File(importPath, "Inserts.xml"));
		// Without an Inserts.xml the Insert lists stay as they were.
		if (inserts != null) {
			Insert.loadInserts(inserts);
		}

		// Uses the instance field file, as last set through setFile or setInspectionFile, so a
		// later save with no event writes back to it.
		currentFile = backupFile = file;
		// The import ends on the client fields card.
		cardLayout.show(cardPanel, "3");
	}

	public void onWindowClose(WindowEvent e) {
		// The window event itself is not needed; both close paths share the ActionEvent version.
		onWindowClose((ActionEvent) null);
	}

	/**
	 * Asks to save the inspection, then ends the program and removes the working folder.
	 * Cancel (or a save that was not made) keeps the window open.
	 */
	public void onWindowClose(ActionEvent e) {
		int choice = JOptionPane.showConfirmDialog(this, Localizer.translate("Save_Before_Exit", Localizer.STYLE_PLAIN),
				Localizer.translate("Exit", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_CANCEL_OPTION);
		// Cancel, or closing the question (CLOSED_OPTION, -1), keeps the program running.
		if (choice != JOptionPane.YES_OPTION && choice != JOptionPane.NO_OPTION) {
			return;
		}
		if (choice == JOptionPane.YES_OPTION) {
			saveInspection((ActionEvent) null);
			// A currentFile still null means the chooser was cancelled and nothing was written, so
			// the exit is called off.
			if (currentFile == null) {
				return;
			}
		}
		// The company record is saved and the whole working folder deleted before exiting, so
		// unsaved working files do not survive.
		companyInfo.save();
		TemplatePanel.deleteDirectory(new File(Main.tempDirectory));
		System.exit(0);
	}

	public void showClientInformation(ActionEvent e) {
		cardLayout.show(cardPanel, "3");
	}

	public void showAddressBook(ActionEvent e) {
		showDialog(new ContactPanel2(), "Address_Book");
	}

	public void showContract(ActionEvent e) {
		showDialog(contractEditorPanel, "Contract");
		// Saved however the dialog was closed.
		contractEditorPanel.saveContract();
	}

	// ---- Templates ----

	/**
	 * Opens a template of Data/ (.tpz): it replaces the current one, its menus and sections are rebuilt.
	 */
	public void openTemplate(ActionEvent e) {
		TemplatePanel templatePanel = new TemplatePanel(true);
		// Needs OK and a selected template; the panel in open mode has already extracted the
		// chosen archive into templateFiles.
		if (!okChosen(templatePanel, Localizer.translate("Open_Template", Localizer.STYLE_PLAIN))
				|| templatePanel.templateList.getSelectedValue() == null) {
			return;
		}
		// the panel extracted the template chosen
		File tpl = null;
		// Takes the last .tpl among the extracted files.
		for (int i = 0; i < templatePanel.templateFiles.size(); i++) {
			if (((File) templatePanel.templateFiles.get(i)).getName().endsWith(".tpl")) {
				tpl = (File) templatePanel.templateFiles.get(i);
			}
		}
		TemplateInfo template = (TemplateInfo) TemplatePanel.readXml(tpl);
		if (template == null) {
			JOptionPane.showMessageDialog(this, Localizer.translate("Template_Damaged", Localizer.STYLE_PLAIN) + " "
					+ templatePanel.templateList.getSelectedValue(), Localizer.translate("Open_Template", Localizer.STYLE_PLAIN),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Paths, the flag and the template change only once the template has parsed, so a damaged
		// file leaves everything as it was.
		defaultTemplatePath = appDirectory + "/Data/" + templatePanel.templateList.getSelectedValue();
		tabbedPanesPath = tpl.getPath();
		clientDataLoaded = false;
		TemplatePanel.replaceTemplate(template);
		TemplatePanel.applyTables(tpl.getParent());
		com.obnolin.reportdesigner.border.CoverDesignerFiles.loadFiles(tpl.getParent());
		// the template's appliance rows: types, sections and items (no brands)
		java.util.ArrayList appliances = (java.util.ArrayList) TemplatePanel.readXml(new File(tpl.getParent(), "Appliances.xml"));
		// Appliance rows are restored only when the template carries an Appliances.xml; otherwise
		// the rows stay as they are.
		if (appliances != null) {
			getApplianceRows(appliances.size());
			com.solberex.ApplianceEntryPanel.restoreAppliances(appliances, false);
		}
	}

	/**
	 * Saves the template being filled as Data/<file name>.tpz: its menus and sections
	 * (TabbedPanes.tpl), their comments and materials (DamagePanelTables.xml, SelectionPanelTables.xml)
	 * and the extras kept with a template.
	 */
	public void saveTemplate(ActionEvent e) {
		TemplatePanel templatePanel = new TemplatePanel(false);
		if (!okChosen(templatePanel, Localizer.translate("Save_Template", Localizer.STYLE_PLAIN))) {
			return;
		}
		String fileName = templatePanel.getFileName().trim();
		// A blank name or one that is only the extension is refused; otherwise .tpz is added when
		// missing, so "Condo" becomes "Condo.tpz".
		if (fileName.length() == 0 || fileName.equals(".tpz")) {
			JOptionPane.showMessageDialog(this, Localizer.translate("File_Name_Blank", Localizer.STYLE_PLAIN),
					Localizer.translate("Save_Template", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!fileName.endsWith(".tpz")) {
			fileName += ".tpz";
		}
		templateInfo.setTemplateName(templatePanel.getTemplateName());
		templateInfo.setTemplateDescription(templatePanel.getTemplateDescription());
		try {
			templateInfo.saveTemplateInfo();
			java.util.ArrayList damageTables = new java.util.ArrayList();
			for (int i = 0; i < DamagePanel.damagePanelList.size(); i++) {
				damageTables.add(((DamagePanel) DamagePanel.damagePanelList.get(i)).getDamageTableInfo());
			}
			java.util.ArrayList selectionTables = new java.util.ArrayList();
			for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
				selectionTables.add(SelectionPanel.allPanels.get(i).toTableInfo());
			}
			// Staging folder named after the file without its four-character ".tpz", for example
			// Condo; it is deleted and made again so parts from an earlier save do not linger in
			// it.
			File directory = new File(Main.tempDirectory + "/" + fileName.substring(0, fileName.length() - 4));
			TemplatePanel.deleteDirectory(directory);
			directory.mkdirs();
			java.util.ArrayList files = new java.util.ArrayList();
			Object[] parts = { "TabbedPanes.tpl", templateInfo, "DamagePanelTables.xml", damageTables,
					"SelectionPanelTables.xml", selectionTables, "Inserts.xml", Insert.getInserts() };
			for (int i = 0; i < parts.length; i += 2) {
				File part = new File(directory, (String) parts[i]);
				TemplatePanel.writeXml(part, parts[i + 1]);
				files.add(part);
			}
			// the extras kept with a template
			String[] extras = { "CoverDesign.hdzi", "DesignStructure.hdz", "GlossarySettings.xml", "Appliances.xml" };
			// Each extra is taken from the working folder only when it exists there.
			for (int i = 0; i < extras.length; i++) {
				if (new File(Main.tempDirectory, extras[i]).exists()) {
					files.add(new File(Main.tempDirectory, extras[i]));
				}
			}
			// The archive is written straight into Data/; only after that do defaultTemplatePath
			// and tabbedPanesPath point at the new archive and staging folder.
			new com.obnolin.mobilehipplugin.cloud.InspectionArchive(directory.getPath() + "/").zipFiles(files,
					new File(appDirectory + "/Data/" + fileName));
			defaultTemplatePath = appDirectory + "/Data/" + fileName;
			tabbedPanesPath = new File(directory, "TabbedPanes.tpl").getPath();
			companyInfo.save();
		} catch (Exception ex) {
			// Any failure along the way shows one error naming the file, and the paths stay
			// unchanged.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, Localizer.translate("Save_Error", Localizer.STYLE_PLAIN) + " " + fileName,
					Localizer.translate("Save_Template", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The template editor: menus, sections and items.
	 */
	public void editTemplate(ActionEvent e) {
		showDialog(new MenuEditorPanel(), "Edit_Template");
	}

	// ---- The report and its settings ----

	public void printReport(ActionEvent e) {
		// The file returned by the report choice is not used here.
		chooseReportFile();
	}

	public void showReport(ActionEvent e) {
		ReportBuilder.showReport();
	}

	public File chooseReportFile() {
		return ReportBuilder.chooseReportFile();
	}

	public static Paragraph buildSelectionParagraph(DamageSelectionPanel panel, com.lowagie.text.pdf.PdfWriter writer) {
		return ReportBuilder.buildSelectionParagraph(panel, writer);
	}

	public void reportSettings(ActionEvent e) {
		// New panels are built for each tab every time, and the result of the dialog is not
		// checked.
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(Localizer.translate("Report_Options", Localizer.STYLE_PLAIN), new ReportOptionsPanel());
		tabs.addTab(Localizer.translate("Formatting", Localizer.STYLE_PLAIN), new FontColorSettingsPanel());
		tabs.addTab(Localizer.translate("Footer", Localizer.STYLE_PLAIN), new FooterEditorPanel());
		tabs.addTab(Localizer.translate("Glossary", Localizer.STYLE_PLAIN), new obnolin.glossary.GlossaryMaintenancePanel());
		showDialog(tabs, "Report_Settings");
	}

	public void showSectionColors(ActionEvent e) {
		showDialog(new PrintOptionsPanel(), "Section_Colors");
	}

	public void showItemDescriptionSettings(ActionEvent e) {
		showDialog(new ItemAppearancePanel(), "Item_Description_Settings");
	}

	public void editRatings(ActionEvent e) {
		// However the dialog was closed, the rating settings are copied from RatingSettingsPanel's
		// static fields into the template, and every rating panel is refreshed.
		showDialog(new RatingSettingsPanel(), "Edit_Ratings");
		templateInfo.setShowRatings(RatingSettingsPanel.showRatingsCheck.isSelected());
		templateInfo.setRatingNames(RatingSettingsPanel.ratingNames);
		RatingCheckBoxPanel.refreshAll();
	}

	public void showStationeryLoader(ActionEvent e) {
		showDialog(new StationeryPanel(), "Stationery");
	}

	public void addLogo(ActionEvent e) {
		showDialog(new LogoPanel(), "Company_Logo");
	}

	public void setFileChooserVisible(boolean visible) {
		// Disabling the frame keeps Swing input out while a JavaFX chooser, shown without an
		// owner, is open.
		setEnabled(!visible);
	}

	public void setChooserActive(boolean active) {
		setFileChooserVisible(active);
	}

	public String[] getFontFamilyNames() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	}

	public String[] getFontFamilies() {
		return getFontFamilyNames();
	}

	// ---- Documents, designer, photos and signatures ----

	public void showCreateEditDocuments() {
		// Any earlier documents card is removed first, so each call shows a freshly built panel
		// and only one such card stays in the card panel.
		for (Component card : cardPanel.getComponents()) {
			if (card instanceof DocumentPanel) {
				cardPanel.remove(card);
			}
		}
		cardPanel.add(new DocumentPanel(), "Documents");
		cardLayout.show(cardPanel, "Documents");
	}

	public void showInsertExternalDocuments() {
		com.obnolin.externaldocuments.ExternalDocuments externalDocuments = new com.obnolin.externaldocuments.ExternalDocuments();
		externalDocuments.loadSavedValues();
		// Sized to 70% of the screen, for example 1344 by 756 on a 1920 by 1080 screen; the casts
		// drop fractions.
		externalDocuments.setPreferredSize(new Dimension((int) (screenSize.width * 0.7), (int) (screenSize.height * 0.7)));
		showDialog(externalDocuments, "Insert_External_Documents");
		// Saved once the dialog closes, however it was closed.
		externalDocuments.save();
	}

	public void showDesigner(ActionEvent e) {
		new com.obnolin.reportdesigner.border.TemplateDesignerDialog();
	}

	public void showClientSignature(ActionEvent e) {
		showDialog(new SignaturePanel2(), "Client_Signature");
	}

	public void showInspectorSignature(ActionEvent e) {
		showDialog(new SignaturePanel(), "Inspector_Signature");
	}

	// ---- Online services ----

	public void sendReport(ActionEvent e) {
		// sendingReport is true only while this method runs; it is cleared once the task is
		// queued, before the task itself runs.
		sendingReport = true;
		Object[] options = { "Create and send report for current inspection", "Cancel" };
		com.obnolin.hipreport.cloudservices.UploadToHIPForm form = new com.obnolin.hipreport.cloudservices.UploadToHIPForm();
		// Index 0 is the create-and-send choice; Cancel gives 1 and closing the dialog gives -1.
		if (JOptionPane.showOptionDialog(this, form, "Send Report", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
				options, options[0]) == 0) {
			File file = chooseReportFile();
			// Null means no report file was produced or chosen, and nothing is sent.
			if (file != null) {
				SwingUtilities.invokeLater(new SendReportTask(this, file, form));
			}
		}
		sendingReport = false;
	}

	public void showMobileSync(ActionEvent e) {
		showDialog(new com.obnolin.mobilehipplugin.cloud.CloudSyncPanel(null, companyInfo.getDateFormat()), "Mobile_Sync");
	}

	public void editLoginSettings(ActionEvent e) {
		String username = companyInfo.getUsername();
		String password = companyInfo.getPassword();
		LoginSettingsPanel panel = new LoginSettingsPanel();
		if (okChosen(panel, Localizer.translate("Login_Information", Localizer.STYLE_PLAIN))) {
			// The username is lowercased on save; the password is kept as typed.
			companyInfo.setUsername(panel.usernameField.getText().toLowerCase());
			companyInfo.setPassword(new String(panel.passwordField.getPassword()));
			companyInfo.save();
		} else {
			//The panel writes its fields when they lose focus; Cancel keeps the login as it was
			companyInfo.setUsername(username);
			companyInfo.setPassword(password);
		}
	}

	public void showIsnLoginSettings(ActionEvent e) {
		ISNSettingsPanel panel = new ISNSettingsPanel();
		if (okChosen(panel, Localizer.translate("ISN_Login_Information", Localizer.STYLE_PLAIN))) {
			// The username and company key are lowercased and trimmed; the password is stored as
			// typed.
			companyInfo.setISNUsername(panel.usernameField.getText().toLowerCase().trim());
			companyInfo.setISNPassword(new String(panel.passwordField.getPassword()));
			companyInfo.setISNCompanyKey(panel.companyKeyField.getText().toLowerCase().trim());
			companyInfo.save();
		}
	}

	public void showHomeBinderSettings(ActionEvent e) {
		com.obnolin.homebinder.HomeBinderSettingsPanel panel = new com.obnolin.homebinder.HomeBinderSettingsPanel();
		if (okChosen(panel, Localizer.translate("HomeBinder_Settings", Localizer.STYLE_PLAIN))) {
			companyInfo.setHomeBinderRouteName(panel.routeNameField.getText());
			companyInfo.setHomeBinderAPIKey(panel.apiKeyField.getText());
			companyInfo.setHomeBinderTemplateId(panel.templateIdField.getText());
			companyInfo.save();
		}
	}

	/**
	 * Imports a new order from ISN: its client and address onto the client page, its buyer's agent into the
	 * address book, and its order id (lastPath), which the uploads to ISN name.
	 */
	public void importIsnClients(ActionEvent e) {
		// All three credentials must be non-null and non-empty before any connection is attempted.
		if (companyInfo.getISNUsername() == null || companyInfo.getISNUsername().equals("") ||
			companyInfo.getISNCompanyKey() == null || companyInfo.getISNCompanyKey().equals("") ||
			companyInfo.getISNPassword() == null || companyInfo.getISNPassword().equals("")) {
			JOptionPane.showMessageDialog(null, Localizer.translate("ISN_Login_Needed", Localizer.STYLE_HTML),
					Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}
		app.isn.IsnClient isn = new app.isn.IsnClient();
		isn.setCompanyKey(companyInfo.getISNCompanyKey());
		isn.setUsername(companyInfo.getISNUsername());
		isn.setPassword(companyInfo.getISNPassword());
		if (!isn.loginAdmin()) {
			JOptionPane.showMessageDialog(this, Localizer.translate("Authorization_Invalid_Login", Localizer.STYLE_PLAIN),
					Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
			return;
		}
		//Keeps the ISN client URL that the login set
		companyInfo.save();

		app.isn.Footprint[] footprints = isn.getFootprints();
		// Null is taken to mean there are no new orders.
		if (footprints == null) {
			JOptionPane.showMessageDialog(this, Localizer.translate("ISN_No_New_Orders", Localizer.STYLE_PLAIN),
					Localizer.translate("Import_Data_From_ISN", Localizer.STYLE_PLAIN), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Each choice reads as order id, date and time, first address line and city, in the order
		// the service returned them.
		String[] orders = new String[footprints.length];
		for (int i = 0; i < footprints.length; i++) {
			orders[i] = footprints[i].getOrderId() + " - " + java.text.DateFormat.getDateTimeInstance().format(footprints[i].getDate())
					+ " - " + footprints[i].getAddress1() + ", " + footprints[i].getCity();
		}
		Object chosen = JOptionPane.showInputDialog(this, Localizer.translate("ISN_Select_Order", Localizer.STYLE_PLAIN),
				Localizer.translate("Import_Data_From_ISN", Localizer.STYLE_PLAIN), JOptionPane.PLAIN_MESSAGE, null, orders, orders[0]);
		if (chosen == null) {
			return;
		}
		// Maps the chosen label back to its order by position; if two labels are identical, the
		// first order is taken.
		app.isn.Footprint order = footprints[java.util.Arrays.asList(orders).indexOf(chosen)];

		ClientInfo info = new ClientInfo();
		app.isn.Client client = isn.getClient(order.getClient());
		// Without a client record the name, email and phone stay empty; the address and date still
		// come from the order.
		if (client != null) {
			info.setFirstName(client.getFirstName());
			info.setLastName(client.getLastName());
			info.setEmail(client.getEmail());
			info.setPhone(client.getPhone());
		}
		info.setAddress(order.getAddress1());
		info.setAddress2(order.getAddress2());
		info.setCity(order.getCity());
		info.setState(order.getState());
		info.setSuburb(order.getState());
		info.setZip(order.getZip());
		info.setInspectionDate(order.getDate().getTime());
		// The time field holds the order's time in the short local format.
		info.setTime(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(order.getDate()));
		// An empty agent id means the order has no buyer's agent.
		if (!order.getBuyersAgent().equals("")) {
			app.isn.Agent buyersAgent = isn.getAgent(order.getBuyersAgent());
			if (buyersAgent != null) {
				//The agent is looked up in the address book by ISN id, then by email, and added when not there
				AgentTableModel model = ContactPanel2.getAgentModel();
				AgentInfo agent = model.findAgentById(order.getBuyersAgent());
				if (agent == null) {
					agent = model.findAgentByEmail(buyersAgent.getEmail());
				}
				if (agent == null) {
					agent = new AgentInfo();
					model.agents.add(agent);
				}
				agent.setISNAgentID(order.getBuyersAgent());
				agent.setEmail(buyersAgent.getEmail());
				agent.setFirstName(buyersAgent.getFirstName());
				agent.setLastName(buyersAgent.getLastName());
				agent.setCompanyName(buyersAgent.getAgency());
				// The table is refreshed and the contacts written out before the agent's combo-box
				// name is put on the client record.
				model.refresh();
				ContactPanel2.saveContacts();
				info.setAgentName(agent.getComboBoxName());
			}
		}
		info.setOrderID(order.getOrderId());
		info.setOid(order.getOid());
		info.setVersion(buildNumber);
		// The client page is replaced with the new record and then shown.
		ClientFields.setClientInfo(info);
		showClientInformation(e);
	}

	// ---- Home Energy Score ----

	public void promptDoeLogin(ActionEvent e) {
		com.obnolin.homeenergyscore.hvac.DoeCredentialsPanel panel = new com.obnolin.homeenergyscore.hvac.DoeCredentialsPanel();
		if (okChosen(panel, Localizer.translate("DOE_Login", Localizer.STYLE_PLAIN))) {
			// The assessor id is trimmed; the password is kept as typed.
			companyInfo.setDoeAssessorId(panel.assessorIdField.getText().trim());
			companyInfo.setDoePassword(new String(panel.passwordField.getPassword()));
			companyInfo.save();
		}
	}

	/**
	 * The Home Energy Score form on the inspection's data, kept as HomeEnergyScore.xml in the inspection's folder.
	 */
	public void showHomeEnergyScore(ActionEvent e) {
		// Read from and written to the working folder, so the form is zipped into the .hzf when
		// the inspection is saved.
		File file = new File(Main.tempDirectory + "/HomeEnergyScore.xml");
		com.obnolin.homeenergyscore.hvac.AreaInputPanel panel = new com.obnolin.homeenergyscore.hvac.AreaInputPanel(
				com.obnolin.homeenergyscore.hvac.AreaInputPanel.readBean(file));
		// Written only on OK; Cancel leaves the file as it was.
		if (okChosen(panel, Localizer.translate("Home_Energy_Score", Localizer.STYLE_PLAIN))) {
			panel.save();
			panel.writeBean(file);
		}
	}

	// ---- Home Owners Network and SolbeRex ----

	//The rows of the SolbeRex recall collection, made once (ApplianceEntryPanel keeps their entries)
	private static JPanel applianceRows;

	/**
	 * The rows of the recall collection, at least count of them (10 in the dialog; an opened
	 * inspection's Appliances.xml may need more).
	 */
	static JPanel getApplianceRows(int count) {
		// Created on first use and never replaced, so entries typed into the rows last for the
		// whole session.
		if (applianceRows == null) {
			applianceRows = new JPanel();
			applianceRows.setLayout(new javax.swing.BoxLayout(applianceRows, javax.swing.BoxLayout.Y_AXIS));
		}
		// Rows are only ever added, never removed: asking for 10 after 14 were made leaves 14.
		while (applianceRows.getComponentCount() < count) {
			applianceRows.add(new com.solberex.ApplianceEntryPanel());
		}
		return applianceRows;
	}

	/**
	 * The HON login, kept in the company record.
	 */
	public void showHonLogin(ActionEvent e) {
		com.norririx.HonLoginPanel panel = new com.norririx.HonLoginPanel();
		if (okChosen(panel, Localizer.translate("HON_Login", Localizer.STYLE_PLAIN))) {
			// The username is lowercased; the password is kept as typed.
			companyInfo.setHonUsername(panel.usernameField.getText().toLowerCase());
			companyInfo.setHonPassword(new String(panel.passwordField.getPassword()));
			companyInfo.save();
		}
	}

	/**
	 * Gives the client a HON membership: the HON login, the client page, the property options chosen
	 * and the appliances of the recall collection are posted as a form to {global setting HON:BaseURL}/add-client.
	 */
	public void submitClientToHon(ActionEvent e) {
		com.norririx.ClientPropertiesPanel properties = new com.norririx.ClientPropertiesPanel();
		String title = Localizer.translate("Submit_Client_To_HON", Localizer.STYLE_PLAIN);
		if (!okChosen(properties, title)) {
			return;
		}
		// Name/value pairs for the form: the login, the client page fields, and the property
		// options chosen in the dialog.
		String[][] fields = { { "username", companyInfo.getHonUsername() }, { "password", companyInfo.getHonPassword() },
				{ "firstName", ClientFields.client1FirstName.getText() }, { "lastName", ClientFields.client1LastName.getText() },
				{ "email", ClientFields.clientEmail.getText() }, { "phone", ClientFields.clientPhone.getText() },
				{ "address", ClientFields.clientAddress.getText() }, { "address2", ClientFields.clientAddress2.getText() },
				{ "city", ClientFields.clientCity.getText() }, { "state", String.valueOf(ClientFields.clientState.getSelectedItem()) },
				{ "zip", ClientFields.clientZip.getText() },
				{ "alarm", String.valueOf(properties.alarmCheckBox.isSelected()) },
				{ "sprinkler", String.valueOf(properties.sprinklerCheckBox.isSelected()) },
				{ "pool", String.valueOf(properties.poolCheckBox.isSelected()) },
				{ "waterSupply", String.valueOf(properties.waterSupplyComboBox.getSelectedItem()) },
				{ "bedrooms", properties.bedroomsField.getText() }, { "moveInDate", properties.moveInDateField.getText() },
				{ "contactTime", properties.contactTimeField.getText() }, { "closingDate", properties.closingDateField.getText() },
				{ "buyersStreet", properties.buyersStreetField.getText() }, { "buyersCity", properties.buyersCityField.getText() },
				{ "buyersState", properties.buyersStateField.getText() }, { "buyersPostalCode", properties.buyersPostalCodeField.getText() },
				{ "insuranceRider", String.valueOf(properties.insuranceRiderCheckBox.isSelected()) } };
		String form = "";
		for (int i = 0; i < fields.length; i++) {
			// Each value is URL-encoded as UTF-8 and pairs are joined by &, with none before the
			// first: a first name value "x y" goes out as firstName=x+y.
			form += (i == 0 ? "" : "&") + fields[i][0] + "=" + java.net.URLEncoder.encode(fields[i][1], java.nio.charset.StandardCharsets.UTF_8);
		}
		// the appliances, numbered from 0: Appliance0, Brand0, ModelNum0, SerialNum0 (their values come encoded)
		java.util.List appliances = com.solberex.ApplianceEntryPanel.buildParameterList();
		for (int i = 0; i < appliances.size(); i++) {
			for (Object entry : ((java.util.Map) appliances.get(i)).entrySet()) {
				// Each key gets the appliance index appended, so Brand for index 2 becomes Brand2;
				// the values are appended as they come.
				form += "&" + ((java.util.Map.Entry) entry).getKey() + i + "=" + ((java.util.Map.Entry) entry).getValue();
			}
		}
		// Posted to the add-client path under the address Constants.baseUrl returns for the named
		// setting.
		postAndShowAnswer(com.obnolin.hipreport.cloudservices.Constants.baseUrl("HON:BaseURL", "http://www.homeownersnetwork.com") + "/add-client", form, title);
	}

	/**
	 * The SolbeRex login, kept in the company record.
	 */
	public void showSolbeRexLogin(ActionEvent e) {
		javax.swing.JTextField username = new javax.swing.JTextField(companyInfo.getSolbeRexUsername(), 18);
		javax.swing.JPasswordField password = new javax.swing.JPasswordField(companyInfo.getSolbeRexPassword(), 18);
		// Two rows and two columns with 5-pixel gaps: a label and then its field on each row.
		JPanel panel = new JPanel(new java.awt.GridLayout(2, 2, 5, 5));
		panel.add(new javax.swing.JLabel(Localizer.translate("Username", Localizer.STYLE_PLAIN)));
		panel.add(username);
		panel.add(new javax.swing.JLabel(Localizer.translate("Password", Localizer.STYLE_PLAIN)));
		panel.add(password);
		if (okChosen(panel, Localizer.translate("SolbeRex_Login", Localizer.STYLE_PLAIN))) {
			// Stored as typed, with no trimming or lowercasing.
			companyInfo.setSolbeRexUsername(username.getText());
			companyInfo.setSolbeRexPassword(new String(password.getPassword()));
			companyInfo.save();
		}
	}

	/**
	 * The SolbeRex recall collection: each row takes an appliance's type, section and item, and its brand,
	 * model and serial number from the item's comments (marked [[SolbeRex Brand]] etc.). The rows are kept
	 * as Appliances.xml in the working folder; on OK the appliances with a brand are posted with the
	 * SolbeRex login to {global setting SolbeRex:BaseURL}/recalls and the answer is shown.
	 */
	public void showSolbeRexCollection(ActionEvent e) {
		// At least 10 rows; the scroll pane is 60% of the screen high, 648 pixels on a 1080-pixel
		// screen, and 30 pixels wider than the rows' preferred width.
		javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(getApplianceRows(10));
		scrollPane.setPreferredSize(new Dimension(applianceRows.getPreferredSize().width + 30, (int) (screenSize.height * 0.6)));
		String title = Localizer.translate("SolbeRex_Recall_Collection", Localizer.STYLE_PLAIN);
		boolean send = okChosen(scrollPane, title);
		if (send) {
			// The three update calls run only on OK.
			com.solberex.ApplianceEntryPanel.updateBrands();
			com.solberex.ApplianceEntryPanel.updateModels();
			com.solberex.ApplianceEntryPanel.updateSerials();
		}
		try {
			// The rows are written on OK and Cancel alike, so entries survive a cancelled dialog
			// and go into the .hzf with the working folder.
			TemplatePanel.writeXml(new File(Main.tempDirectory, "Appliances.xml"), com.solberex.ApplianceEntryPanel.getApplianceInfoList());
		} catch (Exception ex) {
			Localizer.debugLog("Could not keep the appliances: " + ex);
		}
		if (!send) {
			return;
		}
		// Nothing is posted when countAppliances reports none.
		if (com.solberex.ApplianceEntryPanel.countAppliances() == 0) {
			JOptionPane.showMessageDialog(this, Localizer.translate("No_Appliances", Localizer.STYLE_PLAIN), title, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The login is URL-encoded as UTF-8, and then the appliances' query string is appended as
		// buildQueryString makes it.
		postAndShowAnswer(com.obnolin.hipreport.cloudservices.Constants.baseUrl("SolbeRex:BaseURL", "http://www.solberex.com") + "/recalls",
				"username=" + java.net.URLEncoder.encode(companyInfo.getSolbeRexUsername(), java.nio.charset.StandardCharsets.UTF_8)
						+ "&password=" + java.net.URLEncoder.encode(companyInfo.getSolbeRexPassword(), java.nio.charset.StandardCharsets.UTF_8)
						+ com.solberex.ApplianceEntryPanel.buildQueryString(), title);
	}

	/**
	 * Posts a form (application/x-www-form-urlencoded) to a web service and shows its answer, as an
	 * error when the service refuses it (status 400 and up) or cannot be reached.
	 */
	void postAndShowAnswer(String url, String form, String title) {
		Localizer.debugLog("Posting to " + url);
		try {
			java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(url).openConnection();
			// Enabling output and writing a body makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (java.io.OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
			// Asking for the status code sends the request; a code of 400 or more counts as
			// refused, and its body is then read from the error stream.
			boolean refused = connection.getResponseCode() >= 400;
			String answer = "";
			try (java.io.InputStream in = refused ? connection.getErrorStream() : connection.getInputStream()) {
				// getErrorStream can return null when there is no body; the answer is then shown
				// as an empty message.
				if (in != null) {
					answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
				}
			}
			JOptionPane.showMessageDialog(this, answer, title, refused ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			Localizer.debugLog("Could not reach " + url + ": " + ex);
			JOptionPane.showMessageDialog(this, Localizer.translate("Connection_Error", Localizer.STYLE_PLAIN) + " " + url, title,
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// ---- Program settings ----

	public void setFontSize90(ActionEvent e) {
		setFontSize(90);
	}

	public void setFontSize100(ActionEvent e) {
		setFontSize(100);
	}

	public void setFontSize110(ActionEvent e) {
		setFontSize(110);
	}

	public void setFontSize130(ActionEvent e) {
		setFontSize(130);
	}

	public void setFontSize140(ActionEvent e) {
		setFontSize(140);
	}

	public void setFontSize150(ActionEvent e) {
		setFontSize(150);
	}

	/**
	 * Scales every font of the look and feel to the given percent of its size at start.
	 */
	void setFontSize(int percent) {
		// Captured once, on the first call, from every UIManager default that is a FontUIResource.
		if (baseFonts == null) {
			baseFonts = new HashMap();
			for (Enumeration keys = UIManager.getDefaults().keys(); keys.hasMoreElements();) {
				Object key = keys.nextElement();
				if (UIManager.get(key) instanceof FontUIResource) {
					baseFonts.put(key, UIManager.get(key));
				}
			}
		}
		for (Object key : baseFonts.keySet()) {
			Font font = (Font) baseFonts.get(key);
			// Scaled from the starting size, not the current one: a 12-point font at 150% becomes
			// 18, and 90% after that gives 10.8, not 16.2.
			UIManager.put(key, new FontUIResource(font.deriveFont(font.getSize2D() * percent / 100f)));
		}
		// Only this frame's component tree is updated; other open windows keep their old fonts
		// until they are rebuilt.
		SwingUtilities.updateComponentTreeUI(this);
	}

	public void selectEnglish(ActionEvent e) {
		selectLanguage("English");
	}

	public void selectFrench(ActionEvent e) {
		selectLanguage("French");
	}

	public void selectSpanish(ActionEvent e) {
		selectLanguage("Spanish");
	}

	public void selectCzech(ActionEvent e) {
		selectLanguage("Czech");
	}

	void selectLanguage(String language) {
		// The choice is saved to the company record before the language is loaded again from it.
		companyInfo.setProgramLanguage(language);
		companyInfo.save();
		Localizer.loadLanguage();
	}

	public void resetVariables() {
		// Reads the company record from disk again under both aliases and reloads the language
		// along with it.
		companyInfo = fontSettings = CompanyInfo.load();
		Localizer.loadLanguage();
	}

	public void openTutorials(ActionEvent e) {
		BrowserLauncher.openUrl("http://www.reportdesk.example/Tutorials.html");
	}

	public void triggerRefresh(ActionEvent e) {
		// Reapplies the current look and feel to this frame's component tree.
		SwingUtilities.updateComponentTreeUI(this);
	}

	/**
	 * Back to the inspection: the section last shown, or the first one.
	 */
	public void onEditInspectionClick(ActionEvent e) {
		// The section shown last wins, otherwise the first pane; when there are no panes nothing
		// changes.
		PanelTabbedPane pane = PanelTabbedPane.currentPane != null ? PanelTabbedPane.currentPane
				: PanelTabbedPane.getPaneCount() > 0 ? PanelTabbedPane.getPane(0) : null;
		if (pane != null) {
			cardLayout.show(cardPanel, pane.getPaneID());
		}
	}

	public static void dispatchAction(MainFrame owner, ActionEvent e) {
		// A static entry point for listeners that hold the frame: forwards the event to
		// handleMenuItem.
		owner.handleMenuItem(e);
	}

	public void doNothing(ActionEvent e) {
	}

	public void doNothing2(ActionEvent e) {
	}

	public void doNothingAlt(ActionEvent e) {
	}

	public void doNothingThird(ActionEvent e) {
	}

	public void ignoreAction(ActionEvent e) {
	}
}
