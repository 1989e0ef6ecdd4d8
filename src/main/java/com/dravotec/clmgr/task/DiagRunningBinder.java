/*
 * Keeps the start and stop buttons in step with the DIAG_RUNNING flag it is bound to. A true flag
 * enables only Stop. A false flag enables only Start and also resets the status text to the idle
 * string, so a run that stops ends showing idle.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

import javax.swing.JButton;

class DiagRunningBinder extends TaskDataBinder
{
    private final TaskData td;
    private final JButton startBtn;
    private final JButton stopBtn;
    private final AbstractDiagnosticsTask task;

    DiagRunningBinder (final AbstractDiagnosticsTask task,
                       final TaskData td,
                       final JButton startBtn,
                       final JButton stopBtn)
    {
        this.task = task;
        this.td = td;
        this.startBtn = startBtn;
        this.stopBtn = stopBtn;
    }

    public void taskDataChanged(TaskDataEvent event) {
        // td holds the value of TD_DIAG_RUNNING
        if (td.getBoolean (AbstractDiagnosticsTask.TD_DIAG_RUNNING)) {
            startBtn.setEnabled (false);
            stopBtn.setEnabled (true);
        }
        else {
            // This branch also runs when the process listener clears the flag after stopDiags.
            // That replaces the stopping status with idle.
            stopBtn.setEnabled (false);
            startBtn.setEnabled (true);
            td.setString (AbstractDiagnosticsTask.TD_DIAG_STATUS,
                          task._rs.getString(AbstractDiagnosticsTask.RS_DIAG_STATUS_IDLE));
        }
    }
}
