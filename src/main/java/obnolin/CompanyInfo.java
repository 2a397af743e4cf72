/*
 * Holds the company name, country, autosave, language, date format, default template, service
 * credentials and photo-editing defaults as one bean. load() restores it from an XML file under
 * the application directory and save() writes it back. After reading, load() falls back to a fresh
 * instance if nothing was read and then forces inspectorName to DEMO, so the licence state never
 * comes from that file. apply() shows the licence state in the shared field on ContactPanel.
 * isLicenseExpired() and isGenerateDraftOnly() test the same inspectorName string, so all three
 * depend on its literal values.
 */
package obnolin;

import java.awt.Color;
import java.io.File;

/**
 * The company record: the licence holder and the user's settings.
 *
 * The licence fields (the inspector name) come only from a licence file,
 * Data/CompanyInfo.enc, whose reader is not part of this program: without it
 * the program runs as DEMO VERSION. The other settings are kept between runs
 * in Data/CompanyInfo.xml.
 */
public class CompanyInfo {

	/**
	 * The default licence text, also one of the values that make isGenerateDraftOnly() true.
	 */
	public static final String DEMO = "DEMO VERSION";

	//Licence field: never read from or written to the settings file
	public transient String inspectorName = DEMO;

	public String companyName = "";
	/**
	 * "United States" is the only value for which isMetric() returns false.
	 */
	public String country = "United States";
	public boolean autoSaveEnabled = false;
	public int autoSaveFrequency = 10;
	public boolean usePhotoTextHighlight = false;

	private String programLanguage = "English";
	private String dateFormat = "MM-DD-YYYY";
	private String defaultTemplateName = "Default.tpz";
	private String username = "";
	private String password = "";
	private String ISNUsername = "";
	private String ISNPassword = "";
	private String ISNCompanyKey = "";
	private String ISNClientURL = "";
	private String homeBinderAPIKey = "";
	private String homeBinderRouteName = "";
	private String homeBinderTemplateId = "";
	private String honUsername = "";
	private String honPassword = "";
	private String solbeRexUsername = "";
	private String solbeRexPassword = "";
	private String doeAssessorId = "";
	private String doePassword = "";
	private int lineThickness = 3;
	private Color photoEditingColor = Color.RED;
	private FontInfo photoEditingFont = new FontInfo();

