package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterSelection;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

/**
 * A task that looks up the default cluster before running the usual
 * prerequisite checks of Task.
 */
public abstract class TaskWithDefaultCluster extends Task
{
    TaskContext _tc;
    /******************************************************************************************************************
     *
     * Methods
     *
     */

    /**
     * Creates a new TaskWithDefaultCluster object.
     *
     * @param tc the task context
     */
    public TaskWithDefaultCluster(TaskContext tc)
    {
        super(tc);
        _tc = tc;
        _tc.getTaskData().setString("_CLUSTER", "");
    }

    /**
     * Overridden from Task.
     *
     * @param clientListener
     *        the listener to be notified of the outcome of verifyPrereqs()
     *        @see Task#verifyPrereqs(ResultListener)
     */
    public void verifyPrereqs(final ResultListener clientListener)
    {
        final HostContext hc = _tc.getHostContext();
        final TaskData td = _tc.getTaskData();

        final Attribute clusterAttr = hc.getProductAttribute( "com.dravotec.clmgr", "_CLUSTER");

        if (clusterAttr != null)
        {
            /*
             * cluster already known, so return (super).verifyPrereqs
             */
            td.setAttr(clusterAttr);
            superVerifyPrereqs(clientListener);
        }
        else
        {
            ClusterSelection.getDefaultCluster(
                            hc,
                            true,
                            new ResultListener()
                            {
                                @Override
                                public void succeeded(ResultEvent re)
                                {
                                    td.setAttr(hc.getProductAttribute(
                                                    "com.dravotec.clmgr",
                                                    "_CLUSTER"));
                                    superVerifyPrereqs(clientListener);
                                }
                                @Override
                                public void failed(ResultEvent event)
                                {
                                    clientListener.failed(event);
                                }
                            },
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
        }
    }

    /**
     * Lets the anonymous listener above reach Task.verifyPrereqs.
     *
     * @param clientListener the listener to be notified of the outcome
     */
    private void superVerifyPrereqs(final ResultListener clientListener)
    {
        // it might look like this is a recursive call, but it actually resolves
        // to Task.verifyPrereqs
        super.verifyPrereqs(clientListener);
    }
}
