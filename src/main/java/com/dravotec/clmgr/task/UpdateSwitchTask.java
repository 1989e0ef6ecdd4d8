package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Task that runs "hafence -U" with privileges.
 */
public class UpdateSwitchTask extends AbstractSwitchTask
{
    /******************************************************************************************************************
     *
     * Data Fields
     *
     */

    private static String CLASS_NAME = "UpdateSwitchTask";

    /******************************************************************************************************************
     *
     * Methods
     *
     */

    /**
     * Creates a new UpdateSwitchTask object.
     *
     * @param tc the task context
     */
    public UpdateSwitchTask(TaskContext tc)
    {
        super(tc);
    }

    /**
     * Adds the single form page.
     */
    public void registerPages()
    {
        appendPage(new TaskPage(_rs, "Form")
        {
            public void createUI()
            {
                super.createUI();
            }
        });
    }

    /**
     * No result view is shown for this task.
     *
     * @return null
     */
    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }

    /**
     * Runs the privileged command and closes its output stream.
     */
    public void ok()
    {

        OutputStream out = runPriv("hafence","-U");
        try
        {
            out.close();
        }
        catch (IOException e)
        {
            Log.debug(CLASS_NAME, "ok: Error when closing runPriv output stream.");
        }
    }
}
