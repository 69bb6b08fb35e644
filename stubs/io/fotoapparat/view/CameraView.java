// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.view.CameraView (Fotoapparat is not served): a plain view where the
// preview would show.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike Fotoapparat's CameraView, this one adds no preview surface child.
 */
public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
