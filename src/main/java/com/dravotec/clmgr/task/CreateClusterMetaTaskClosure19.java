/*
 * Result listener chained after an earlier check. Failure goes straight to the wrapped listener.
 * Success fetches the host's MachineCategory, stores it and a new CreateClusterMetaTask$20 on the
 * task, and registers that listener, which tells the wrapped listener of success only when the
 * category signals endExists.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class CreateClusterMetaTaskClosure19 implements ResultListener
{

    final ResultListener listener;
    final CreateClusterMetaTask task;

    public void succeeded(ResultEvent event)
    {
        ResultEvent result = new ResultEvent(this);
        task._machines = task._taskContext.getHostContext().getCategory("com.dravotec.clmgr.category.MachineCategory");
        task._machineCategoryListener = new CreateClusterMetaTask$20(this, result);
        task._machines.addCategoryListener(task._machineCategoryListener);
    }

    public void failed(ResultEvent event)
    {
        listener.failed(event);
    }

    CreateClusterMetaTaskClosure19(CreateClusterMetaTask task, ResultListener listener)
    {
        this.task = task;
        this.listener = listener;
    }
}
