// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import java.util.EventObject;

/** Tells a binder which attribute of which task data changed. */
public class TaskDataEvent extends EventObject
{
    private final String _name;

    public TaskDataEvent(TaskData source, String name)
    {
        super(source);
        _name = name;
    }

    public TaskData getTaskData() { return (TaskData)getSource(); }

    public String getName() { return _name; }
}
