package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

/*
 * Sets the _set_sys_ctrl flag when the user chooses one of the
 * fencing actions that requires a system controller.
 */
class AbstractMachineTaskClosure18 extends TaskDataBinder {

    private final AbstractMachineTask owner;

    AbstractMachineTaskClosure18(AbstractMachineTask owner) {
        super();
        this.owner = owner;
    }

    public void taskDataChanged(TaskDataEvent e) {
        TaskData td = e.getTaskData();
        long failAction = Long.parseLong(td.getString("_FAIL_ACTION_"));
        boolean setSysCtrl = (failAction & 5L) != 0;

        td.setBoolean("_set_sys_ctrl", setSysCtrl);
    }
}
