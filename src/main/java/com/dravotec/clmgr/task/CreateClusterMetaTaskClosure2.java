package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;

class CreateClusterMetaTaskClosure2 implements TaskLaunchComponentListener
{

    private final CreateClusterMetaTask$1 outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
            outer.this$0._taskData.setBoolean("LocalDefined", true);
    }

    CreateClusterMetaTaskClosure2(CreateClusterMetaTask$1 createclustermetatask_1)
    {
        outer = createclustermetatask_1;
    }
}
