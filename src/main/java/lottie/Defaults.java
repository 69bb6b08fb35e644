/*
 * Shared constants: boxed Integer and Float values, default points, a ScaleXY, a color filter, an
 * empty Integer array, the default typeface and a one-pixel bitmap. As interface fields they are
 * implicitly public, static and final, and each is created once, when the interface is
 * initialized.
 */
package lottie;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

/**
 * These are shared single instances, so mutating a PointF, ScaleXY or the bitmap affects every
 * user.
 */
public interface Defaults {
  static final Integer ONE_INT = 1;
  static final Integer TWO_INT = 2;
  static final Integer THREE_INT = 3;
  static final Integer FOUR_INT = 4;
  static final Integer FIVE_INT = 5;
  static final PointF FIRST_POINT = new PointF();
  static final PointF SECOND_POINT = new PointF();
  static final Float FLOAT_15 = 15.0f;
  static final Float FLOAT_16 = 16.0f;
  static final Float FLOAT_17 = 17.0f;
  static final PointF THIRD_POINT = new PointF();
  static final PointF FOURTH_POINT = new PointF();
  static final Float FLOAT_0 = 0.0f;
  static final PointF FIFTH_POINT = new PointF();
  static final ScaleXY DEFAULT_VEC2 = new ScaleXY();
  static final Float FLOAT_1 = 1.0f;
  /**
   * FLOAT_0_COPY and FLOAT_0_COPY_2 hold the very same Float instance as FLOAT_0, so == between
   * any two of them is true.
   */
  static final Float FLOAT_0_COPY = FLOAT_0;
  static final Float FLOAT_0_COPY_2 = FLOAT_0_COPY;
  static final Float FLOAT_2 = 2.0f;
  static final Float FLOAT_3 = 3.0f;
  static final Float FLOAT_4 = 4.0f;
  static final Float FLOAT_5 = 5.0f;
  static final Float FLOAT_6 = 6.0f;
  static final Float FLOAT_7 = 7.0f;
  static final Float FLOAT_8 = 8.0f;
  static final Float FLOAT_9 = 9.0f;
  static final Float FLOAT_10 = 10.0f;
  static final Float FLOAT_11 = 11.0f;
  static final Float FLOAT_12 = 12.0f;
  static final Float FLOAT_12_1 = 12.1f;
  static final Float FLOAT_13 = 13.0f;
  static final Float FLOAT_14 = 14.0f;
  /**
   * The three _COPY fields alias FLOAT_15, FLOAT_16 and FLOAT_17 rather than boxing new values.
   */
  static final Float FLOAT_15_COPY = FLOAT_15;
  static final Float FLOAT_16_COPY = FLOAT_16;
  static final Float FLOAT_17_COPY = FLOAT_17;
  static final Float FLOAT_18 = 18.0f;
  static final ColorFilter COLOR_FILTER_DEFAULT = new ColorFilter();
  static final Integer[] INTEGER_ARRAY_EMPTY = new Integer[0];
  static final Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;
  /**
   * A 1 by 1 pixel bitmap in ALPHA_8, which stores only an alpha channel at one byte per pixel.
   */
  static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
}
