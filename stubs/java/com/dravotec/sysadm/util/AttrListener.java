// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

public interface AttrListener
{
    void attrAdded(AttrEvent event);
    void attrChanged(AttrEvent event);
    void attrRemoved(AttrEvent event);
}
