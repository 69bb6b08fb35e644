package pd;

import sol.myscanner.R;

/** Drawable resources under the names some sources use; each points at sol.myscanner.R. */
public final class DrawableRes {
    public static final int a = R.drawable.ic_type_product;
    public static final int b = R.drawable.ic_type_contact;
    public static final int c = R.drawable.ic_type_isbn;
    public static final int d = R.drawable.ic_type_phone;
    public static final int e = R.drawable.ic_type_email;
    public static final int f = R.drawable.ic_type_event;
    public static final int g = R.drawable.ic_type_url;
    public static final int i = R.drawable.ic_type_text;
    public static final int k = R.drawable.ic_type_location;
    public static final int l = R.drawable.ic_type_sms;
    public static final int m = R.drawable.ic_type_license;
    public static final int n = R.drawable.ic_type_wifi;

    private DrawableRes() {
    }
}
