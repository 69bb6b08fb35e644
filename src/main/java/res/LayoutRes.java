package res;

import sol.myscanner.R;

/** Layout resources under the names some sources use; each points at sol.myscanner.R. */
public final class LayoutRes {
    public static final int qrCodeView = R.layout.qr_code_view;

    private LayoutRes() {
    }
}
