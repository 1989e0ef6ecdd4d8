/*
 * Sets LocalDefined in the task data when the launcher it listens to reports SUCCEEDED, and leaves
 * the task data alone in any other state. Unlike CreateClusterMetaTask$20, it does not fill in
 * LocalNode.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;

class CreateClusterMetaTaskClosure2 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
            outer._taskData.setBoolean("LocalDefined", true);
    }

    CreateClusterMetaTaskClosure2(CreateClusterMetaTask task)
    {
        outer = task;
    }
}
