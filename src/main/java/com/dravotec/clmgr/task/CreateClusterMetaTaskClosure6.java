/*
 * Builds the task page for the final steps, testing connectivity and starting services. createUI
 * creates both launchers on the shared task, adds the connectivity test as an optional component
 * and service start as a plain one, then wires a MachinesAdded binder and a launcher listener for
 * each launcher.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.util.ResourceStack;

class CreateClusterMetaTaskClosure6 extends TaskPage
{

    final ResourceStack rs;
    final CreateClusterMetaTask task;

    public void createUI()
    {
        super.createUI();
        task._testConnectivity = new TaskLaunchComponent(task._taskContext, task._testConnectivityTL, task._taskData, "testConnectivity", rs, task.getTaskLaunchRequestListener(), task.getItemViewLaunchRequestListener());
        task._startServices = new TaskLaunchComponent(task._taskContext, task._startServicesTL, task._taskData, "startServices", rs, task.getTaskLaunchRequestListener(), task.getItemViewLaunchRequestListener());
        task._testConnectivityTC = addOptionalTaskComponent(task._testConnectivity, "testNodes");
        task._startServicesTC = addTaskComponent(task._startServices, "startServices");
        task._taskData.addTaskDataBinder("MachinesAdded", new CreateClusterMetaTask$7(this));
        // Called once directly so the page matches the current state before any data change or
        // launcher event arrives.
        task.checkConnectivity();
        task._testConnectivity.addTaskLaunchComponentListener(new CreateClusterMetaTask$8(this));
        task._startServices.addTaskLaunchComponentListener(new CreateClusterMetaTask$9(this));
    }

    CreateClusterMetaTaskClosure6(CreateClusterMetaTask task, ResourceStack pageRs, String name, ResourceStack rs)
    {
        super(pageRs, name);
        this.task = task;
        this.rs = rs;
    }
}
