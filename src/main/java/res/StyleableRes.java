package res;

import sol.myscanner.R;

/** Styleable resources under the names some sources use; each points at sol.myscanner.R. */
public final class StyleableRes {
    public static final int[] QRCodeView = R.styleable.QRCodeView;
    public static final int QRCodeView_maskColor = R.styleable.QRCodeView_maskColor;
    public static final int QRCodeView_frameWidth = R.styleable.QRCodeView_frameWidth;
    public static final int QRCodeView_frameHeight = R.styleable.QRCodeView_frameHeight;

    private StyleableRes() {
    }
}
