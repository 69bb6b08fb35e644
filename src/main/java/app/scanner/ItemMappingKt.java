/*
 * Turns a list of ScanRecord objects into DisplayItem objects for a list display. The integer type
 * of each record picks a title string, a color, an icon and a subtitle, and the subtitle comes
 * from the record field that suits that type. Every record field is also copied into the
 * DisplayItem next to those four values. The output has the same size and order as the input.
 */
package app.scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sol.myscanner.R;

import td.ScanRecord;

import xd.DisplayItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemMappingKt {
    /**
     * Builds the result in one pass. For example, a record of type 4 gets R.string.typePhone,
     * R.color.typeColorGreen, R.drawable.ic_type_phone and its phone number as the subtitle.
     */
    public static final List toDisplayItems(List records) {
        int titleRes;
        int colorRes;
        int iconRes;
        String subtitle;
        // Throws at once if records is null; elements are not checked here.
        Intrinsics.checkNotNullParameter(records, "<this>");

        Iterable iterable = (Iterable) records;
        // Reserves the list's size as capacity when records is a Collection, otherwise 10, so no
        // resizing happens for ordinary lists.
        ArrayList displayItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {

            // Each element must be a ScanRecord; any other object fails this cast with
            // ClassCastException.
            ScanRecord record = (ScanRecord) iterator.next();

            // getType() may be null; every branch tests for null first, so a null type reaches the
            // final else.
            Integer type = record.getType();
            
            if (type != null && type.intValue() == 2) {
                titleRes = R.string.typeEmail;
                colorRes = R.color.typeColorBlue;
                iconRes = R.drawable.ic_type_email;
                subtitle = record.getAddress();
            }
            else if (type != null && type.intValue() == 4) {
                titleRes = R.string.typePhone;
                colorRes = R.color.typeColorGreen;
                iconRes = R.drawable.ic_type_phone;
                subtitle = record.getPhoneNumber();
            }
            else if (type != null && type.intValue() == 6) {
                titleRes = R.string.typeSms;
                colorRes = R.color.typeColorOrange;
                iconRes = R.drawable.ic_type_sms;
                subtitle = record.getMessage();
            }
            else if (type != null && type.intValue() == 7) {
                // Types 7 and 0 share icon R.drawable.ic_type_text and subtitle getText(); they differ only in
                // title and color.
                titleRes = R.string.typeText;
                colorRes = R.color.typeColorGrey;
                iconRes = R.drawable.ic_type_text;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 1) {
                // Contacts show the phone number as the subtitle, not a name or email.
                titleRes = R.string.typeContact;
                colorRes = R.color.typeColorPurple;
                iconRes = R.drawable.ic_type_contact;

                subtitle = record.getPhoneNumber();
            } else if (type != null && type.intValue() == 8) {
                titleRes = R.string.typeUrl;
                colorRes = R.color.typeColorTeal;
                iconRes = R.drawable.ic_type_url;
                subtitle = record.getUrl();
            }else if (type != null && type.intValue() == 11) {
                titleRes = R.string.typeCalendarEvent;
                colorRes = R.color.typeColorRed;
                iconRes = R.drawable.ic_type_event;

                subtitle = record.getSummary();
            } else if (type != null && type.intValue() == 9) {
                // Color resources repeat across types, so types 2 and 9 both use R.color.typeColorBlue, and 4
                // and 10 both use R.color.typeColorGreen.
                titleRes = R.string.typeWifi;
                colorRes = R.color.typeColorBlue;
                iconRes = R.drawable.ic_type_wifi;

                subtitle = record.getSsid();
            } else if (type != null && type.intValue() == 10) {
                titleRes = R.string.typeLocation;
                colorRes = R.color.typeColorGreen;
                iconRes = R.drawable.ic_type_location;

                // Joins two fields with a comma. For example, getLat() of "1.5" and getLng() of "2.5" give
                // "1.5, 2.5". A null field is printed as "null".
                subtitle = record.getLat() + ", " + record.getLng();
            } else if (type != null && type.intValue() == 12) {
                titleRes = R.string.typeDriverLicense;
                colorRes = R.color.typeColorOrange;
                iconRes = R.drawable.ic_type_license;

                subtitle = record.getLicenseNumber();
            } else if (type != null && type.intValue() == 0) {
                titleRes = R.string.typeUnknown;
                colorRes = R.color.typeColorGrey;
                iconRes = R.drawable.ic_type_text;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 3) {
                // Types 3 and 5, like 0 and 7, show the raw getText() value as the subtitle.
                titleRes = R.string.typeIsbn;
                colorRes = R.color.typeColorPurple;
                iconRes = R.drawable.ic_type_isbn;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 5) {
                titleRes = R.string.typeProduct;
                colorRes = R.color.typeColorTeal;
                iconRes = R.drawable.ic_type_product;

                subtitle = record.getText();
            } else {
                // Any other type, or a null type, gets 0 for all three resource ids and an empty
                // subtitle, so callers must handle a 0 resource id.
                titleRes = 0;
                iconRes = 0;
                colorRes = 0;
                subtitle = "";
            }
            // Arguments are positional, so their order must match the DisplayItem constructor; the
            // four derived values go last.
            displayItems.add(new DisplayItem(
                record.getId(),
                record.getName(),
                record.getAddress(),
                record.getEmailId(),
                record.getOrgName(),
                record.getWebLink(),
                record.getTitle(),
                record.getUrl(),
                record.getSummary(),
                record.getDescription(),
                record.getLocation(),
                record.getOrganizer(),
                record.getStatus(),
                record.getStart(),
                record.getEnd(),
                record.getAddressCity(),
                record.getAddressState(),
                record.getAddressStreet(),
                record.getAddressZip(),
                record.getBirthDate(),
                record.getDocumentType(),
                record.getFirstName(),
                record.getGender(),
                record.getIssueDate(),
                record.getExpiryDate(),
                record.getIssuingCountry(),
                record.getLastName(),
                record.getMiddleName(),
                record.getLicenseNumber(),
                record.getBody(),
                record.getSubject(),
                record.getType(),
                record.getLat(),
                record.getLng(),
                record.getText(),
                record.getMessage(),
                record.getSsid(),
                record.getPassword(),
                record.getEncryptionType(),
                record.getScanType(),
                record.getPhoneNumber(),
                record.isScanned(),
                titleRes,
                iconRes,
                colorRes,
                subtitle
            ));
        }
        return displayItems;
    }
}
