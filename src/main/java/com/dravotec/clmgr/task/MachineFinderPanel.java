/*
 * Editor panel for the machine list, built with the list's editor layout. It passes any focus
 * request straight to the item finder, so focusing the editor focuses the finder.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ItemFinder;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class MachineFinderPanel extends JPanel
{
    private final ItemFinder finder;
    private final AbstractDiagnosticsTask task;

    MachineFinderPanel (final AbstractDiagnosticsTask task,
                        final LayoutManager layout,
                        final ItemFinder finder)
    {
        super (layout);
        this.task = task;
        this.finder = finder;
    }

    public void requestFocus() { finder.requestFocus(); }
}
