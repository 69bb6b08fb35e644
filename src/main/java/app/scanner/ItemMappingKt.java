package app.scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pd.ColorRes;
import pd.DrawableRes;
import pd.StringRes;

import td.ScanRecord;

import xd.DisplayItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemMappingKt {
    /**
     * Maps each ScanRecord to a DisplayItem, keeping list order and size. Every record field is
     * copied, and title, icon and color resources plus a subtitle are added based on the record
     * type.
     */
    public static final List toDisplayItems(List list) {
        int titleRes;
        int colorRes;
        int iconRes;
        String subtitle;
        Intrinsics.checkNotNullParameter(list, "<this>");

        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {

            ScanRecord record = (ScanRecord) it.next();

            // The type may be null. Null and unlisted codes fall to the final branch, which gives
            // zero resources and an empty subtitle.
            Integer type = record.getType();
            
            if (type != null && type.intValue() == 2) {
                titleRes = StringRes.S;
                colorRes = ColorRes.b;
                iconRes = DrawableRes.e;
                subtitle = record.getAddress();
            }
            else if (type != null && type.intValue() == 4) {
                titleRes = StringRes.Y;
                colorRes = ColorRes.c;
                iconRes = DrawableRes.d;
                subtitle = record.getPhoneNumber();
            }
            else if (type != null && type.intValue() == 6) {
                titleRes = StringRes.a0;
                colorRes = ColorRes.d;
                iconRes = DrawableRes.l;
                subtitle = record.getMessage();
            }
            else if (type != null && type.intValue() == 7) {
                // Types 7 and 0 share icon DrawableRes.i and subtitle K(); they differ only in
                // title and color.
                titleRes = StringRes.b0;
                colorRes = ColorRes.e;
                iconRes = DrawableRes.i;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 1) {
                titleRes = StringRes.R;
                colorRes = ColorRes.f;
                iconRes = DrawableRes.b;

                subtitle = record.getPhoneNumber();
            } else if (type != null && type.intValue() == 8) {
                titleRes = StringRes.c0;
                colorRes = ColorRes.g;
                iconRes = DrawableRes.g;
                subtitle = record.getUrl();
            }else if (type != null && type.intValue() == 11) {
                titleRes = StringRes.T;
                colorRes = ColorRes.h;
                iconRes = DrawableRes.f;

                subtitle = record.getSummary();
            } else if (type != null && type.intValue() == 9) {
                // Color resources repeat across types, so types 2 and 9 both use ColorRes.b, and 4
                // and 10 both use ColorRes.c.
                titleRes = StringRes.d0;
                colorRes = ColorRes.b;
                iconRes = DrawableRes.n;

                subtitle = record.getSsid();
            } else if (type != null && type.intValue() == 10) {
                titleRes = StringRes.U;
                colorRes = ColorRes.c;
                iconRes = DrawableRes.k;

                // Joins two fields with a comma. For example, t() of "1.5" and v() of "2.5" give
                // "1.5, 2.5". A null field is printed as "null".
                subtitle = record.getLat() + ", " + record.getLng();
            } else if (type != null && type.intValue() == 12) {
                titleRes = StringRes.W;
                colorRes = ColorRes.d;
                iconRes = DrawableRes.m;

                subtitle = record.getLicenseNumber();
            } else if (type != null && type.intValue() == 0) {
                titleRes = StringRes.X;
                colorRes = ColorRes.e;
                iconRes = DrawableRes.i;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 3) {
                titleRes = StringRes.V;
                colorRes = ColorRes.f;
                iconRes = DrawableRes.c;

                subtitle = record.getText();
            } else if (type != null && type.intValue() == 5) {
                titleRes = StringRes.Z;
                colorRes = ColorRes.g;
                iconRes = DrawableRes.a;

                subtitle = record.getText();
            } else {
                // 0 is never a valid Android resource id, so it marks "no resource" for unknown
                // types.
                titleRes = 0;
                iconRes = 0;
                colorRes = 0;
                subtitle = "";
            }
            // Argument order must match DisplayItem's constructor exactly. Many neighbouring
            // arguments share a type, so a swapped pair can compile without any error.
            arrayList.add(new DisplayItem(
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
        return arrayList;
    }
}
