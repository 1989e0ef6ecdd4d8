/*
 * Binder that the connectivity page registers on the MachinesAdded key; it reruns the task's
 * checkConnectivity whenever that value changes.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

class CreateClusterMetaTask$7 extends TaskDataBinder
{

    private final CreateClusterMetaTaskClosure6 outer;

    public void taskDataChanged(TaskDataEvent taskdataevent)
    {
        outer.task.checkConnectivity();
    }

    CreateClusterMetaTask$7(CreateClusterMetaTaskClosure6 outer)
    {
        this.outer = outer;
    }
}
