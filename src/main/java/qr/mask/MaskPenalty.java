package qr.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Static scoring rules used to compare mask patterns; a lower total from these methods means a
 * better mask.
 */
abstract class MaskPenalty {

    /**
     * Sums the run penalty over all rows and all columns.
     *
     * @param matrix module matrix to evaluate.
     * @return total run penalty.
     */
    static int penalty(ByteMatrix matrix) {
        // Rows and columns are scored separately, so a module can count toward both a row run and
        // a column run.
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    /**
     * Penalizes runs of five or more modules of the same colour, either along rows or along columns.
     *
     * @param matrix       module matrix to evaluate.
     * @param isHorizontal true to scan rows, false to scan columns.
     * @return computed penalty total.
     */
    private static int runPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int outerLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] grid = matrix.getArray();
        int pixelCount, penalty = 0;

        for (int outerIdx = 0; outerIdx < outerLimit; outerIdx++) {
            // -1 is neither the 0 nor the 1 the other checks test for, so the first module of
            // every line opens a new run.
            byte currentBit = -1;
            pixelCount = 0;
            for (int innerIdx = 0; innerIdx < innerLimit; innerIdx++) {
                byte val = isHorizontal ? grid[outerIdx][innerIdx] : grid[innerIdx][outerIdx];
                if (val == currentBit) pixelCount++;
                else {
                    // The run ends at a colour change. For example, a run of 7 scores 3 + (7 - 5)
                    // = 5.
                    if (pixelCount >= 5) {
						pixelCount -= 5;
						// 3 points for a run of five, plus one for each further module.
                        penalty += 3 + pixelCount;
                    }
                    // The module that broke the run is the first module of the next run.
                    pixelCount = 1;
                    currentBit = val;
                }
            }
            // A run reaching the end of the line is never closed by a colour change, so it is
            // scored here; without this, trailing runs would score nothing.
            if (pixelCount >= 5) {
				pixelCount -= 5;
                penalty += 3 + pixelCount;
            }
        }
        return penalty;
    }

    /**
     * Counts 2x2 blocks of modules of the same colour, 3 points each.
     *
     * @param matrix module matrix to evaluate.
     * @return block penalty.
     */
    static int countBlockPenalty(ByteMatrix matrix) {
        // Overlapping blocks each count, so a 3x3 area of one colour holds 4 blocks and scores 12.
        int blockCount = 0;
        byte[][] grid = matrix.getArray();
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int color;

        // Stopping one short of h and w keeps the +1 neighbours inside the grid; a matrix with
        // height or width 1 scores 0.
        for (int outerIdx = 0; outerIdx < h - 1; outerIdx++) {
            byte[] row = grid[outerIdx];
            for (int innerIdx = 0; innerIdx < w - 1; innerIdx++) {
                color = row[innerIdx];
                if (color == row[innerIdx + 1]
                        && color == grid[outerIdx + 1][innerIdx]
                        && color == grid[outerIdx + 1][innerIdx + 1]) {
                    blockCount++;
                }
            }
        }
        return 3 * blockCount;
    }

    /**
     * Counts finder-like 1:1:3:1:1 patterns that have a light margin on at least one side, 40 points each.
     *
     * @param matrix module matrix to evaluate.
     * @return finder pattern penalty.
     */
    static int countFinderPatternPenalty(ByteMatrix matrix) {
        int matches = 0;
        byte[][] grid = matrix.getArray();
        int w = matrix.getWidth();
        int h = matrix.getHeight();

        // Each position is tried as the start of a horizontal pattern and of a vertical one, and
        // each match counts separately.
        for (int outerIdx = 0; outerIdx < h; outerIdx++) {
            for (int innerIdx = 0; innerIdx < w; innerIdx++) {
                // The margin ranges are clipped to the matrix and an empty range counts as light,
                // so a pattern touching the edge always has a light margin on that side.
                byte[] row = grid[outerIdx];
                // Horizontal run: dark, light, dark, dark, dark, light, dark
                if (innerIdx + 6 < w
                        && row[innerIdx] == 1
                        && row[innerIdx + 1] == 0
                        && row[innerIdx + 2] == 1
                        && row[innerIdx + 3] == 1
                        && row[innerIdx + 4] == 1
                        && row[innerIdx + 5] == 0
                        && row[innerIdx + 6] == 1
                        && (noDarkInRowRange(row, innerIdx - 4, innerIdx) || noDarkInRowRange(row, innerIdx + 7, innerIdx + 11))) {
                    // A pattern with light margins on both sides still counts once.
                    matches++;
                }

                // Vertical run: dark, light, dark, dark, dark, light, dark
                if (outerIdx + 6 < h
                        && grid[outerIdx][innerIdx] == 1
                        && grid[outerIdx + 1][innerIdx] == 0
                        && grid[outerIdx + 2][innerIdx] == 1
                        && grid[outerIdx + 3][innerIdx] == 1
                        && grid[outerIdx + 4][innerIdx] == 1
                        && grid[outerIdx + 5][innerIdx] == 0
                        && grid[outerIdx + 6][innerIdx] == 1
                        && (noDarkInColumnRange(grid, innerIdx, outerIdx - 4, outerIdx) || noDarkInColumnRange(grid, innerIdx, outerIdx + 7, outerIdx + 11))) {
                    matches++;
                }
            }
        }
        return 40 * matches;
    }

    /**
     * Penalizes deviation of the share of dark modules from one half, 10 points per 5% step.
     *
     * @param matrix module matrix to evaluate.
     * @return dark ratio penalty.
     */
    static int darkRatioPenalty(ByteMatrix matrix) {
        int darkCount = 0;
        byte[][] grid = matrix.getArray();
        int w = matrix.getWidth();
        int h = matrix.getHeight();

        for (int outerIdx = 0; outerIdx < h; outerIdx++) {
            byte[] row = grid[outerIdx];
            for (int innerIdx = 0; innerIdx < w; innerIdx++) {
                if (row[innerIdx] == 1) darkCount++;
            }
        }
        // Example: 21x21 = 441 modules with 250 dark gives |500 - 441| * 10 / 441 = 1 step, then *
        // 10 = 10. Integer division drops partial steps. An empty matrix makes mapArea 0 and the
        // division throws ArithmeticException.
        int mapArea = matrix.getHeight() * matrix.getWidth();
        return Math.abs(2 * darkCount - mapArea) * 10 / mapArea * 10;
    }

    /**
     * Tells whether the given mask pattern inverts the module at the given position.
     *
     * @param maskPattern mask pattern number, 0 to 7.
     * @param xIdx        horizontal index.
     * @param yIdx        vertical index.
     * @return true if the mask condition is zero at this position.
     */
    static boolean isMaskBitSet(int maskPattern, int xIdx, int yIdx) {
        // The position is inverted only when temp ends up 0. Any pattern outside 0 to 7 throws.
        int temp;
        switch (maskPattern) {
            case 0:
                temp = (xIdx + yIdx) & 0x01;
                break;
            case 1:
                temp = (yIdx) & 0x01;
                break;
            case 2:
                temp = (xIdx) % 3;
                break;
            case 3:
                temp = (xIdx + yIdx) % 3;
                break;
            case 4:
                // yIdx / 2 and xIdx / 3 group modules into tiles 3 wide and 2 tall that alternate
                // like a checkerboard.
                temp = ((yIdx / 2) + (xIdx / 3)) & 0x01;
                break;
            case 5:
                // Both terms are non-negative, so their sum is 0 only when xIdx * yIdx is a
                // multiple of 6. For example, (2, 3) is inverted and (2, 2) is not.
                temp = (xIdx * yIdx) & 0x01;
                temp = temp + (xIdx * yIdx) % 3;
                break;
            case 6:
                temp = (xIdx * yIdx) & 0x01;
                temp = temp + (xIdx * yIdx) % 3;
                temp = temp & 0x01;
                break;
            case 7:
                temp = (xIdx * yIdx) % 3;
                temp = temp + ((xIdx + yIdx) & 0x01);
                temp = temp & 0x01;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return temp == 0;
    }

    // True if the row has no dark module in [min, max), clipped to the row.
    private static boolean noDarkInRowRange(byte[] row, int min, int max) {
        // If the clipped range is empty, the loop does not run and the result is true.
        int minBound = Math.max(min, 0);
        int maxBound = Math.min(max, row.length);
        for (int x = minBound; x < maxBound; x++) {
            if (row[x] == 1) return false;
        }
        return true;
    }

    // True if the column has no dark module in rows [min, max), clipped to the matrix.
    private static boolean noDarkInColumnRange(byte[][] grid, int colIdx, int min, int max) {
        int minBound = Math.max(min, 0);
        // grid.length is used as the row count, so this relies on grid having one array per row.
        int maxBound = Math.min(max, grid.length);
        for (int y = minBound; y < maxBound; y++) {
            if (grid[y][colIdx] == 1) return false;
        }
        return true;
    }
}
