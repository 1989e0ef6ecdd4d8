// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

/** Told each time a task opened by a TaskLaunchComponent ends. */
public interface TaskLaunchComponentListener
{
    void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event);
}
