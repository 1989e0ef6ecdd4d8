/*
 * Listener on the start-services launcher that ignores every state but SUCCEEDED. On success it
 * disables that launcher, sets both ServicesStarted and Done in the task data, shows the
 * StartedServices status text and reruns checkConnectivity so the page picks up the new flags.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;

class CreateClusterMetaTask$9 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTaskClosure6 outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
        {
            outer.task._startServices.setEnabled(false);
            outer.task._taskData.setBoolean("ServicesStarted", true);
            outer.task._taskData.setBoolean("Done", true);
            outer.task._startServices.setStatus(outer.rs.getString("StartedServices"));
            outer.task.checkConnectivity();
        }
    }

    CreateClusterMetaTask$9(CreateClusterMetaTaskClosure6 outer)
    {
        this.outer = outer;
    }
}
