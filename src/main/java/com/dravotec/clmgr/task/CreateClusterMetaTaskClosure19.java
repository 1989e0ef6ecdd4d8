package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class CreateClusterMetaTaskClosure19 implements ResultListener
{

    final ResultListener listener;
    final CreateClusterMetaTask task;

    public void succeeded(ResultEvent resultevent)
    {
        ResultEvent resultevent1 = new ResultEvent(this);
        HostContext hostcontext = task._taskContext.getHostContext();
        task._machines = hostcontext.getCategory("com.dravotec.clmgr.category.MachineCategory");
        task._machineCategoryListener = new CreateClusterMetaTask$20(this, resultevent1);
        task._machines.addCategoryListener(task._machineCategoryListener);
    }

    public void failed(ResultEvent resultevent)
    {
        listener.failed(resultevent);
    }

    CreateClusterMetaTaskClosure19(CreateClusterMetaTask createclustermetatask, ResultListener resultlistener)
    {
        task = createclustermetatask;
        listener = resultlistener;
    }
}
