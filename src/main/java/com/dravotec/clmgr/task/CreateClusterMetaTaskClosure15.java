package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;

class CreateClusterMetaTaskClosure15 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final TaskLaunchComponent testConnectivity;
    private final Component testConnectivityTC;
    private final ResourceStack rs;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
        {
            addMachinesToCluster.setEnabled(false);
            addNodesTC.setEnabled(false);
            testConnectivity.setEnabled(true);
            testConnectivityTC.setEnabled(true);
            outer._taskData.setBoolean("Done", true);
            addMachinesToCluster.setStatus(rs.getString("AddedMachines"));
        }
    }

    CreateClusterMetaTaskClosure15(CreateClusterMetaTask createclustermetatask_11, TaskLaunchComponent tasklaunchcomponent, Component component, TaskLaunchComponent tasklaunchcomponent1, Component component1, 
                                     ResourceStack resourcestack)
    {
        outer = createclustermetatask_11;
        addMachinesToCluster = tasklaunchcomponent;
        addNodesTC = component;
        testConnectivity = tasklaunchcomponent1;
        testConnectivityTC = component1;
        rs = resourcestack;
    }
}
