package com.renvovan.daydaybaby.chat.emoji;

import java.util.Comparator;

/**
 * Orders Integer positions ascending for insertSpaces.
 */
final class PositionComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer str1, Integer str2) {
        return compareByPosition(str1, str2);
    }

    public int compareByPosition(Integer str1, Integer str2) {
        // Returns 1 when str1 is greater; every other case returns -1.
        return str1 > str2 ? 1 : -1;
    }
}
