// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

/** Decides whether a task is offered for an item. */
public interface ItemTester
{
    ItemTestResult testItem(Item item);
}
