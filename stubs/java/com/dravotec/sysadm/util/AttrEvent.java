// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import java.util.EventObject;

public class AttrEvent extends EventObject
{
    private final Attribute _attr;

    public AttrEvent(Object source, Attribute attr)
    {
        super(source);
        _attr = attr;
    }

    public Attribute getAttr() { return _attr; }
}
