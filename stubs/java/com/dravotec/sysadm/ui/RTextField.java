// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JTextField;

/** A text field of the given width in columns. */
public class RTextField extends JTextField
{
    public RTextField(int columns)
    {
        super(columns);
    }
}
