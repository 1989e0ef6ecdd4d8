package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;

class ClusterBinder
    extends TaskDataBinder
{
    final String className;
    final ModifyClusterTaskClosure6 page;

    /**
     * ctor
     *
     * @param   page    the associated page
     * @param   clazz   the name of the class
     */
    ClusterBinder(final ModifyClusterTaskClosure6 page, final String clazz)
    {
        this.page = page;
        className = clazz;
    }

    /* (non-Javadoc)
     * @see com.dravotec.sysadm.ui.taskData.TaskDataBinder#taskDataChanged(com.dravotec.sysadm.ui.taskData.TaskDataEvent)
     */
    public void taskDataChanged(final TaskDataEvent ev)
    {
        final TaskData data = ev.getTaskData();
        final String attrName = ev.getName();
        final String clusterName = data.getString(attrName);
        
        if (Log.isLevelOn(2))
        {
            Log.debug(className,
                    new StringBuffer("CLUSTER TaskData changed: ")
                            .append(clusterName).toString());
        }
            
        if (clusterName.equals(""))
        {
            /*
             * An empty cluster name resets the taskdata fields to their
             * default values.
             */
            data.setLong("_CLUSTER_ID", -1);
            data.setLong("_admin_option", ModifyClusterTask.SELECTED_NONE);
            data.setString((page.task._isCXFS) ?
                            "_CLUSTER_CX_MODE" :
                            "_CLUSTER_HA_MODE",
                    "normal");
        }
        else
        {
            // look up the item for the selected cluster
            page.task._clusterCategory.getItem(clusterName, new ModifyClusterTaskClosure10(this, data));
        }
    }
        
}
