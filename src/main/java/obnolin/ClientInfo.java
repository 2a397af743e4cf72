/*
 * Plain bean holding one inspection's client details. Each string field starts empty, the
 * inspection date starts at the moment of construction in epoch milliseconds, the earthquake
 * answers start as null and the version starts at 0. Every field has a public getter and setter,
 * and ClientFields copies the values in and out through them.
 */
package obnolin;

/**
 * The client and inspection details of one inspection.
 * Kept as ClientInfo.xml inside the inspection file (.hzf).
 */
public class ClientInfo {

    /**
     * All fields are package-private. A string getter returns null only after a setter has been
     * given null.
     */
    String firstName = "";
    String lastName = "";
    String firstName2 = "";
    String lastName2 = "";
    String phone = "";
    String fax = "";
    String email = "";
    String address = "";
    String address2 = "";
    String city = "";
    String state = "";
    /**
     * Region, province or suburb outside the United States; ClientFields fills it from
     * regionField.
     */
    String suburb = "";
    String zip = "";
    /**
     * Milliseconds since the epoch, as Date.getTime gives. If no setter overrides it, the object
     * reports the time it was built.
     */
    long inspectionDate = System.currentTimeMillis();
    String time = "";
    String age = "";
    String sqft = "";
    /**
     * Kept as free text like the other fields; nothing here parses it as a number.
     */
    String inspectionFee = "";
    String weather = "";
    String otherInfo = "";
    // "First Last - Company", the item of the agent combo box
    String agentName = "";
    // ISN order
    String orderID = "";
    /**
     * Stored and returned as given; ClientFields keeps the current value in its own static oid.
     */
    String oid = "";
    // answers of the earthquake disclosure form (numbers of the selected buttons)
    int[] earthquakeAnswers = null;
    /**
     * The build number recorded when ClientFields saves; it stays 0 if never set.
     */
    int version = 0;

    public ClientInfo() {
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

    public String getFirstName2() {
        return firstName2;
    }

    public void setFirstName2(String firstName2) {
        this.firstName2 = firstName2;
    }

    public String getLastName2() {
        return lastName2;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public long getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(long inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSqft() {
        return sqft;
    }

    public void setSqft(String sqft) {
        this.sqft = sqft;
    }

    public String getInspectionFee() {
        return inspectionFee;
    }

    public void setInspectionFee(String inspectionFee) {
        this.inspectionFee = inspectionFee;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it reach this object; it is null
     * until set.
     */
    public int[] getEarthquakeAnswers() {
        return earthquakeAnswers;
    }

    /**
     * Keeps a reference to the caller's array and does not copy it.
     */
    public void setEarthquakeAnswers(int[] earthquakeAnswers) {
        this.earthquakeAnswers = earthquakeAnswers;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
