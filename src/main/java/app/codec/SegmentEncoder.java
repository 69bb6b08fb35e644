package app.codec;

import com.google.zxing.common.BitArray;

import java.util.List;

abstract class SegmentEncoder {

    /**
     * Precondition: the list is non-empty and the first pair's right char is non-null. Only the
     * first pair's left char is never written.
     */
    static BitArray encodeSegments(List<DataPair> pairs) {
        // One 12-bit slot for the first pair's right char, then two (left, right) for each later pair.
        // For example, 3 pairs give 5 slots, or 60 bits.
        int charCount = (2 * pairs.size()) - 1;

        DataPair lastPair = pairs.get(pairs.size() - 1);

        // Only a null right char on the last pair shrinks the buffer. 3 pairs then give 4 slots, or 48
        // bits.
        if (lastPair.getRightChar() == null) {
            charCount -= 1;
        }

        BitArray bits = new BitArray(12 * charCount);

        int offset = 0;

        // Each value is written as 12 bits, most significant bit first
        int firstValue = pairs.get(0).getRightChar().getValue();
        for (int i = 11; i >= 0; --i) {
            // Only the low 12 bits are kept; higher bits of the value are dropped.
            boolean bit = (firstValue & (1 << i)) != 0;
            if (bit) {
                bits.set(offset);
            }

            offset += 1;
        }

        for (int i = 1; i < pairs.size(); ++i) {
            DataPair pair = pairs.get(i);

            int leftValue = pair.getLeftChar().getValue();
            for (int j = 11; j >= 0; --j) {
                boolean bit = (leftValue & (1 << j)) != 0;
                if (bit) {
                    bits.set(offset);
                }

                offset += 1;

            }

            if (pair.getRightChar() != null) {
                int rightValue = pair.getRightChar().getValue();
                for (int j = 11; j >= 0; --j) {
                    boolean bit = (rightValue & (1 << j)) != 0;
                    if (bit) {
                        bits.set(offset);
                    }

                    offset += 1;
                }
            }

        }

        return bits;
    }
}
