package dimens;

import sol.myscanner.R;

/** Dimension resources under the names some sources use; each points at sol.myscanner.R. */
public final class DimenRes {
    public static final int frameSize = R.dimen.frameSize;

    private DimenRes() {
    }
}
