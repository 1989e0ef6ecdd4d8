// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

/** A task page placed inside another page as one of its components. */
public class InternalTaskPage extends TaskPage
{
    public InternalTaskPage(ResourceStack rs, String name) { super(rs, name); }
}
