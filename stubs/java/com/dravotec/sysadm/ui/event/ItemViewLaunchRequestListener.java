// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.category.ItemId;

/** Opens the item view of the item asked for. */
public interface ItemViewLaunchRequestListener
{
    void itemViewLaunchRequested(ItemId id);
}
