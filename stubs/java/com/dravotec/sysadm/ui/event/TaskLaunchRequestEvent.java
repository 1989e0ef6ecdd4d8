// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.taskData.TaskData;

import java.util.EventObject;
import java.util.Vector;

/** Asks for a task to be opened: its loader, and the operands and task data to start it with. */
public class TaskLaunchRequestEvent extends EventObject
{
    private final TaskLoader _loader;
    private final Vector _operands;
    private final TaskData _taskData;

    public TaskLaunchRequestEvent(Object source, TaskLoader loader)
    {
        this(source, loader, null, null);
    }

    public TaskLaunchRequestEvent(Object source, TaskLoader loader, Vector operands, TaskData taskData)
    {
        super(source);
        _loader = loader;
        _operands = operands;
        _taskData = taskData;
    }

    public TaskLoader getTaskLoader() { return _loader; }

    public Vector getOperands() { return _operands; }

    public TaskData getTaskData() { return _taskData; }
}
