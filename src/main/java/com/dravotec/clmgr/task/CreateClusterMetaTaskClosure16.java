/*
 * Listener that, when the connectivity-test launcher reports SUCCEEDED, only sets that launcher's
 * status to the ConnectivityTested text from the given ResourceStack. Unlike
 * CreateClusterMetaTask$8, it leaves the task data unchanged and does not rerun checkConnectivity.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.util.ResourceStack;

class CreateClusterMetaTaskClosure16 implements TaskLaunchComponentListener
{

    private final TaskLaunchComponent testConnectivity;
    private final ResourceStack rs;
    private final CreateClusterMetaTask outer;

    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event)
    {
        if(event.getComponentState().getTaskState() == TaskResult.SUCCEEDED)
            testConnectivity.setStatus(rs.getString("ConnectivityTested"));
    }

    CreateClusterMetaTaskClosure16(CreateClusterMetaTask task, TaskLaunchComponent testConnectivity, ResourceStack rs)
    {
        outer = task;
        this.testConnectivity = testConnectivity;
        this.rs = rs;
    }
}
