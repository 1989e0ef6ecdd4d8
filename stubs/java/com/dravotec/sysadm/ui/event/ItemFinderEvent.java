// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.ui.ItemFinderState;

import java.util.EventObject;

/** Tells what an ItemFinder holds now. */
public class ItemFinderEvent extends EventObject
{
    private final ItemFinderState _state;

    public ItemFinderEvent(Object source, ItemFinderState state)
    {
        super(source);
        _state = state;
    }

    public ItemFinderState getItemFinderState() { return _state; }
}
