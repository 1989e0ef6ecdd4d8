/*
 * Builds the single form page of the convert: launchers for converting the cluster, the local
 * machine and the other machines, plus one for starting services when the task is CXFS. The steps
 * interact only through task data keys. A successful cluster convert sets ConvertedCluster.
 * Binders registered on that key and on LocalConverted, MachinesToConvert, MachinesAdded and
 * ServicesStarted recompute the later steps' state each time one of those values changes. The
 * task's NodeCounter writes LocalConverted, MachinesToConvert and MachinesAdded.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.text.MessageFormat;

class ConvertClusterMetaTask$1 extends TaskPage
{

    final ResourceStack rs;
    final ConvertClusterMetaTask task;

    public void createUI()
    {
        super.createUI();
        final TaskLaunchComponent convertCluster = launcher(task._convertClusterTL, "convertCluster");
        // The launched task receives this task's _CLUSTER under the same key.
        convertCluster.addInTaskDataBinding("_CLUSTER", "_CLUSTER");
        TaskLaunchComponent convertLocalMachine = launcher(task._convertMachineTL, "convertLocalMachine");
        // The local node's name, which NodeCounter stores in LocalNode, goes to the launched task
        // as _MACHINE.
        convertLocalMachine.addInTaskDataBinding("LocalNode", "_MACHINE");
        // the binders below set the status of these two from the host
        convertCluster.enableAutoStatus(false);
        convertLocalMachine.enableAutoStatus(false);
        // Same loader as the local step but with no input binding, so no machine is preset for the
        // other nodes.
        TaskLaunchComponent convertMachines = launcher(task._convertMachineTL, "convertMachines");
        final Component convertClusterTC = addTaskComponent(convertCluster, "convertCluster");
        Component convertLocalhostTC = addTaskComponent(convertLocalMachine, "convertLocalhost");
        Component convertNodesTC = addOptionalTaskComponent(convertMachines, "convertNodes");
        convertCluster.addTaskLaunchComponentListener(new TaskLaunchComponentListener() {
            public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
            {
                // Only a success sets the flag; a failed or cancelled convert leaves
                // ConvertedCluster false and the cluster step enabled.
                if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
                    task._taskData.setBoolean("ConvertedCluster", true);
            }
        });
        task._taskData.addTaskDataBinder("ConvertedCluster", new TaskDataBinder() {
            public void taskDataChanged(TaskDataEvent taskdataevent)
            {
                TaskData taskdata = taskdataevent.getTaskData();
                boolean converted = taskdata.getBoolean("ConvertedCluster");
                convertCluster.setEnabled(!converted);
                convertClusterTC.setEnabled(!converted);
                // Once converted, the status names the cluster, taken from _CLUSTER as the
                // format's argument; before that it shows the NotConvertedCluster text.
                convertCluster.setStatus(converted ? MessageFormat.format(rs.getString("ConvertedCluster"), new String[] {
                    taskdata.getString("_CLUSTER")
                }) : rs.getString("NotConvertedCluster"));
            }
        });
        ConvertClusterMetaTaskClosure4 local = new ConvertClusterMetaTaskClosure4(this, convertLocalMachine, convertLocalhostTC, convertMachines, convertNodesTC, rs);
        // The same binder object is registered under each key it depends on, so it reruns whenever
        // any of them changes.
        task._taskData.addTaskDataBinder("LocalConverted", local);
        task._taskData.addTaskDataBinder("ConvertedCluster", local);
        convertLocalMachine.addTaskLaunchComponentListener(new ConvertClusterMetaTaskClosure7(this, convertLocalMachine, convertLocalhostTC, convertMachines, convertNodesTC));
        ConvertClusterMetaTaskClosure6 nodes = new ConvertClusterMetaTaskClosure6(this, convertMachines, convertNodesTC);
        task._taskData.addTaskDataBinder("MachinesToConvert", nodes);
        task._taskData.addTaskDataBinder("ConvertedCluster", nodes);
        task._taskData.addTaskDataBinder("LocalConverted", nodes);
        // Without CXFS the services loader is null and no services step is built; NodeCounter then
        // sets Done by itself.
        if(task._isCXFS)
        {
            task._startServices = launcher(task._startServicesTL, "startServices");
            task._startServices.addInTaskDataBinding("_CLUSTER", "_CLUSTER");
            task._startServicesTC = addTaskComponent(task._startServices, "startServices");
            task._startServices.addTaskLaunchComponentListener(new ConvertClusterMetaTaskClosure8(this, rs));
            ConvertClusterMetaTaskClosure5 services = new ConvertClusterMetaTaskClosure5(this);
            task._taskData.addTaskDataBinder("MachinesAdded", services);
            task._taskData.addTaskDataBinder("ServicesStarted", services);
        }
    }

    /**
     * Every launcher shares the task's context, task data and resources and forwards launch
     * requests to the task's listeners.
     */
    private TaskLaunchComponent launcher(TaskLoader loader, String name)
    {
        return new TaskLaunchComponent(task._taskContext, loader, task._taskData, name, rs, task.getTaskLaunchRequestListener(), task.getItemViewLaunchRequestListener());
    }

    ConvertClusterMetaTask$1(ConvertClusterMetaTask task, ResourceStack rs, String name)
    {
        super(rs, name);
        this.task = task;
        this.rs = rs;
    }
}
