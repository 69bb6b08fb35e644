package res;

import sol.myscanner.R;

/** Dialog style resources under the names some sources use; each points at sol.myscanner.R. */
public final class DialogStyles {
    public static final int ALERT = R.style.AlertDialogTheme;
    public static final int theme = R.style.AlertDialogTheme;

    private DialogStyles() {
    }
}
