/*
 * Copies each machine the machine category reports into the indexed task-data list the machine
 * editor shows. Entries live under MachineStr0, MachineStr1, and so on, each with a matching
 * Editor_HostName key. _NUM_MACHINES holds the count, so each new entry's index equals the old
 * count.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class MachineCategoryAdapter extends CategoryAdapter
{
    private final EditableList list;
    private final ResultListener listener;
    private final MachineEditVerifier verifier;

    MachineCategoryAdapter (final MachineEditVerifier verifier,
                            final EditableList list,
                            final ResultListener listener)
    {
        this.verifier = verifier;
        this.list = list;
        this.listener = listener;
    }

    public void itemAdded(Item machine) {
        String str;
        String machString = machine.getString ("_MACHINE");
        long numMachines = verifier.task._taskData.getLong ("_NUM_MACHINES");
        // Linear duplicate check: with a count of 2 and MachineStr1 equal to this name, it returns
        // before writing anything.
        for (long i=0; i<numMachines; i++) {
            str = verifier.task._taskData.getString (AbstractDiagnosticsTask.MACHINE_STR + i);
            if (machString.equals(str)) {
                return;
            }
        }
        verifier.task._taskData.setString (AbstractDiagnosticsTask.MACHINE_STR + numMachines,
                                           machString);
        // hostname of the machine, stored under the same index
        verifier.task._taskData.setString (AbstractDiagnosticsTask.TD_EDITOR_HOSTNAME + numMachines,
                                   machine.getString ("_HOSTNAME"));
        // The count is raised last, so both keys for the new index are written before that index
        // is counted.
        verifier.task._taskData.setLong ("_NUM_MACHINES", (numMachines + 1));
    }
    

    /**
     * Unregisters this adapter so no later itemAdded calls reach the list. It then redraws the
     * list and reports success to the caller of addAllToList.
     */
    public void endExists() {
        verifier.task._machineCategory.removeCategoryListener (this);
        list.updateList();
        listener.succeeded (new ResultEvent (verifier.task));
    }
}
