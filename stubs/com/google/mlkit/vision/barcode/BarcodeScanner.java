// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner (the served scanner decodes in a native Android
// library that cannot load on this JVM): finds the barcodes in an image.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    /** The barcodes found, upright coordinates; an empty list when there are none. */
    Task<List<Barcode>> process(InputImage image);

    /** Releases what the scanner holds. */
    void close();
}
