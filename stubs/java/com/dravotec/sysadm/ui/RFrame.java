// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JFrame;

/** A window of the program, with the UIContext whose dialogs it parents. */
public class RFrame extends JFrame
{
    private final UIContext _uic = new UIContext();

    public RFrame() { _uic.setDialogParent(this); }

    public UIContext getUIContext() { return _uic; }
}
