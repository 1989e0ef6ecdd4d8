// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JCheckBox;

/** A check box with the given label. */
public class RCheckBox extends JCheckBox
{
    public RCheckBox(String label)
    {
        super(label);
    }
}
