package res;

import sol.myscanner.R;

/** View id resources under the names some sources use; each points at sol.myscanner.R. */
public final class IdRes {
    public static final int settingsContainer = R.id.frame;
    public static final int cameraView = R.id.camera;
    public static final int focusView = R.id.focus_view;
    public static final int scanFrame = R.id.scanFrame;
    public static final int scanLine = R.id.scanLine;

    private IdRes() {
    }
}
