package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;

import java.awt.Component;
import java.text.MessageFormat;

class CreateClusterMetaTaskClosure4 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent defineMachines;
    private final Component defineNodesTC;
    private final TaskLaunchComponent defineCluster;
    private final Component defineClusterTC;
    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent taskLaunchcomponentevent)
    {
        if(taskLaunchcomponentevent.getComponentState().getTaskState() == 3)
        {
            defineMachines.setEnabled(false);
            defineNodesTC.setEnabled(false);
            defineCluster.setEnabled(false);
            defineClusterTC.setEnabled(false);
            addMachinesToCluster.setEnabled(true);
            addNodesTC.setEnabled(true);
            outer._taskData.setBoolean("DefinedCluster", true);
            defineCluster.setStatus(MessageFormat.format(outer._rs.getString("DefinedCluster"), new String[] {
                outer._taskData.getString("_CLUSTER")
            }));
        }
    }

    CreateClusterMetaTaskClosure4(CreateClusterMetaTask createclustermetatask_1, TaskLaunchComponent tasklaunchcomponent, Component component, TaskLaunchComponent tasklaunchcomponent1, Component component1, TaskLaunchComponent tasklaunchcomponent2, Component component2)
    {
        outer = createclustermetatask_1;
        defineMachines = tasklaunchcomponent;
        defineNodesTC = component;
        defineCluster = tasklaunchcomponent1;
        defineClusterTC = component1;
        addMachinesToCluster = tasklaunchcomponent2;
        addNodesTC = component2;
    }
}
