package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

import javax.swing.JComboBox;

/*
 * When the user chooses a platform (or changes an already chosen
 * platform), modify the list of valid failure actions and enable or
 * disable the partition ID field.
 */
class AbstractMachineTaskClosure12 extends TaskDataBinder {

    private final AbstractMachineTask owner;
    private final JComboBox failActionComboBox;
    private final String[] failActions;
    private final String[] failActionValues;

    AbstractMachineTaskClosure12(AbstractMachineTask owner,
                                 JComboBox failActionComboBox,
                                 String[] failActions,
                                 String[] failActionValues) {

        super();
        this.owner = owner;
        this.failActionComboBox = failActionComboBox;
        this.failActions = failActions;
        this.failActionValues = failActionValues;

    }

    public void taskDataChanged(TaskDataEvent e) {
        TaskData td = e.getTaskData();
        String platform = td.getString(e.getName());
        long failAction = Long.parseLong(td.getString("_FAIL_ACTION_"));

        if (platform.equals("IRIX") || platform.equals("Linux64")) {
            // Enable all failure actions for an IRIX or Linux node
            failActionComboBox.removeAllItems();
            for (int i=0; i < failActions.length; i++) {
                failActionComboBox.addItem(failActions[i]);
            }

            td.setString("_FAIL_ACTION_", Long.toString(failAction));

            if (owner._partitionIdField != null) {
                owner._partitionIdField.setEnabled(true);
            }

        } else {
            // Disable failure actions that require a system controller
            // if other than IRIX or Linux64, since they are not supported
            failActionComboBox.removeAllItems();
            for (int i=0; i < failActions.length; i++) {
                if ( (Long.parseLong(failActionValues[i]) &
                      5L) == 0) {
                    failActionComboBox.addItem(failActions[i]);
                }
            }

            if ( (failAction & 5L) != 0 ) {
                td.setString("_FAIL_ACTION_", "0");
            }

            if (owner._partitionIdField != null) {
                owner._partitionIdField.setEnabled(false);
            }
        }
    }
}
