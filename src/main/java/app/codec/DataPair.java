/*
 * Stores two DataCharacter references that never change after construction. The package-private
 * constructor and getters keep creating and reading pairs inside app.codec, and nothing here
 * checks either argument for null.
 */
package app.codec;

import com.google.zxing.oned.rss.DataCharacter;

/**
 * One pair of RSS Expanded data characters (ZXing keeps its own ExpandedPair package-private, so it
 * cannot be named here). The right character is null for the last pair of an odd count.
 */
final class DataPair {
    private final DataCharacter leftChar;
    private final DataCharacter rightChar;

    DataPair(DataCharacter leftChar, DataCharacter rightChar) {
        this.leftChar = leftChar;
        this.rightChar = rightChar;
    }

    DataCharacter getLeftChar() {
        return leftChar;
    }

    DataCharacter getRightChar() {
        return rightChar;
    }
}
