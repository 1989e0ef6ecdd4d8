package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;

class CreateClusterMetaTaskClosure2 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
            outer._taskData.setBoolean("LocalDefined", true);
    }

    CreateClusterMetaTaskClosure2(CreateClusterMetaTask createclustermetatask_1)
    {
        outer = createclustermetatask_1;
    }
}
