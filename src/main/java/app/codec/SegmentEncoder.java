package app.codec;

import java.util.List;

abstract class SegmentEncoder {

    /**
     * Precondition: the list is non-empty and the first pair's d() is non-null. Only the first
     * pair's c() is never written.
     */
    static h9.BitArray encodeSegments(List<DataPair> pairs) {
        // One 12-bit slot for the first pair's d(), then two slots (c and d) for each later pair.
        // For example, 3 pairs give 5 slots, or 60 bits.
        int stringBufferSize = (2 * pairs.size()) - 1;

        DataPair lastPair = pairs.get(pairs.size() - 1);

        // Only a null d() on the last pair shrinks the buffer. 3 pairs then give 4 slots, or 48
        // bits.
        if (lastPair.d() == null) {
            stringBufferSize -= 1;
        }

        h9.BitArray bits = new h9.BitArray(12 * stringBufferSize);

        int offset = 0;

        // Each value is written as 12 bits, most significant bit first
        int firstValue = pairs.get(0).d().b();
        for (int i = 11; i >= 0; --i) {
            // Only the low 12 bits are kept; higher bits of the value are dropped.
            boolean bit = (firstValue & (1 << i)) != 0;
            if (bit) {
                bits.y(offset);
            }

            offset += 1;
        }

        for (int i = 1; i < pairs.size(); ++i) {
            DataPair pair = pairs.get(i);

            int currentValue = pair.c().b();
            for (int j = 11; j >= 0; --j) {
                boolean bit = (currentValue & (1 << j)) != 0;
                if (bit) {
                    bits.y(offset);
                }

                offset += 1;

            }

            if (pair.d() != null) {
                int finalVal = pair.d().b();
                for (int j = 11; j >= 0; --j) {
                    boolean bit = (finalVal & (1 << j)) != 0;
                    if (bit) {
                        bits.y(offset);
                    }

                    offset += 1;
                }
            }

        }

        return bits;
    }
}
