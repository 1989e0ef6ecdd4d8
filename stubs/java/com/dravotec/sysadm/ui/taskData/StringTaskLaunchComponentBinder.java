// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.ui.TaskLaunchComponent;

/** Shows a string attribute of the task data as the status of a TaskLaunchComponent. */
public class StringTaskLaunchComponentBinder extends TaskDataBinder
{
    private final TaskLaunchComponent _component;

    public StringTaskLaunchComponentBinder(TaskLaunchComponent component) { _component = component; }

    public void taskDataChanged(TaskDataEvent event)
    {
        _component.setStatus(event.getTaskData().getString(event.getName()));
    }
}
