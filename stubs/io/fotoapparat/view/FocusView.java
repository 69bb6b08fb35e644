// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.view.FocusView (Fotoapparat is not served): a plain view where a tap would ask the camera to
// focus.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike Fotoapparat's FocusView, taps here request nothing and draw nothing.
 */
public class FocusView extends FrameLayout {
    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
