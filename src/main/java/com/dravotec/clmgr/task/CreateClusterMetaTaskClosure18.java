/*
 * Counts the machines in a cluster's membership category to decide whether the cluster still needs
 * setting up. Each machine adds to numMachines, and one that passes _otherTester but fails
 * _thisTester also counts as foreign. At endExists the listener is removed; an empty cluster
 * succeeds, while a non-empty one sets MachinesAdded and fails if already set up, using the
 * foreign-specific message when any foreign machine was seen.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

class CreateClusterMetaTaskClosure18 extends CategoryAdapter
{

    private final Category machinesInCluster;
    private final ResultListener listener;
    private final CreateClusterMetaTask task;
    long numMachines;
    long numForeign;

    public void itemAdded(Item item)
    {
        numMachines++;
        if(CreateClusterMetaTask._otherTester.testItem(item).passed() && !CreateClusterMetaTask._thisTester.testItem(item).passed())
            numForeign++;
    }

    public void endExists()
    {
        machinesInCluster.removeCategoryListener(this);
        ResultEvent event = new ResultEvent(this);
        if(numMachines > 0L)
        {
            task._taskData.setBoolean("MachinesAdded", true);
            boolean setUp;
            // Outside CXFS, any cluster with machines counts as set up. Under CXFS it counts only
            // when verifyCXServicesActive says so, so a CXFS cluster with machines but inactive
            // services still reaches success below.
            if(CommonVerifier.isCXFS(task._taskContext))
                setUp = CommonVerifier.verifyCXServicesActive(task._cluster);
            else
                setUp = true;
            // The cluster is already set up, so there is nothing left to create
            if(setUp)
            {
                String key = "Error.clusterSetUp";
                if(numForeign > 0L)
                    key = "Error.clusterSetUpForeign";
                event.setReason(MessageFormat.format(task._rs.getString(key), new String[] {
                    task._taskData.getString("_CLUSTER")
                }));
                listener.failed(event);
                return;
            }
        }
        listener.succeeded(event);
    }

    CreateClusterMetaTaskClosure18(CreateClusterMetaTask task, Category machinesInCluster, ResultListener listener)
    {
        this.task = task;
        this.machinesInCluster = machinesInCluster;
        this.listener = listener;
        numMachines = 0L;
        numForeign = 0L;
    }
}
