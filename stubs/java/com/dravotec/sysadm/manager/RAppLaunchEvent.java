// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.manager;

import com.dravotec.sysadm.ui.RFrame;

import java.util.EventObject;

/** Names the window that an application opened. */
public class RAppLaunchEvent extends EventObject
{
    private final RFrame _frame;

    public RAppLaunchEvent(Object source, RFrame frame)
    {
        super(source);
        _frame = frame;
    }

    public RFrame getFrame() { return _frame; }
}
