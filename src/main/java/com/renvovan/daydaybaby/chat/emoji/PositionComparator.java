package com.renvovan.daydaybaby.chat.emoji;

import java.util.Comparator;

/**
 * Orders Integer positions ascending for insertSpaces.
 */
final class PositionComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer left, Integer right) {
        return compareByPosition(left, right);
    }

    public int compareByPosition(Integer left, Integer right) {
        // Returns 1 when left is greater; every other case returns -1.
        return left > right ? 1 : -1;
    }
}
