// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.util.ResultEvent;

/** How a task ended: cancelled, failed or succeeded. */
public class TaskResult extends ResultEvent
{
    public static final int NOT_LAUNCHED = 0;
    public static final int CANCELLED = 1;
    public static final int FAILED = 2;
    public static final int SUCCEEDED = 3;

    private final int _taskState;

    public TaskResult(Task task, int taskState)
    {
        super(task);
        _taskState = taskState;
    }

    public int getTaskState() { return _taskState; }
}
