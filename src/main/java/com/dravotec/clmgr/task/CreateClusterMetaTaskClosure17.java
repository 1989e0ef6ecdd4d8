/*
 * Reads the cluster category to learn whether a cluster exists and whether it suits this task.
 * Each reported cluster is counted, kept as the task's _cluster, and its _CLUSTER attribute copied
 * into the task data. At endExists the listener is removed and the outcome decided: no cluster
 * succeeds at once; one cluster of the right type (cellular for CXFS, failsafe otherwise) sets
 * DefinedCluster and passes the listener to checkNodesInCluster; one of the other type fails with
 * Error.clusterNotOurs naming it.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

class CreateClusterMetaTaskClosure17 extends CategoryAdapter
{

    private final ResultListener listener;
    private final CreateClusterMetaTask task;

    public void itemAdded(Item item)
    {
        ++task._clusterCount;
        task._cluster = item;
        task._taskData.setAttr(item.getAttr("_CLUSTER"));
        Log.debug("CreateClusterMetaTask", "cluster is " + task._taskData.getString("_CLUSTER"));
    }

    public void endExists()
    {
        task._clusters.removeCategoryListener(this);
        Log.assertTrue(task._clusterCount <= 1, "More than one cluster defined!");
        ResultEvent event = new ResultEvent(this);
        boolean ours;
        // Only a count of exactly one is examined, so if the assertion above does not stop
        // execution, two or more clusters fall through to plain success.
        if(task._clusterCount == 1)
            ours = task._cluster.getBoolean(task._isCXFS ? "_CLUSTER_IS_CELLULAR" : "_CLUSTER_IS_FAILSAFE");
        else
            ours = true;
        if(ours)
        {
            if(task._clusterCount == 1)
            {
                task._taskData.setBoolean("DefinedCluster", true);
                task.checkNodesInCluster(listener);
            } else
            {
                listener.succeeded(event);
            }
        } else
        {
            event.setReason(MessageFormat.format(task._rs.getString("Error.clusterNotOurs"), new String[] {
                task._taskData.getString("_CLUSTER")
            }));
            listener.failed(event);
        }
    }

    CreateClusterMetaTaskClosure17(CreateClusterMetaTask task, ResultListener listener)
    {
        this.task = task;
        this.listener = listener;
    }
}
