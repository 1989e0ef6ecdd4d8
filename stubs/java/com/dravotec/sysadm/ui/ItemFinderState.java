// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;

/** What an ItemFinder holds: its text, and the item of that name or null. */
public class ItemFinderState
{
    private final String _text;
    private final Item _item;

    public ItemFinderState(String text, Item item)
    {
        _text = text;
        _item = item;
    }

    public String getText() { return _text; }

    public Item getItem() { return _item; }
}
