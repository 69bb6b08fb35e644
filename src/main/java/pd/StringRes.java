package pd;

/** String resources under the names some sources use; each points at sol.myscanner.R. */
public final class StringRes {
    public static final int app_name = sol.myscanner.R.string.app_name;
    public static final int R = sol.myscanner.R.string.typeContact;
    public static final int S = sol.myscanner.R.string.typeEmail;
    public static final int T = sol.myscanner.R.string.typeCalendarEvent;
    public static final int U = sol.myscanner.R.string.typeLocation;
    public static final int V = sol.myscanner.R.string.typeIsbn;
    public static final int W = sol.myscanner.R.string.typeDriverLicense;
    public static final int X = sol.myscanner.R.string.typeUnknown;
    public static final int Y = sol.myscanner.R.string.typePhone;
    public static final int Z = sol.myscanner.R.string.typeProduct;
    public static final int a0 = sol.myscanner.R.string.typeSms;
    public static final int b0 = sol.myscanner.R.string.typeText;
    public static final int c0 = sol.myscanner.R.string.typeUrl;
    public static final int d0 = sol.myscanner.R.string.typeWifi;

    private StringRes() {
    }
}
