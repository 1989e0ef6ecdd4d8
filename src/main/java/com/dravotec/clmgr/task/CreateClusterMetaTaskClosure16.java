package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.util.ResourceStack;

class CreateClusterMetaTaskClosure16 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent testConnectivity;
    private final ResourceStack rs;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
            testConnectivity.setStatus(rs.getString("ConnectivityTested"));
    }

    CreateClusterMetaTaskClosure16(CreateClusterMetaTask createclustermetatask_11, TaskLaunchComponent tasklaunchcomponent, ResourceStack resourcestack)
    {
        outer = createclustermetatask_11;
        testConnectivity = tasklaunchcomponent;
        rs = resourcestack;
    }
}
