// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

public interface BinaryPredicate
{
    boolean apply(Object a, Object b);
}
