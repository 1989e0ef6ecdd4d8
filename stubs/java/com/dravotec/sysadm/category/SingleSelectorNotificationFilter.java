// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

/** Lets a category listener hear of one selector's item alone. */
public class SingleSelectorNotificationFilter
{
    private final String _selector;

    public SingleSelectorNotificationFilter(String selector) { _selector = selector; }

    public boolean accepts(Item item) { return item.getSelector().equals(_selector); }
}
