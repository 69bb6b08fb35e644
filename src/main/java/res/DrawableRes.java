package res;

import sol.myscanner.R;

/** Drawable resources under the names some sources use; each points at sol.myscanner.R. */
public final class DrawableRes {
    public static final int emptyCreated = R.drawable.empty_created;
    public static final int emptyScanned = R.drawable.empty_scanned;
    public static final int flashOff = R.drawable.ic_flash_off;
    public static final int flashOn = R.drawable.ic_flash_on;
    public static final int toolbarIcon = R.drawable.ic_toolbar_back;

    private DrawableRes() {
    }
}
