/*
 * Bound to _NUM_MACHINES. Whenever the machine count changes, it sets the finder's category back
 * to the task's machine category, so the finder is reset after each change to the list.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;

class NumMachinesBinder extends TaskDataBinder
{
    private final ItemFinder finder;
    private final AbstractDiagnosticsTask task;
    
    NumMachinesBinder (final AbstractDiagnosticsTask task, final ItemFinder finder)
    {
        this.task = task;
        this.finder = finder;
    }

    public void taskDataChanged(TaskDataEvent event) {
        Log.debug (AbstractDiagnosticsTask._class, "MachineStr changed");
        finder.setCategory (task._machineCategory);
    }
}
