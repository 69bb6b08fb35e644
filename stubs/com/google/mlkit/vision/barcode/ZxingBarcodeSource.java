// Part of the stand-in for ML Kit's barcode scanner (the served one decodes in a native Android library that cannot load
// on this JVM): one ZXing result seen as ML Kit's BarcodeSource, so that ML Kit's own Barcode wraps it. The value type
// and its object come from ZXing's result parsers; an AAMVA driver's licence (PDF417 text that ZXing reads as plain
// text) is read here, one element a line.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ZxingBarcodeSource implements BarcodeSource {
    private static final Pattern AAMVA_FIRST_ELEMENT = Pattern.compile("(DL|ID)(D[A-Z]{2})(.*)");

    private final Result result;
    private final ParsedResult parsed;
    private final int format;
    private int valueType = Barcode.TYPE_TEXT;
    private Barcode.ContactInfo contactInfo;
    private Barcode.Email email;
    private Barcode.Phone phone;
    private Barcode.Sms sms;
    private Barcode.UrlBookmark url;
    private Barcode.WiFi wifi;
    private Barcode.GeoPoint geoPoint;
    private Barcode.CalendarEvent calendarEvent;
    private Barcode.DriverLicense driverLicense;

    ZxingBarcodeSource(Result result) {
        this.result = result;
        this.parsed = ResultParser.parseResult(result);
        int index = Arrays.asList(ZxingBarcodeScanner.FORMATS).indexOf(result.getBarcodeFormat());
        this.format = index < 0 ? Barcode.FORMAT_UNKNOWN : 1 << index;
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                valueType = Barcode.TYPE_CONTACT_INFO;
                contactInfo = contact((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                EmailAddressParsedResult mail = (EmailAddressParsedResult) parsed;
                valueType = Barcode.TYPE_EMAIL;
                email = new Barcode.Email(Barcode.Email.TYPE_UNKNOWN, first(mail.getTos()), mail.getSubject(), mail.getBody());
                break;
            case ISBN:
                valueType = Barcode.TYPE_ISBN;
                break;
            case TEL:
                valueType = Barcode.TYPE_PHONE;
                phone = new Barcode.Phone(((TelParsedResult) parsed).getNumber(), Barcode.Phone.TYPE_UNKNOWN);
                break;
            case PRODUCT:
                valueType = Barcode.TYPE_PRODUCT;
                break;
            case SMS:
                SMSParsedResult message = (SMSParsedResult) parsed;
                valueType = Barcode.TYPE_SMS;
                sms = new Barcode.Sms(message.getBody(), first(message.getNumbers()));
                break;
            case URI:
                URIParsedResult uri = (URIParsedResult) parsed;
                valueType = Barcode.TYPE_URL;
                url = new Barcode.UrlBookmark(uri.getTitle(), uri.getURI());
                break;
            case WIFI:
                WifiParsedResult network = (WifiParsedResult) parsed;
                String encryption = network.getNetworkEncryption();
                valueType = Barcode.TYPE_WIFI;
                wifi = new Barcode.WiFi(network.getSsid(), network.getPassword(),
                        encryption == null || encryption.isEmpty() || encryption.equalsIgnoreCase("nopass")
                                ? Barcode.WiFi.TYPE_OPEN
                                : encryption.equalsIgnoreCase("WEP") ? Barcode.WiFi.TYPE_WEP : Barcode.WiFi.TYPE_WPA);
                break;
            case GEO:
                GeoParsedResult geo = (GeoParsedResult) parsed;
                valueType = Barcode.TYPE_GEO;
                geoPoint = new Barcode.GeoPoint(geo.getLatitude(), geo.getLongitude());
                break;
            case CALENDAR:
                CalendarParsedResult event = (CalendarParsedResult) parsed;
                valueType = Barcode.TYPE_CALENDAR_EVENT;
                // Status is always null here; ML Kit fills it from the event's STATUS property.
                calendarEvent = new Barcode.CalendarEvent(event.getSummary(), event.getDescription(), event.getLocation(),
                        event.getOrganizer(), null, dateTime("DTSTART"), dateTime("DTEND"));
                break;
            default:
                String text = result.getText();
                if (format == Barcode.FORMAT_PDF417 && text.startsWith("@") && (text.contains("ANSI ") || text.contains("AAMVA"))) {
                    valueType = Barcode.TYPE_DRIVER_LICENSE;
                    driverLicense = driverLicense(text);
                }
        }
    }

    private static Barcode.ContactInfo contact(AddressBookParsedResult card) {
        List<Barcode.Phone> phones = new ArrayList<>();
        String[] numbers = orEmpty(card.getPhoneNumbers());
        for (int i = 0; i < numbers.length; i++) {
            phones.add(new Barcode.Phone(numbers[i], type(at(card.getPhoneTypes(), i), true)));
        }
        List<Barcode.Email> emails = new ArrayList<>();
        String[] addresses = orEmpty(card.getEmails());
        for (int i = 0; i < addresses.length; i++) {
            emails.add(new Barcode.Email(type(at(card.getEmailTypes(), i), false), addresses[i], null, null));
        }
        List<Barcode.Address> postal = new ArrayList<>();
        String[] lines = orEmpty(card.getAddresses());
        for (int i = 0; i < lines.length; i++) {
            postal.add(new Barcode.Address(type(at(card.getAddressTypes(), i), false), new String[]{lines[i]}));
        }
        // Only the full name and its pronunciation are set; ML Kit also fills the first, middle,
        // last, prefix and suffix parts.
        Barcode.PersonName name = new Barcode.PersonName(first(card.getNames()), card.getPronunciation(),
                null, null, null, null, null);
        return new Barcode.ContactInfo(name, card.getOrg(), card.getTitle(), phones, emails,
                Arrays.asList(orEmpty(card.getURLs())), postal);
    }

    /** ML Kit's TYPE_WORK (1) and TYPE_HOME (2) are the same for phones, e-mails and addresses. */
    private static int type(String vCardType, boolean phone) {
        String type = vCardType == null ? "" : vCardType.toUpperCase(Locale.ROOT);
        if (phone && type.contains("FAX")) {
            return Barcode.Phone.TYPE_FAX;
        } else if (phone && (type.contains("CELL") || type.contains("MOBILE"))) {
            return Barcode.Phone.TYPE_MOBILE;
        } else if (type.contains("WORK")) {
            return Barcode.Phone.TYPE_WORK;
        } else if (type.contains("HOME")) {
            return Barcode.Phone.TYPE_HOME;
        }
        return Barcode.Phone.TYPE_UNKNOWN;
    }

    /** The raw value of an iCalendar date property (e.g. 20240102T030405Z), which ZXing does not keep; -1 for no time. */
    private Barcode.CalendarDateTime dateTime(String property) {
        Matcher matcher = Pattern.compile("(?m)^" + property + "[^:\\r\\n]*:(\\d{8}(T\\d{6})?Z?)").matcher(result.getText());
        if (!matcher.find()) {
            return null;
        }
        String raw = matcher.group(1);
        boolean timed = matcher.group(2) != null;
        return new Barcode.CalendarDateTime(number(raw, 0, 4), number(raw, 4, 6), number(raw, 6, 8),
                timed ? number(raw, 9, 11) : -1, timed ? number(raw, 11, 13) : -1, timed ? number(raw, 13, 15) : -1,
                raw.endsWith("Z"), raw);
    }

    private static int number(String text, int from, int to) {
        return Integer.parseInt(text.substring(from, to));
    }

    /** AAMVA elements: a three-letter code then the value, one a line; the first follows the subfile type DL or ID. */
    private static Barcode.DriverLicense driverLicense(String text) {
        Map<String, String> elements = new HashMap<>();
        String documentType = null;
        for (String line : text.split("[\\n\\r\\u001e]+")) {
            Matcher first = AAMVA_FIRST_ELEMENT.matcher(line);
            if (documentType == null && first.find()) {
                documentType = first.group(1);
                elements.put(first.group(2), first.group(3).trim());
            } else if (line.length() > 3) {
                elements.putIfAbsent(line.substring(0, 3), line.substring(3).trim());
            }
        }
        String firstName = elements.containsKey("DAC") ? elements.get("DAC") : elements.get("DCT");
        String lastName = elements.containsKey("DCS") ? elements.get("DCS") : elements.get("DAB");
        return new Barcode.DriverLicense(documentType, firstName, elements.get("DAD"), lastName, elements.get("DBC"),
                elements.get("DAG"), elements.get("DAI"), elements.get("DAJ"), elements.get("DAK"), elements.get("DAQ"),
                elements.get("DBD"), elements.get("DBA"), elements.get("DBB"), elements.get("DCG"));
    }

    private static String[] orEmpty(String[] values) {
        return values == null ? new String[0] : values;
    }

    private static String at(String[] values, int index) {
        return values != null && index < values.length ? values[index] : null;
    }

    private static String first(String[] values) {
        return at(values, 0);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public int getValueType() {
        return valueType;
    }

    /** The smallest rectangle holding ZXing's result points (upright coordinates). */
    @Override
    public Rect getBoundingBox() {
        Point[] corners = getCornerPoints();
        if (corners.length == 0) {
            return null;
        }
        // Built from those points, the box can lie inside the code, or have zero height for a 1D
        // code, unlike ML Kit's box around the whole code.
        Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
        for (Point corner : corners) {
            box.union(corner.x, corner.y);
        }
        return box;
    }

    @Override
    public Point[] getCornerPoints() {
        // These are ZXing's result points, such as finder-pattern centres or the ends of a 1D scan
        // line, not the four corners ML Kit gives.
        List<Point> corners = new ArrayList<>();
        if (result.getResultPoints() != null) {
            for (ResultPoint point : result.getResultPoints()) {
                if (point != null) {
                    corners.add(new Point(Math.round(point.getX()), Math.round(point.getY())));
                }
            }
        }
        return corners.toArray(new Point[0]);
    }

    @Override
    public String getRawValue() {
        return result.getText();
    }

    @Override
    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    @Override
    public String getDisplayValue() {
        return parsed.getDisplayResult();
    }

    @Override
    public Barcode.CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    @Override
    public Barcode.ContactInfo getContactInfo() {
        return contactInfo;
    }

    @Override
    public Barcode.DriverLicense getDriverLicense() {
        return driverLicense;
    }

    @Override
    public Barcode.Email getEmail() {
        return email;
    }

    @Override
    public Barcode.GeoPoint getGeoPoint() {
        return geoPoint;
    }

    @Override
    public Barcode.Phone getPhone() {
        return phone;
    }

    @Override
    public Barcode.Sms getSms() {
        return sms;
    }

    @Override
    public Barcode.UrlBookmark getUrl() {
        return url;
    }

    @Override
    public Barcode.WiFi getWifi() {
        return wifi;
    }
}
