package pd;

import sol.myscanner.R;

/** Colour resources under the names some sources use; each points at sol.myscanner.R. */
public final class ColorRes {
    public static final int b = R.color.typeColorBlue;
    public static final int c = R.color.typeColorGreen;
    public static final int d = R.color.typeColorOrange;
    public static final int e = R.color.typeColorGrey;
    public static final int f = R.color.typeColorPurple;
    public static final int g = R.color.typeColorTeal;
    public static final int h = R.color.typeColorRed;

    private ColorRes() {
    }
}
