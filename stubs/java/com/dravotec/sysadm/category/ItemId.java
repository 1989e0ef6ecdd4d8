// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

/** Names one item: its category and its selector. */
public class ItemId
{
    private final String _category;
    private final String _selector;

    /** The category and the selector, as fields that callers read. */
    public final String type;
    public final String selector;

    public ItemId(String category, String selector)
    {
        _category = category;
        _selector = selector;
        this.type = category;
        this.selector = selector;
    }

    public String getCategory() { return _category; }

    public String getSelector() { return _selector; }

    public boolean equals(Object o)
    {
        return o instanceof ItemId && ((ItemId)o)._category.equals(_category)
            && ((ItemId)o)._selector.equals(_selector);
    }

    public int hashCode() { return _category.hashCode() * 31 + _selector.hashCode(); }

    public String toString() { return _category + ":" + _selector; }
}
