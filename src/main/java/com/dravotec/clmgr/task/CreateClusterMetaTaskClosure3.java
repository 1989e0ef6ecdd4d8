/*
 * Binder that sets which cluster-creation launchers are enabled from two task-data flags. When
 * LocalDefined is false, only the local-machine launcher is usable and every later step is
 * disabled. When it is true, the local-machine step is closed and either the add-machines step (if
 * DefinedCluster is set) or the machine- and cluster-definition steps are opened. Each change also
 * rewrites the local-machine status text.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

import java.awt.Component;
import java.text.MessageFormat;

class CreateClusterMetaTaskClosure3 extends TaskDataBinder
{

    private final TaskLaunchComponent defineLocalMachine;
    private final Component defineLocalhostTC;
    private final TaskLaunchComponent addMachinesToCluster;
    private final Component addNodesTC;
    private final TaskLaunchComponent defineMachines;
    private final Component defineNodesTC;
    private final TaskLaunchComponent defineCluster;
    private final Component defineClusterTC;
    private final CreateClusterMetaTask outer;

    public void taskDataChanged(TaskDataEvent taskdataevent)
    {
        TaskData taskdata = taskdataevent.getTaskData();
        if(taskdata.getBoolean("LocalDefined"))
        {
            defineLocalMachine.setEnabled(false);
            defineLocalhostTC.setEnabled(false);
            // With both flags true, only the add-machines launcher is switched on here; the
            // definition launchers keep whatever state they had, since this branch does not
            // disable them.
            if(taskdata.getBoolean("DefinedCluster"))
            {
                addMachinesToCluster.setEnabled(true);
                addNodesTC.setEnabled(true);
            } else
            {
                // While the cluster is undefined, the add-machines launcher and component are left
                // as they are here rather than disabled.
                defineMachines.setEnabled(true);
                defineNodesTC.setEnabled(true);
                defineCluster.setEnabled(true);
                defineClusterTC.setEnabled(true);
            }
            // The DefinedLocalMachine pattern's {0} is filled from LocalNode; with LocalNode "n1",
            // the status shows n1 in that place.
            defineLocalMachine.setStatus(MessageFormat.format(outer._rs.getString("DefinedLocalMachine"), new String[] {
                taskdata.getString("LocalNode")
            }));
        } else
        {
            // Only the launcher is re-enabled; defineLocalhostTC is not switched back on in this
            // branch.
            defineLocalMachine.setEnabled(true);
            defineMachines.setEnabled(false);
            defineNodesTC.setEnabled(false);
            defineCluster.setEnabled(false);
            defineClusterTC.setEnabled(false);
            addMachinesToCluster.setEnabled(false);
            addNodesTC.setEnabled(false);
            defineLocalMachine.setStatus(outer._rs.getString("NotDefinedLocalMachine"));
        }
    }

    CreateClusterMetaTaskClosure3(CreateClusterMetaTask task, TaskLaunchComponent defineLocalMachine, Component defineLocalhostTC, TaskLaunchComponent addMachinesToCluster, Component addNodesTC, TaskLaunchComponent defineMachines, Component defineNodesTC, 
                                    TaskLaunchComponent defineCluster, Component defineClusterTC)
    {
        outer = task;
        this.defineLocalMachine = defineLocalMachine;
        this.defineLocalhostTC = defineLocalhostTC;
        this.addMachinesToCluster = addMachinesToCluster;
        this.addNodesTC = addNodesTC;
        this.defineMachines = defineMachines;
        this.defineNodesTC = defineNodesTC;
        this.defineCluster = defineCluster;
        this.defineClusterTC = defineClusterTC;
    }
}
