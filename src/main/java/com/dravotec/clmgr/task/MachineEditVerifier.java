package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Toolkit;
import java.text.MessageFormat;

class MachineEditVerifier extends EditableList.DefaultEditVerifier
{
    final AbstractDiagnosticsTask task;

    MachineEditVerifier (final AbstractDiagnosticsTask task)
    { this.task = task; }

    public void okToAdd(final EditableList list, final ResultListener listener)
    {
        final ResultEvent event = new ResultEvent (this);
        final String machine = task._taskData.getString (AbstractDiagnosticsTask.MACHINE_STR);
        final int numMachines = (int)task._taskData.getLong ("_NUM_MACHINES");
        if (machine.length() <= 0) {
            Toolkit.getDefaultToolkit().beep();
            // no action to take
            listener.failed (event);
        }
        else { // verify that the machine is not a duplicate
            String str;
            for (int i = 0; i < numMachines; i++) {
                str = task._taskData.getString (AbstractDiagnosticsTask.MACHINE_STR + i);
                if (machine.equals(str)) {
                    task._taskContext.postError (MessageFormat.format (
                        task._rs.getString ("Error.dupeMachine"), machine));
                    listener.failed (event);
                    return;
                }
            }

            // verify that there is a machine to add
            if (task._taskData.getString ("_MACHINE_").length() == 0) {
                Log.debug (AbstractDiagnosticsTask._class,
                           "machine name is invalid.");
                task._taskContext.postError (MessageFormat.format (
                    task._rs.getString ("Error.invalidMachine"), machine));
                listener.failed (event);
                return;
            }

            // Look up the machine in the category to get its hostname
            task._machineCategory.getItem (machine,
                new MachineLookupListener (this, listener, event, machine));

        } // the machine isn't a duplicate

    } // okToAdd

    public void addAllToList (final EditableList list,
                              final ResultListener listener)
    {
        // add every machine of the category to the list
        task._machineCategory.addCategoryListener (new MachineCategoryAdapter
                                                   (this, list, listener));
    }
}
