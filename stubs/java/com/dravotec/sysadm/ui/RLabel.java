// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

import javax.swing.JLabel;

/** A label named by a resource name (such as ItemView.values), showing what setText gives it. */
public class RLabel extends JLabel
{
    public RLabel(ResourceStack rs, String name)
    {
        setName(name);
    }
}
