// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (the served scanner decodes in a native Android
// library that cannot load on this JVM): hands out scanners that decode with ZXing core.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for every barcode format. */
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner(Barcode.FORMAT_ALL_FORMATS);
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options.getBarcodeFormats());
    }
}
