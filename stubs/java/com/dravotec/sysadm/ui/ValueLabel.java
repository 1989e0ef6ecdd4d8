// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

import javax.swing.JLabel;

/** A label that shows a value the user cannot change. */
public class ValueLabel extends JLabel
{
    public ValueLabel(String value, ResourceStack rs)
    {
        super(value);
    }
}
