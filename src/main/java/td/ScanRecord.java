/*
 * A mutable holder with one getter and setter per column and an implicit no-argument constructor,
 * so a record is built empty and filled field by field. Each kind of code fills only its own
 * columns and leaves the rest null, 0 or false. The tests show an SMS keeping phoneNumber and
 * message, a Wi-Fi code keeping ssid, password and encryptionType, and a location keeping lat and
 * lng. Boxed fields (Double, Integer) can hold null, while the int fields cannot, so 0 stands for
 * unset there.
 */
package td;

import java.util.Date;

/**
 * One row of the `general_info` table (Room entity sol.myscanner.db.tables.GeneralData): a scanned or created code.
 * Columns, in table order, are the fields below; GeneralInfoDaoImpl binds and reads them and AppDatabase_Impl
 * creates and validates the table. id 0 means "not stored yet" (the INSERT turns it into a new autoincrement id).
 * isScanned is true for scanned records (the 1 -> 2 migration gives old rows 1) and false for created ones.
 */
public class ScanRecord {
    private int id;
    private String name;
    /**
     * A created email code stores its recipient here, not in emailId, because the tests read it
     * back from address; a contact keeps its street address here and its email in emailId.
     */
    private String address;
    private String emailId;
    private String orgName;
    private String webLink;
    private String title;
    private String url;
    private String summary;
    /**
     * A created event keeps the URL typed on its sheet in this column, because the event test
     * reads it back from description.
     */
    private String description;
    private String location;
    private String organizer;
    private String status;
    /**
     * The tests compare getTime() milliseconds, so the stored value depends on the zone in force
     * when the event's date and time fields are combined.
     */
    private Date start;
    private Date end;
    private String addressCity;
    private String addressState;
    private String addressStreet;
    private String addressZip;
    /**
     * Identity document dates stay strings, unlike start and end, so no parsing or zone conversion
     * applies to them.
     */
    private String birthDate;
    private String documentType;
    private String firstName;
    private String gender;
    private String issueDate;
    private String expiryDate;
    private String issuingCountry;
    private String lastName;
    private String middleName;
    private String licenseNumber;
    private String body;
    private String subject;
    /**
     * Value type number, 0 until set. The tests title 7 as Text, 4 as Phone, 8 as URL and 9 as
     * Wi-Fi, and they save created emails as 2 and events as 11.
     */
    private int type;
    /**
     * Boxed, so a record with no location keeps null rather than 0.0, which is itself a valid
     * coordinate.
     */
    private Double lat;
    private Double lng;
    private String text;
    private String message;
    private String ssid;
    private String password;
    /**
     * Primitive, so an unset value reads 0; a created WPA network is saved with 2.
     */
    private int encryptionType;
    /**
     * Kept apart from type and nullable; history titles follow type, not this value.
     */
    private Integer scanType;
    private String phoneNumber;
    /**
     * Defaults to true, so a record saved without setScanned(false) is listed under Scanned.
     */
    private boolean isScanned = true;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getOrgName() { return orgName; }
    public void setOrgName(String orgName) { this.orgName = orgName; }
    public String getWebLink() { return webLink; }
    public void setWebLink(String webLink) { this.webLink = webLink; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getOrganizer() { return organizer; }
    public void setOrganizer(String organizer) { this.organizer = organizer; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Date getStart() { return start; }
    public void setStart(Date start) { this.start = start; }
    public Date getEnd() { return end; }
    public void setEnd(Date end) { this.end = end; }
    public String getAddressCity() { return addressCity; }
    public void setAddressCity(String addressCity) { this.addressCity = addressCity; }
    public String getAddressState() { return addressState; }
    public void setAddressState(String addressState) { this.addressState = addressState; }
    public String getAddressStreet() { return addressStreet; }
    public void setAddressStreet(String addressStreet) { this.addressStreet = addressStreet; }
    public String getAddressZip() { return addressZip; }
    public void setAddressZip(String addressZip) { this.addressZip = addressZip; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getDocumentType() { return documentType; }
    public void setDocumentType(String documentType) { this.documentType = documentType; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getIssueDate() { return issueDate; }
    public void setIssueDate(String issueDate) { this.issueDate = issueDate; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public String getIssuingCountry() { return issuingCountry; }
    public void setIssuingCountry(String issuingCountry) { this.issuingCountry = issuingCountry; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getMiddleName() { return middleName; }
    public void setMiddleName(String middleName) { this.middleName = middleName; }
    public String getLicenseNumber() { return licenseNumber; }
    public void setLicenseNumber(String licenseNumber) { this.licenseNumber = licenseNumber; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getEncryptionType() { return encryptionType; }
    public void setEncryptionType(int encryptionType) { this.encryptionType = encryptionType; }
    public Integer getScanType() { return scanType; }
    public void setScanType(Integer scanType) { this.scanType = scanType; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    /**
     * Java bean naming makes Kotlin see this pair as the property isScanned, which the tests read
     * as row.isScanned and write through setScanned.
     */
    public boolean isScanned() { return isScanned; }
    public void setScanned(boolean scanned) { this.isScanned = scanned; }
}
