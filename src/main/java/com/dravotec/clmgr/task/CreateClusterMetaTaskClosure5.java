/*
 * When the add-machines launcher reports SUCCEEDED, disables that launcher and its component,
 * records MachinesAdded in the task data and shows the AddedMachines status text from the task's
 * _rs.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;

import java.awt.Component;

class CreateClusterMetaTaskClosure5 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
        {
            addMachinesToCluster.setEnabled(false);
            addNodesTC.setEnabled(false);
            // MachinesAdded is the key that CreateClusterMetaTaskClosure6 binds
            // CreateClusterMetaTask$7 to, so setting it here can rerun checkConnectivity.
            outer._taskData.setBoolean("MachinesAdded", true);
            addMachinesToCluster.setStatus(outer._rs.getString("AddedMachines"));
        }
    }

    CreateClusterMetaTaskClosure5(CreateClusterMetaTask task, TaskLaunchComponent addMachinesToCluster, Component addNodesTC)
    {
        outer = task;
        this.addMachinesToCluster = addMachinesToCluster;
        this.addNodesTC = addNodesTC;
    }
}
