/*
 * Listener on the connectivity-test launcher that reacts only to a SUCCEEDED state. It shows the
 * ConnectivityTested status text, records ConnectivityTested as true in the task data, then reruns
 * checkConnectivity so the page can update from the new flag.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;

class CreateClusterMetaTask$8 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTaskClosure6 outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
        {
            outer.task._testConnectivity.setStatus(outer.rs.getString("ConnectivityTested"));
            outer.task._taskData.setBoolean("ConnectivityTested", true);
            outer.task.checkConnectivity();
        }
    }

    CreateClusterMetaTask$8(CreateClusterMetaTaskClosure6 outer)
    {
        this.outer = outer;
    }
}
