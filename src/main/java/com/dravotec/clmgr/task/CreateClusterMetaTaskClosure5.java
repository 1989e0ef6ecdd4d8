package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;

import java.awt.Component;

class CreateClusterMetaTaskClosure5 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
        {
            addMachinesToCluster.setEnabled(false);
            addNodesTC.setEnabled(false);
            outer._taskData.setBoolean("MachinesAdded", true);
            addMachinesToCluster.setStatus(outer._rs.getString("AddedMachines"));
        }
    }

    CreateClusterMetaTaskClosure5(CreateClusterMetaTask createclustermetatask_1, TaskLaunchComponent tasklaunchcomponent, Component component)
    {
        outer = createclustermetatask_1;
        addMachinesToCluster = tasklaunchcomponent;
        addNodesTC = component;
    }
}
