package res;

import sol.myscanner.R;

/** Colour resources under the names some sources use; each points at sol.myscanner.R. */
public final class ColorRes {
    public static final int selectedCardBackground = R.color.selectedCardBackground;
    public static final int selectedTabText = R.color.selectedTabText;
    public static final int toolbarColor = R.color.toolbarColor;
    public static final int unselectedTabText = R.color.unselectedTabText;
    public static final int scanOverlay = R.color.scanOverlay;
    public static final int flashOffBackground = R.color.flashOffBackground;
    public static final int flashOffIconTint = R.color.flashOffIconTint;
    public static final int flashOnBackground = R.color.flashOnBackground;
    public static final int flashOnIconTint = R.color.flashOnIconTint;

    private ColorRes() {
    }
}
