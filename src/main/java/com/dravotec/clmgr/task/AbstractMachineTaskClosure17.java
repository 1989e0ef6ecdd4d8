package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

/*
 * If the user chooses to set the system controller flag for
 * one of the failure policies, then make the system controller
 * page visible, else hide it.
 */
class AbstractMachineTaskClosure17 extends TaskDataBinder {

    private final AbstractMachineTask owner;
    private final TaskPage portPage;

    AbstractMachineTaskClosure17(AbstractMachineTask owner,
                                 TaskPage portPage) {
        super();
        this.owner = owner;
        this.portPage = portPage;
    }

    public void taskDataChanged(TaskDataEvent e) {
        if (e.getTaskData().getBoolean("_set_sys_ctrl")) {
            if (!owner._showPortPage) {
                owner.appendPage(portPage);
                owner.updatePortPage();
                owner._showPortPage = true;
            }
        } else {
            if (owner._showPortPage) {
                owner.removePage(portPage);
                owner._showPortPage = false;
            }
        }
    }
}
