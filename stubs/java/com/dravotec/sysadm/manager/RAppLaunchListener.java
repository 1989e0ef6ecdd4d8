// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.manager;

/** Told when an application has opened its window. */
public interface RAppLaunchListener
{
    void launchSucceeded(RAppLaunchEvent event);
}
