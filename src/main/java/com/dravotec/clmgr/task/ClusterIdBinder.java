/*
 * Copies the long value of the task-data attribute this binder is registered for into the task's
 * cluster ID label. The attribute name comes from the event, not a fixed key. The value -1 becomes
 * an empty label.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;

///////////////////////////// CLUSTER ID BINDER /////////////////////////////
// Depending on what value _CLUSTER_ID is set to, will update the local   //
// cluster id field.                                                      //
/////////////////////////////////////////////////////////////////////////////
class ClusterIdBinder
    extends TaskDataBinder
{
    private final String className;
    private final ModifyClusterTaskClosure6 page;
    
    ClusterIdBinder(final ModifyClusterTaskClosure6 page, final String name)
    {
	this.page = page;
        className = name;
    }

    public void taskDataChanged(final TaskDataEvent tde)
    {
        final String tdName = tde.getName();
        final TaskData td = tde.getTaskData();
        final long value = td.getLong(tdName);

        Log.debug(className,
                        new StringBuffer("Cluster ID changed to ").append(value)
                        .toString());

        // ClusterBinder writes -1 to "_CLUSTER_ID" when the cluster name is empty. For example, 7
        // is shown as "7", while -1 clears the label instead of showing "-1".
        if (value != -1)
        {
            page.task._clusterIdField.setText(String.valueOf(value));
        }
        else
        {
            page.task._clusterIdField.setText("");
        }
    }
}
