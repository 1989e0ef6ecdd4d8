// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

/** What the renderers of an item view read: its host and its strings. */
public interface ItemViewContext
{
    HostContext getHostContext();

    ResourceStack getResourceStack();
}
