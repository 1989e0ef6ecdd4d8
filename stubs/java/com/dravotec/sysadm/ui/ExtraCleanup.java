// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

/** A task with more to clean up when its window closes: the frame calls extraCleanup. */
public interface ExtraCleanup
{
    void extraCleanup();
}
