package res;

import sol.myscanner.R;

/** Animation resources under the names some sources use; each points at sol.myscanner.R. */
public final class AnimRes {
    public static final int scanLineMove = R.anim.scan_line_move;

    private AnimRes() {
    }
}
