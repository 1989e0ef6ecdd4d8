// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

public class Sort
{
    /** Stable sort of a[first..last) by the "less than" predicate. */
    public static void stable_sort(Object[] a, int first, int last, BinaryPredicate less)
    {
        java.util.Arrays.sort(a, first, last,
            (x, y) -> less.apply(x, y) ? -1 : (less.apply(y, x) ? 1 : 0));
    }
}
