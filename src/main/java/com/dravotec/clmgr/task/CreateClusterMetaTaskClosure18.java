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
        ResultEvent resultevent = new ResultEvent(this);
        if(numMachines > 0L)
        {
            task._taskData.setBoolean("MachinesAdded", true);
            boolean flag;
            if(CommonVerifier.isCXFS(task._taskContext))
                flag = CommonVerifier.verifyCXServicesActive(task._cluster);
            else
                flag = true;
            // The cluster is already set up, so there is nothing left to create
            if(flag)
            {
                String s = "Error.clusterSetUp";
                if(numForeign > 0L)
                    s = "Error.clusterSetUpForeign";
                resultevent.setReason(MessageFormat.format(task._rs.getString(s), new String[] {
                    task._taskData.getString("_CLUSTER")
                }));
                listener.failed(resultevent);
                return;
            }
        }
        listener.succeeded(resultevent);
    }

    CreateClusterMetaTaskClosure18(CreateClusterMetaTask createclustermetatask, Category category, ResultListener resultlistener)
    {
        task = createclustermetatask;
        machinesInCluster = category;
        listener = resultlistener;
        numMachines = 0L;
        numForeign = 0L;
    }
}
