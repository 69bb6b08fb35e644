// Part of the stand-in for ML Kit's barcode scanner (the served one decodes in a native Android library that cannot load
// on this JVM): the scanner BarcodeScanning hands out. It decodes the image's luminance (NV21 bytes or a Bitmap), turned
// upright, with ZXing core's QRCodeMultiReader (several QR codes in one picture) and GenericMultipleBarcodeReader (the
// other formats), and returns each code once as ML Kit's own Barcode objects (served, from barcode-scanning-common) in a
// completed Task.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ZxingBarcodeScanner implements BarcodeScanner {
    /** ZXing's formats in the order of ML Kit's flags: FORMAT_CODE_128 = 1 << 0 ... FORMAT_AZTEC = 1 << 12. */
    static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    ZxingBarcodeScanner(int barcodeFormats) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (barcodeFormats != Barcode.FORMAT_ALL_FORMATS) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (int i = 0; i < FORMATS.length; i++) {
                if ((barcodeFormats & (1 << i)) != 0) {
                    formats.add(FORMATS[i]);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
    }

    /** ZXing's readers hold no native resources: there is nothing to release. */
    @Override
    public void close() {
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        // The generic reader gives up when its first decode of the whole picture fails, as it does where the finder
        // patterns of several QR codes share it; the QR reader finds each of those. A code both find counts once.
        Map<String, Result> found = new LinkedHashMap<>();
        try {
            BinaryBitmap bitmap = uprightLuminance(image);
            Object formats = hints.get(DecodeHintType.POSSIBLE_FORMATS);
            if (formats == null || ((Collection<?>) formats).contains(BarcodeFormat.QR_CODE)) {
                decodeInto(found, new QRCodeMultiReader(), bitmap);
            }
            decodeInto(found, new GenericMultipleBarcodeReader(new MultiFormatReader()), bitmap);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : found.values()) {
            barcodes.add(new Barcode(new ZxingBarcodeSource(result)));
        }
        // Decoding ran on the calling thread, so the Task is already complete when returned; ML
        // Kit's detector works in the background and completes it later.
        return Tasks.forResult(barcodes);
    }

    private void decodeInto(Map<String, Result> found, MultipleBarcodeReader reader, BinaryBitmap bitmap) {
        try {
            for (Result result : reader.decodeMultiple(bitmap, hints)) {
                // Two codes with the same format and text count once here, even at different
                // places in the picture; ML Kit reports each code it finds.
                found.putIfAbsent(result.getBarcodeFormat() + ":" + result.getText(), result);
            }
        } catch (NotFoundException e) {
            // No code that this reader finds: nothing to add.
        }
    }

    private static BinaryBitmap uprightLuminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance;
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            luminance = new RGBLuminanceSource(width, height, pixels).getMatrix();
        } else {
            // NV21 begins with the Y (luminance) plane.
            luminance = new byte[width * height];
            image.getByteBuffer().duplicate().get(luminance);
        }
        int rotation = image.getRotationDegrees();
        boolean turned = rotation == 90 || rotation == 270;
        int uprightWidth = turned ? height : width;
        int uprightHeight = turned ? width : height;
        byte[] upright = new byte[width * height];
        for (int y = 0; y < uprightHeight; y++) {
            for (int x = 0; x < uprightWidth; x++) {
                int source;
                switch (rotation) {
                    case 90: // turned clockwise: upright (x, y) was (y, height - 1 - x)
                        source = (height - 1 - x) * width + y;
                        break;
                    case 180:
                        source = (height - 1 - y) * width + (width - 1 - x);
                        break;
                    case 270:
                        source = x * width + (width - 1 - y);
                        break;
                    default:
                        source = y * width + x;
                }
                upright[y * uprightWidth + x] = luminance[source];
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                upright, uprightWidth, uprightHeight, 0, 0, uprightWidth, uprightHeight, false)));
    }
}
