// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

/** Opens the tasks that a window or a task asks for. */
public interface TaskLaunchRequestListener
{
    void taskLaunchRequested(TaskLaunchRequestEvent event);
}
