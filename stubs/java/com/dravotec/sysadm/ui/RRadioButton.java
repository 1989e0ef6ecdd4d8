// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JRadioButton;

/** A radio button with the given label. */
public class RRadioButton extends JRadioButton
{
    public RRadioButton(String label)
    {
        super(label);
    }
}
