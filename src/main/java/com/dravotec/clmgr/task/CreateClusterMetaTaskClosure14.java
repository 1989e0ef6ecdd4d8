/*
 * Reacts to the cluster-definition launcher succeeding by moving the page to its next step. The
 * machine- and cluster-definition launchers and their components are disabled, the add-machines
 * launcher and component are enabled, DefinedCluster is set in the task data, and the
 * define-cluster status shows the cluster name. It matches CreateClusterMetaTaskClosure4 except
 * that it reads its status text from the ResourceStack passed in rather than the task's own.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.text.MessageFormat;

class CreateClusterMetaTaskClosure14 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent defineMachines;
    private final Component defineNodesTC;
    private final TaskLaunchComponent defineCluster;
    private final Component defineClusterTC;
    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final ResourceStack rs;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
        {
            defineMachines.setEnabled(false);
            defineNodesTC.setEnabled(false);
            defineCluster.setEnabled(false);
            defineClusterTC.setEnabled(false);
            addMachinesToCluster.setEnabled(true);
            addNodesTC.setEnabled(true);
            outer._taskData.setBoolean("DefinedCluster", true);
            // The DefinedCluster resource is a MessageFormat pattern whose argument {0} takes the
            // task data's _CLUSTER value; with a pattern such as "Defined {0}" and _CLUSTER "c1",
            // the status becomes "Defined c1".
            defineCluster.setStatus(MessageFormat.format(rs.getString("DefinedCluster"), new String[] {
                outer._taskData.getString("_CLUSTER")
            }));
        }
    }

    CreateClusterMetaTaskClosure14(CreateClusterMetaTask task, TaskLaunchComponent defineMachines, Component defineNodesTC, TaskLaunchComponent defineCluster, Component defineClusterTC, TaskLaunchComponent addMachinesToCluster, Component addNodesTC, 
                                     ResourceStack rs)
    {
        outer = task;
        this.defineMachines = defineMachines;
        this.defineNodesTC = defineNodesTC;
        this.defineCluster = defineCluster;
        this.defineClusterTC = defineClusterTC;
        this.addMachinesToCluster = addMachinesToCluster;
        this.addNodesTC = addNodesTC;
        this.rs = rs;
    }
}
