package app.res;

import sol.myscanner.R;

/** Dialog style resources under the names some sources use; each points at sol.myscanner.R. */
public final class DialogStyles {
    public static final int pickerDialog = R.style.PickerDialogTheme;

    private DialogStyles() {
    }
}
