package app.res;

import sol.myscanner.R;

/** Colour resources under the names some sources use; each points at sol.myscanner.R. */
public final class ColorRes {
    public static final int dialogButtonText = R.color.dialogButtonText;

    private ColorRes() {
    }
}
