// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

/**
 * Told of the items of a category: first each existing item, then
 * endExists; later each change, inside a block of changes.
 */
public interface CategoryListener
{
    void itemAdded(Item item);
    void itemChanged(Item oldItem, Item newItem);
    void itemRemoved(Item item);
    void beginBlockChanges();
    void endBlockChanges();
    void endExists();
}
