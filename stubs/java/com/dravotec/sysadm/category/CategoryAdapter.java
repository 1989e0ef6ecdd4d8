// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

public class CategoryAdapter implements CategoryListener
{
    public void itemAdded(Item item) { }
    public void itemChanged(Item oldItem, Item newItem) { }
    public void itemRemoved(Item item) { }
    public void beginBlockChanges() { }
    public void endBlockChanges() { }
    public void endExists() { }
}
