// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

import java.util.EventObject;

/** Tells that the task of a TaskLaunchComponent has ended, and how. */
public class TaskLaunchComponentEvent extends EventObject
{
    private final TaskResult _state;

    public TaskLaunchComponentEvent(Object source, TaskResult state)
    {
        super(source);
        _state = state;
    }

    /** The end of the component's task: getTaskState() is a TaskResult state. */
    public TaskResult getComponentState() { return _state; }
}
