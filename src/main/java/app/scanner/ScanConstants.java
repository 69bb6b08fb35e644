/*
 * Holds string tokens and integer codes for scan payloads, intent and bundle keys, and a few
 * mutable app-wide counters. The string tokens cover well-known formats: vCard ("BEGIN:VCARD",
 * "VERSION:3.0", "N:", "TEL"), the WIFI: QR format ("S:", "T:", "P:"), iCalendar events
 * ("BEGIN:VEVENT", "DTSTART", "DTEND"), and the mailto:, tel:, SMSTO: and geo: schemes. Most
 * values are private statics read through instance getters. Because the constructor is private,
 * those getters are reached through INSTANCE. The mutable state is currentMode, changed through
 * setCurrentMode, and the public adShowCounter and adShowInterval fields.
 */
package app.scanner;

public final class ScanConstants {
    /**
     * strCodeKey, nameKey, latKey and lngKey are public and not final, so any code can reassign
     * them; their static getters read the current value.
     */
    public static String strCodeKey = "strCode";

    private ScanConstants() {
    }

    /**
     * Nothing in this class assigns sortOrder or historyCount after initialization, so their
     * getters return 0.
     */
    private static int sortOrder = 0;

    /**
     * codeTypeThree and defaultType hold the same value, 3.
     */
    private static int codeTypeThree = 3;

    private static int formatThree = 3;

    private static String wifiPassword = "P:";

    /**
     * currentMode starts at 0, which matches neither modeOne (1) nor modeTwo (2) until
     * setCurrentMode is called.
     */
    private static int currentMode = 0;

    private static String vcardTel = "TEL";

    private static int requestCode = 111;

    private static int modeTwo = 2;

    private static int modeOne = 1;

    private static int formatTwo = 2;

    private static String wifiSsid = "S:";

    private static String mailtoPrefix = "mailto:";

    public static final String newline = "\n";

    private static String wifiPrefix = "WIFI:";

    private static String vcardEmail = "EMAIL";

    public static final String colon = ":";

    public static final String eventDtEnd = "DTEND";

    private static int codeTypeTwo = 2;

    private static int historyCount = 0;

    public static final String eventBegin = "BEGIN:VEVENT";

    /**
     * subjectParam and bodyParam are the query parameter names placed after the mailto: prefix in
     * an email link.
     */
    private static String subjectParam = "subject=";

    private static String smsPrefix = "SMSTO:";

    private static String vcardBegin = "BEGIN:VCARD";

    public static final String eventEnd = "END:VEVENT";

    private static String dataIdKey = "dataId";

    public static final String eventLocation = "LOCATION";

    private static String geoPrefix = "geo:";

    public static final String eventStart = "DTSTART";

    private static String vcardAdr = "ADR";

    public static final String eventSummary = "SUMMARY";

    private static String wifiType = "T:";

    public static final String urlKey = "URL";

    private static String vcardName = "N:";

    public static final String bundleKey = "bundle";

    private static String vcardVersion = "VERSION:3.0";

    private static String vcardEnd = "END:VCARD";

    private static String telPrefix = "tel:";

    private static String idKey = "id";

    public static String latKey = "keyLat";

    /**
     * INSTANCE is the only instance, since the constructor is private; it holds no state of its
     * own.
     */
    public static final ScanConstants INSTANCE = new ScanConstants();

    private static final String removeAdsKey = "in_code_scaner_remove_ads";

    /** The Remove ads in-app product id (the same string as removeAdsKey). */
    public static final String removeAdsProductId = removeAdsKey;

    /** Interstitial pacing: the main screen shows one when the counter reaches the interval, then resets it. */
    public static int adShowCounter = 0;

    /**
     * With this initial value of 3, an interstitial is due each time adShowCounter reaches 3,
     * after which the counter is reset.
     */
    public static int adShowInterval = 3;

    private static int codeTypeOne = 1;

    public static String nameKey = "name";

    private static int formatOne = 1;

    private static int formatFour = 4;

    private static int defaultType = 3;

    private static String bodyParam = "body=";

    public static String lngKey = "keyLng";

    public final String getMailtoPrefix() {
        return mailtoPrefix;
    }

    public final String getBodyParam() {
        return bodyParam;
    }

    public final String getSubjectParam() {
        return subjectParam;
    }

    public final String getTelPrefix() {
        return telPrefix;
    }

    public final String getSmsPrefix() {
        return smsPrefix;
    }

    public final String getVcardAdr() {
        return vcardAdr;
    }

    public final String getVcardBegin() {
        return vcardBegin;
    }

    public final String getVcardEmail() {
        return vcardEmail;
    }

    public final String getVcardEnd() {
        return vcardEnd;
    }

    public final String getVcardName() {
        return vcardName;
    }

    public final String getVcardTel() {
        return vcardTel;
    }

    public final String getVcardVersion() {
        return vcardVersion;
    }

    public final String getWifiPrefix() {
        return wifiPrefix;
    }

    public final String getWifiPassword() {
        return wifiPassword;
    }

    public final String getWifiSsid() {
        return wifiSsid;
    }

    public final String getWifiType() {
        return wifiType;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final int getDefaultType() {
        return defaultType;
    }

    public final int getCodeTypeOne() {
        return codeTypeOne;
    }

    public final int getCodeTypeThree() {
        return codeTypeThree;
    }

    public final int getCodeTypeTwo() {
        return codeTypeTwo;
    }

    public final void setCurrentMode(int mode) {
        currentMode = mode;
    }

    public final int getCurrentMode() {
        return currentMode;
    }

    public final String getDataIdKey() {
        return dataIdKey;
    }

    public final String getColon() {
        return colon;
    }

    public final String getNewline() {
        return newline;
    }

    public final int getModeTwo() {
        return modeTwo;
    }

    public final int getHistoryCount() {
        return historyCount;
    }

    public final int getModeOne() {
        return modeOne;
    }

    public final String getRemoveAdsKey() {
        return removeAdsKey;
    }

    public final String getBundleKey() {
        return bundleKey;
    }

    public final String getLatKey() {
        return latKey;
    }

    public final String getLngKey() {
        return lngKey;
    }

    /**
     * getNameKey and getStrCodeKey are static, unlike the other getters, so they can be called
     * without INSTANCE.
     */
    public static String getNameKey() {
        return nameKey;
    }

    public static String getStrCodeKey() {
        return strCodeKey;
    }

    public final int getFormatThree() {
        return formatThree;
    }

    public final int getFormatTwo() {
        return formatTwo;
    }

    public final int getFormatFour() {
        return formatFour;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getFormatOne() {
        return formatOne;
    }

    public final String getEventBegin() {
        return eventBegin;
    }

    public final String getEventDtEnd() {
        return eventDtEnd;
    }

    public final String getEventStart() {
        return eventStart;
    }

    public final String getEventEnd() {
        return eventEnd;
    }

    public final String getEventLocation() {
        return eventLocation;
    }

    public final String getEventSummary() {
        return eventSummary;
    }

    public final String getUrlKey() {
        return urlKey;
    }

    public final String getGeoPrefix() {
        return geoPrefix;
    }
}