	public CompanyInfo() {
		// the highlight behind text written on photos (the photo editor's text dialog starts from it)
		photoEditingFont.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Builds a new File on each call from MainFrame.appDirectory, so load and save both follow
	 * that field's current value.
	 */
	static File settingsFile() {
		return new File(MainFrame.appDirectory + "/Data/CompanyInfo.xml");
	}

	/**
	 * Reads the settings kept by the last run, or the defaults.
	 */
	public static CompanyInfo load() {
		// A null result is handled next by falling back to defaults. The cast expects the file to
		// hold a CompanyInfo.
		CompanyInfo info = (CompanyInfo) TemplatePanel.readXml(settingsFile());
		if (info == null) {
			info = new CompanyInfo();
		}
		// Reset after reading, so whatever the file held, the licence text starts as DEMO until
		// other code sets it.
		info.inspectorName = DEMO;
		return info;
	}

	/**
	 * Keeps the settings for the next run.
	 */
	public void save() {
		try {
			TemplatePanel.writeXml(settingsFile(), this);
		} catch (Exception e) {
			// The exception is only logged, not rethrown, so the caller cannot tell the save
			// failed. The record in memory keeps its values.
			Localizer.debugLog("Could not save the company settings: " + e);
		}
	}

	/**
	 * Shows this record in the program: the licence state on the company panel.
	 */
	public void apply() {
		// Runs only once the shared field exists. It then shows "License Expired" for an expired
		// licence, and otherwise the licensee name or DEMO.
		if (ContactPanel.companyLicense != null) {
			ContactPanel.companyLicense.setText(isLicenseExpired() ? "License Expired" : inspectorName);
		}
	}

	public String getInspectorName() {
		return inspectorName;
	}

	public boolean isLicenseExpired() {
		// Expiry is recorded as this literal text in inspectorName, not as a date.
		return "License Expired".equals(inspectorName);
	}

	/**
	 * Reports are marked as drafts until a licence is loaded.
	 */
	public boolean isGenerateDraftOnly() {
		// True for DEMO, for an empty name and for the expired text. Any other name gives false,
		// and so does a null name, since each equals() is called on a literal.
		return DEMO.equals(inspectorName) || "".equals(inspectorName) || isLicenseExpired();
	}

	public boolean isMetric() {
		// An exact, case-sensitive match: "United States" gives false, while "Canada", "united
		// states" or a null country give true.
		return !"United States".equals(country);
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCountry() {
		return country;
	}

	public int getAutoSaveFrequency() {
		return autoSaveFrequency;
	}

	public String getProgramLanguage() {
		return programLanguage;
	}

	public void setProgramLanguage(String programLanguage) {
		this.programLanguage = programLanguage;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getDefaultTemplateName() {
		return defaultTemplateName;
	}

	public void setDefaultTemplateName(String defaultTemplateName) {
		this.defaultTemplateName = defaultTemplateName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getISNUsername() {
		return ISNUsername;
	}

	public void setISNUsername(String ISNUsername) {
		this.ISNUsername = ISNUsername;
	}

	public String getISNPassword() {
		return ISNPassword;
	}

	public void setISNPassword(String ISNPassword) {
		this.ISNPassword = ISNPassword;
	}

	public String getISNCompanyKey() {
		return ISNCompanyKey;
	}

	public void setISNCompanyKey(String ISNCompanyKey) {
		this.ISNCompanyKey = ISNCompanyKey;
	}

	public String getISNClientURL() {
		return ISNClientURL;
	}

	public void setISNClientURL(String ISNClientURL) {
		this.ISNClientURL = ISNClientURL;
	}

	public String getHomeBinderAPIKey() {
		return homeBinderAPIKey;
	}

	public void setHomeBinderAPIKey(String homeBinderAPIKey) {
		this.homeBinderAPIKey = homeBinderAPIKey;
	}

	public String getHomeBinderRouteName() {
		return homeBinderRouteName;
	}

	public void setHomeBinderRouteName(String homeBinderRouteName) {
		this.homeBinderRouteName = homeBinderRouteName;
	}

	public String getHomeBinderTemplateId() {
		return homeBinderTemplateId;
	}

	public void setHomeBinderTemplateId(String homeBinderTemplateId) {
		this.homeBinderTemplateId = homeBinderTemplateId;
	}

	public String getHonUsername() {
		return honUsername;
	}

	public void setHonUsername(String honUsername) {
		this.honUsername = honUsername;
	}

	public String getHonPassword() {
		return honPassword;
	}

	public void setHonPassword(String honPassword) {
		this.honPassword = honPassword;
	}

	public String getSolbeRexUsername() {
		return solbeRexUsername;
	}

	public void setSolbeRexUsername(String solbeRexUsername) {
		this.solbeRexUsername = solbeRexUsername;
	}

	public String getSolbeRexPassword() {
		return solbeRexPassword;
	}

	public void setSolbeRexPassword(String solbeRexPassword) {
		this.solbeRexPassword = solbeRexPassword;
	}

	public String getDoeAssessorId() {
		return doeAssessorId;
	}

	public void setDoeAssessorId(String doeAssessorId) {
		this.doeAssessorId = doeAssessorId;
	}

	public String getDoePassword() {
		return doePassword;
	}

	public void setDoePassword(String doePassword) {
		this.doePassword = doePassword;
	}

	public int getLineThickness() {
		return lineThickness;
	}

	public void setLineThickness(int lineThickness) {
		this.lineThickness = lineThickness;
	}

	public Color getPhotoEditingColor() {
		return photoEditingColor;
	}

	public void setPhotoEditingColor(Color photoEditingColor) {
		this.photoEditingColor = photoEditingColor;
	}

	public FontInfo getPhotoEditingFont() {
		return photoEditingFont;
	}

	/**
	 * Replaces the whole object, so the white background set by the constructor is lost unless the
	 * new FontInfo carries one.
	 */
	public void setPhotoEditingFont(FontInfo photoEditingFont) {
		this.photoEditingFont = photoEditingFont;
	}

	public boolean getUsePhotoTextHighlight() {
		return usePhotoTextHighlight;
	}

	public void setUsePhotoTextHighlight(boolean usePhotoTextHighlight) {
		this.usePhotoTextHighlight = usePhotoTextHighlight;
	}
}
