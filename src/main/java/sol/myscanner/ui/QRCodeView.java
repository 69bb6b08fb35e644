/*
 * Draws the scan screen overlay. The constructor inflates the qr_code_view layout into this
 * RelativeLayout, reads the mask color and frame size from XML attributes with resource defaults,
 * and resizes the scanFrame child to that size. onFinishInflate attaches a linear move animation
 * to the scanLine child. onDraw paints the mask color over everything outside the frame, using the
 * frame's current position and the stored size.
 */
package sol.myscanner.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import sol.myscanner.R;


public class QRCodeView extends RelativeLayout {

    /**
     * Paint color for the mask; comes from the maskColor attribute, or the scanOverlay color if
     * that attribute is not set.
     */
    private int maskColor;

    private FrameLayout scanFrame;

    /**
     * Frame size in pixels, read with getInt, so the attribute takes a plain integer; the
     * frameSize dimension default is truncated to int.
     */
    private int frameWidth;

    private int frameHeight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(context, attrs, 0, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                                                           R.anim.scan_line_move);
        animation.setInterpolator(new LinearInterpolator());
        findViewById(R.id.scanLine).setAnimation(animation);
    }

    @Override public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float left = scanFrame.getX();
        float top = scanFrame.getY();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(maskColor);
        // Mask everything around the scan frame
        canvas.drawRect(0, top, left, top + frameHeight, paint);
        canvas.drawRect(left + frameWidth, top, width, top + frameHeight, paint);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + frameHeight, width, height, paint);
    }

    private void setupAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflation must come first, because the scanFrame lookup below finds the child this adds.
        inflate(context, R.layout.qr_code_view, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QRCodeView, defStyleAttr, 0);
        Resources resources = getResources();
        maskColor = array.getColor(R.styleable.QRCodeView_maskColor, resources.getColor(R.color.scanOverlay, null));
        frameWidth = array.getInt(R.styleable.QRCodeView_frameWidth, (int) resources.getDimension(R.dimen.frameSize));
        frameHeight = array.getInt(R.styleable.QRCodeView_frameHeight, (int) resources.getDimension(R.dimen.frameSize));
        array.recycle();

        scanFrame = findViewById(R.id.scanFrame);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scanFrame.getLayoutParams();
        params.width = frameWidth;
        params.height = frameHeight;
        scanFrame.setLayoutParams(params);
        // Clears the will-not-draw flag a ViewGroup starts with, so onDraw gets
        // called.
        setWillNotDraw(false);
    }
}
