/*
 * Specializes CLServicesActivationTask with the values that select this variant: the "cxActivate"
 * name passed to ok, an ActivateCLServicesTester for the pages, and its own class name for the
 * result panel.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

public class ActivateCLServicesTask extends CLServicesActivationTask {
    private String _class = "ActivateCLServicesTask";

    /**
     * Constructor
     *
     * @param taskContext	the context in which the task runs in
     */
    public ActivateCLServicesTask (TaskContext taskContext) {
        super (taskContext);
    }

    @Override
    public void verifyPrereqsBeforeCheckPrivs(final ResultListener listener) {
        // The inherited prerequisite checks run first; checkActivationStatus(false, ...) runs only
        // when they succeed, and any failure goes straight to the caller's listener.
        super.verifyPrereqsBeforeCheckPrivs(new ResultListener() {
                public void succeeded(ResultEvent event) {
                    checkActivationStatus (false, listener);
                }

                public void failed(ResultEvent event) {
                    listener.failed(event);
                }
            });
    }

    public void registerPages () {
        super.registerPages(new ActivateCLServicesTester());
    }

    public void ok () {
        super.ok("cxActivate");
    }

    public ResultViewPanel createResultViewPanel () {
        return super.createResultViewPanel(_class);
    }
}
