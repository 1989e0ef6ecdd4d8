/*
 * Closes the add-machines step and opens connectivity testing when the add-machines launcher
 * reports SUCCEEDED. That launcher and its component are disabled, and the connectivity-test
 * launcher and its component are enabled. The AddedMachines status text comes from the
 * ResourceStack given to the constructor.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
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

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
        {
            addMachinesToCluster.setEnabled(false);
            addNodesTC.setEnabled(false);
            testConnectivity.setEnabled(true);
            testConnectivityTC.setEnabled(true);
            // Marks the whole task Done at this point, whereas the similar
            // CreateClusterMetaTaskClosure5 sets MachinesAdded instead, the key that
            // CreateClusterMetaTask$7 is bound to.
            outer._taskData.setBoolean("Done", true);
            addMachinesToCluster.setStatus(rs.getString("AddedMachines"));
        }
    }

    CreateClusterMetaTaskClosure15(CreateClusterMetaTask task, TaskLaunchComponent addMachinesToCluster, Component addNodesTC, TaskLaunchComponent testConnectivity, Component testConnectivityTC, 
                                     ResourceStack rs)
    {
        outer = task;
        this.addMachinesToCluster = addMachinesToCluster;
        this.addNodesTC = addNodesTC;
        this.testConnectivity = testConnectivity;
        this.testConnectivityTC = testConnectivityTC;
        this.rs = rs;
    }
}
