// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

public interface ItemComparator
{
    int compareItems(Item item1, Item item2);
}
