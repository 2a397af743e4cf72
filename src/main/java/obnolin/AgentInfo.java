/*
 * Plain bean for one address-book contact. Every one of its 18 fields starts as an empty string
 * and has a public getter and setter. The full constructor fills all 18 fields in the order they
 * are declared, and the no-argument constructor leaves them empty. The only derived values are two
 * display texts built from the name parts.
 */
package obnolin;

/**
 * One contact (real estate agent) of the address book.
 * The address book is kept as Data/Contacts.xml; contacts are also read from CSV files.
 */
public class AgentInfo {

    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    String firstName = "";
    String lastName = "";
    String companyName = "";
    String workPhone = "";
    String email = "";
    String cellPhone = "";
    String workFax = "";
    String homePhone = "";
    String address = "";
    String address2 = "";
    String city = "";
    String state = "";
    String website = "";
    String homeFax = "";
    String pager = "";
    String zip = "";
    String notes = "";
    /**
     * The name is used as it stands; because its getter and setter keep the leading capitals, bean
     * tools see the property as ISNAgentID.
     */
    String ISNAgentID = "";

    /**
     * Leaves every field as an empty string, for contacts that are created blank and then filled
     * through the setters.
     */
    public AgentInfo() {
    }

    /**
     * Arguments follow the order in which the fields are declared. A null argument is stored as
     * null, and string concatenation in the name getters would then print it as "null".
     */
    public AgentInfo(String firstName, String lastName, String companyName, String workPhone, String email, String cellPhone, String workFax, String homePhone, String address, String address2, String city, String state, String website, String homeFax, String pager, String zip, String notes, String ISNAgentID) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.workPhone = workPhone;
        this.email = email;
        this.cellPhone = cellPhone;
        this.workFax = workFax;
        this.homePhone = homePhone;
        this.address = address;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.website = website;
        this.homeFax = homeFax;
        this.pager = pager;
        this.zip = zip;
        this.notes = notes;
        this.ISNAgentID = ISNAgentID;
    }

    /**
     * The text of this agent in the agent combo boxes.
     */
    public String getComboBoxName() {
        // For example, first name "A", last name "B" and company "C" give "A B - C". A blank
        // contact gives " - ", and its leading space sorts ahead of any name that starts with a
        // letter or digit.
        return firstName + " " + lastName + " - " + companyName;
    }

    public String getFullName() {
        // This is the combo text without the company part: "A B" in the example above. An empty
        // last name leaves a trailing space.
        return firstName + " " + lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getWorkFax() {
        return workFax;
    }

    public void setWorkFax(String workFax) {
        this.workFax = workFax;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getHomeFax() {
        return homeFax;
    }

    public void setHomeFax(String homeFax) {
        this.homeFax = homeFax;
    }

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getISNAgentID() {
        return ISNAgentID;
    }

    public void setISNAgentID(String ISNAgentID) {
        this.ISNAgentID = ISNAgentID;
    }

}
