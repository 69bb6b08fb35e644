package qr;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QrReader implements Reader {

    /**
     * Shared zero-length array for pure-barcode results, which carry no finder locations. Its
     * length cannot change, so one instance serves every call.
     */
    private static final ResultPoint[] noPoints = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a QR code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a QR code cannot be found
     * @throws ChecksumException if error correction fails
     * @throws FormatException if a QR code cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image)
            throws ChecksumException, FormatException, NotFoundException {
        // Null hints select the detector path with no hints.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the key's presence matters; the hint's value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = noPoints;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();  
        }
        
        // If the code was mirrored, correct the result points.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        
        // Byte segments, error-correction level and structured-append data become metadata only
        // when the decoder supplies them.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                BarcodeFormat.QR_CODE);
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                               decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                               decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    /**
     * This reader keeps no per-image state, so there is nothing to clear.
     */
    @Override
    public void reset() {

    }
    
    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        // These are the corners of the black-pixel bounding box. In a pure image they are the
        // code's own corners, so no finder search is needed.
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        
        // Sanity check!
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        
        if (bottom - top != right - left) {
            // Special case, where bottom-right module wasn't black so we found something else in the last row
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Abort if that would not make sense -- off image
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // Example: a 100-pixel-wide region with 4-pixel modules gives round(100 / 4) = 25 modules
        // per side.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a 
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        // Example: 4-pixel modules give a nudge of 2, so samples fall at pixel 2 of each module.
        top += nudge;
        left += nudge;

        // Pull the sampling grid back if its last column or row would land past the code's edge.
        int overshootRight = (int) ((matrixWidth - 1) * moduleSize) + left - right;
        // An overshoot larger than the nudge cannot be absorbed by undoing it, so the grid does
        // not fit the region.
        if (overshootRight > 0) {
            if (overshootRight > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            left -= overshootRight;
        }
        int overshootBottom = (int) ((matrixHeight - 1) * moduleSize) + top - bottom;
        if (overshootBottom > 0) {
            if (overshootBottom > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            top -= overshootBottom;
        }

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Offsets are truncated per row rather than accumulated, so rounding error does not
            // build up across the code.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * This relies on the top-left finder pattern. From its corner the diagonal crosses black 1,
     * white 1, black 3, white 1 and black 1 modules, and the fifth change lands just past it.
     * Example: 4-pixel modules stop 28 pixels in, giving 28 / 7 = 4.0.
     */
    private static float calculateModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    	
        // Estimate the module size by walking diagonally from the top-left black
        // module until the fifth colour change; that distance spans seven modules.
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                // The break skips the increments, so x is the first pixel after the pattern.
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching the edge means fewer than five changes were seen, so no finder pattern was
        // measured.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }
}
