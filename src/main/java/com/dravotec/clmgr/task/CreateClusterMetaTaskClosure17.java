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
        Log.debug("CreateClusterMetaTask", (new StringBuffer()).append("cluster is ").append(task._taskData.getString("_CLUSTER")).toString());
    }

    public void endExists()
    {
        task._clusters.removeCategoryListener(this);
        Log.assertTrue(task._clusterCount <= 1, "More than one cluster defined!");
        ResultEvent resultevent = new ResultEvent(this);
        boolean flag;
        if(task._clusterCount == 1)
            flag = task._cluster.getBoolean(task._isCXFS ? "_CLUSTER_IS_CELLULAR" : "_CLUSTER_IS_FAILSAFE");
        else
            flag = true;
        if(flag)
        {
            if(task._clusterCount == 1)
            {
                task._taskData.setBoolean("DefinedCluster", true);
                task.checkNodesInCluster(listener);
            } else
            {
                listener.succeeded(resultevent);
            }
        } else
        {
            resultevent.setReason(MessageFormat.format(task._rs.getString("Error.clusterNotOurs"), new String[] {
                task._taskData.getString("_CLUSTER")
            }));
            listener.failed(resultevent);
        }
    }

    CreateClusterMetaTaskClosure17(CreateClusterMetaTask createclustermetatask, ResultListener resultlistener)
    {
        task = createclustermetatask;
        listener = resultlistener;
    }
}
