package app.res;

import sol.myscanner.R;

/** Font resources under the names some sources use; each points at sol.myscanner.R. */
public final class FontRes {
    public static final int buttonFont = R.font.button_font;

    private FontRes() {
    }
}
