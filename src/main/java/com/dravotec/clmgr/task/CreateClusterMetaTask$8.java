package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;

class CreateClusterMetaTask$8 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTaskClosure6 outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
        {
            outer.task._testConnectivity.setStatus(outer.rs.getString("ConnectivityTested"));
            outer.task._taskData.setBoolean("ConnectivityTested", true);
            outer.task.checkConnectivity();
        }
    }

    CreateClusterMetaTask$8(CreateClusterMetaTaskClosure6 createclustermetatask_6)
    {
        outer = createclustermetatask_6;
    }
}
