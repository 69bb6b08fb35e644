package app.scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pd.ColorRes;
import pd.DrawableRes;
import pd.StringRes;

import td.ScanRecord;

import xd.DisplayItem;

import yb.Intrinsics;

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
        Intrinsics.g(list, "<this>");

        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(lb.n_2.k(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {

            ScanRecord record = (ScanRecord) it.next();

            // The type may be null. Null and unlisted codes fall to the final branch, which gives
            // zero resources and an empty subtitle.
            Integer type = record.E();
            
            if (type != null && type.intValue() == 2) {
                titleRes = StringRes.S;
                colorRes = ColorRes.b;
                iconRes = DrawableRes.e;
                subtitle = record.a();
            }
            else if (type != null && type.intValue() == 4) {
                titleRes = StringRes.Y;
                colorRes = ColorRes.c;
                iconRes = DrawableRes.d;
                subtitle = record.D();
            }
            else if (type != null && type.intValue() == 6) {
                titleRes = StringRes.a0;
                colorRes = ColorRes.d;
                iconRes = DrawableRes.l;
                subtitle = record.x();
            }
            else if (type != null && type.intValue() == 7) {
                // Types 7 and 0 share icon DrawableRes.i and subtitle K(); they differ only in
                // title and color.
                titleRes = StringRes.b0;
                colorRes = ColorRes.e;
                iconRes = DrawableRes.i;

                subtitle = record.K();
            } else if (type != null && type.intValue() == 1) {
                titleRes = StringRes.R;
                colorRes = ColorRes.f;
                iconRes = DrawableRes.b;

                subtitle = record.D();
            } else if (type != null && type.intValue() == 8) {
                titleRes = StringRes.c0;
                colorRes = ColorRes.g;
                iconRes = DrawableRes.g;
                subtitle = record.N();
            }else if (type != null && type.intValue() == 11) {
                titleRes = StringRes.T;
                colorRes = ColorRes.h;
                iconRes = DrawableRes.f;

                subtitle = record.J();
            } else if (type != null && type.intValue() == 9) {
                // Color resources repeat across types, so types 2 and 9 both use ColorRes.b, and 4
                // and 10 both use ColorRes.c.
                titleRes = StringRes.d0;
                colorRes = ColorRes.b;
                iconRes = DrawableRes.n;

                subtitle = record.F();
            } else if (type != null && type.intValue() == 10) {
                titleRes = StringRes.U;
                colorRes = ColorRes.c;
                iconRes = DrawableRes.k;

                // Joins two fields with a comma. For example, t() of "1.5" and v() of "2.5" give
                // "1.5, 2.5". A null field is printed as "null".
                subtitle = record.t() + ", " + record.v();
            } else if (type != null && type.intValue() == 12) {
                titleRes = StringRes.W;
                colorRes = ColorRes.d;
                iconRes = DrawableRes.m;

                subtitle = record.u();
            } else if (type != null && type.intValue() == 0) {
                titleRes = StringRes.X;
                colorRes = ColorRes.e;
                iconRes = DrawableRes.i;

                subtitle = record.K();
            } else if (type != null && type.intValue() == 3) {
                titleRes = StringRes.V;
                colorRes = ColorRes.f;
                iconRes = DrawableRes.c;

                subtitle = record.K();
            } else if (type != null && type.intValue() == 5) {
                titleRes = StringRes.Z;
                colorRes = ColorRes.g;
                iconRes = DrawableRes.a;

                subtitle = record.K();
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
                record.p(),
                record.z(),
                record.a(),
                record.j(),
                record.A(),
                record.O(),
                record.L(),
                record.N(),
                record.J(),
                record.h(),
                record.w(),
                record.B(),
                record.H(),
                record.G(),
                record.l(),
                record.b(),
                record.c(),
                record.d(),
                record.e(),
                record.f(),
                record.i(),
                record.n(),
                record.o(),
                record.q(),
                record.m(),
                record.r(),
                record.s(),
                record.y(),
                record.u(),
                record.g(),
                record.I(),
                record.M(),
                record.t(),
                record.v(),
                record.K(),
                record.x(),
                record.F(),
                record.C(),
                record.k(),
                record.E(),
                record.D(),
                record.P(),
                titleRes,
                iconRes,
                colorRes,
                subtitle
            ));
        }
        return arrayList;
    }
}
