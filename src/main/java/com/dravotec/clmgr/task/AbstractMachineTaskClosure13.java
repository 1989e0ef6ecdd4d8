package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

/*
 * Enable or disable the heartbeat checkbox and partition ID
 * field based on whether the user chose an IRIX or Linux node.
 */
class AbstractMachineTaskClosure13 extends TaskDataBinder {

    private final AbstractMachineTask owner;

    AbstractMachineTaskClosure13(AbstractMachineTask owner) {
        super();
        this.owner = owner;
    }

    public void taskDataChanged(TaskDataEvent e) {
        TaskData td = e.getTaskData();
        String platform = td.getString(e.getName());

        if ( platform.equals("IRIX") || platform.equals("Linux64")) {
            owner._check.setEnabled(true);
            if (owner._partitionIdField != null) {
                owner._partitionIdField.setEnabled(true);
            }
        } else {
            owner._check.setEnabled(false);
            if (owner._partitionIdField != null) {
                owner._partitionIdField.setEnabled(false);
            }
        }
    }
}
