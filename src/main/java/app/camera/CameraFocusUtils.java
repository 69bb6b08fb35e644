/*
 * Turns a point on the camera preview into one Camera.Area for focusing. getFocusAreas sends the
 * request's point and preview resolution through a matrix that scales preview pixels to a
 * 2000-unit span, shifts it to -1000..1000, rotates it and mirrors x when flipped. The mapped
 * point must stay inside -1000..1000, or an IllegalArgumentException is thrown. A 100-unit square
 * centred on that point, each edge clamped to the range, becomes the area with weight 1000.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.fotoapparat.hardware.metering.FocalRequest;
import io.fotoapparat.hardware.metering.PointF;

import io.fotoapparat.parameter.Resolution;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraFocusUtils {


    private static final PointF mapToSensor(PointF point, Resolution cameraSize, float rotation, boolean flipped) {
        Matrix matrix = buildFocusMatrix(new Matrix(), cameraSize, rotation, flipped);
        float[] array = new float[]{point.getX(), point.getY()};
        matrix.mapPoints(array);
        return new PointF(checkCoordinate(array[0]), checkCoordinate(array[1]));
    }


    // Maps preview coordinates into the camera's -1000..1000 area space
    private static final Matrix buildFocusMatrix(Matrix matrix, Resolution cameraSize, float rotation, boolean flipped) {
        // Post operations apply in call order. Example: preview 1000x500, point (250, 250),
        // rotation 0, not flipped: the scaling gives (500, 1000) and the shift gives (-500, 0).
        matrix.postScale((float) 2000 / cameraSize.width, (float) 2000 / cameraSize.height);
        matrix.postTranslate((float) -1000, (float) -1000);
        // postRotate turns about the origin in degrees, so it runs after the shift to keep the
        // preview centre at 0,0; the angle is applied negated.
        matrix.postRotate(-rotation);
        matrix.postScale(flipped ? -1 : 1, 1);
        return matrix;
    }


    private static final int toFocusInt(float value) {
        return (int) clamp(value, (float) -1000, (float) 1000);
    }

    private static final Rect toFocusRect(FocalRequest focalRequest, float rotation, boolean flipped) {
        return toRect(mapToSensor(focalRequest.getPoint(), focalRequest.getPreviewResolution(), rotation, flipped));
    }

    private static final Rect toRect(PointF point) {
        // Each edge is clamped on its own, so a centre of (980, 0) gives left 930 and right 1030,
        // clamped to 1000, which makes the square narrower.
        return new Rect(toFocusInt(point.getX() - (float) 50)
                , toFocusInt(point.getY() - (float) 50)
                , toFocusInt(point.getX() + (float) 50)
                , toFocusInt(point.getY() + (float) 50));
    }

    private static final float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static final List<Camera.Area> getFocusAreas(FocalRequest focalRequest, int rotation, boolean flipped) {
        Intrinsics.checkParameterIsNotNull(focalRequest, "receiver$0");
        return CollectionsKt.listOf(
                new Camera.Area(toFocusRect(focalRequest, rotation, flipped), 1000)
        );
    }

    private static final float checkCoordinate(float value) {
        Float f = ((-1000 <= value) && (value <= 1000) ? Float.valueOf(value) : null);
        if (f == null) {
            throw new IllegalArgumentException("Point value should be between -1000.0 and 1000.0. Was " + value);
        }
        return f;
    }
}
