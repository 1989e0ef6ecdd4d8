// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

/** Told of each change of the task data attribute that it is bound to. */
public abstract class TaskDataBinder
{
    public abstract void taskDataChanged(TaskDataEvent event);
}
