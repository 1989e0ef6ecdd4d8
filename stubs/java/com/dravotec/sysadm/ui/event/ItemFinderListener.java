// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

/** Told each time the text or the item of an ItemFinder changes. */
public interface ItemFinderListener
{
    void itemFinderStateChanged(ItemFinderEvent event);
}
