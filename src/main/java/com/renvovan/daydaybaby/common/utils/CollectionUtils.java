/*
 * Null-tolerant emptiness checks for collections, so a single call covers both null and an empty
 * collection.
 */
package com.renvovan.daydaybaby.common.utils;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        // The null test runs first, so isEmpty() is never called on null.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        // A null collection gives false here.
        return !isEmpty(collection);
    }
}
