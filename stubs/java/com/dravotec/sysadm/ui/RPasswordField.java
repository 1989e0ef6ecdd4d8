// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.JPasswordField;

/** A password field of the given width in columns. */
public class RPasswordField extends JPasswordField
{
    public RPasswordField(int columns)
    {
        super(columns);
    }
}
