/*
 * Counts a cluster's machines as the association category reports them, storing each name in the
 * task data. At the end of the existing items it writes the total, detaches, and then either
 * passes verification for an empty cluster or hands off to the task's prompt.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class MachineCountListener extends CategoryAdapter {

	long _numMachines;

	private final ResultListener listener;

	private final String cluster;

	private final DeleteClusterTask task;

	MachineCountListener(DeleteClusterTask task, ResultListener listener, String cluster) {
		this.task     = task;
		this.listener = listener;
		this.cluster  = cluster;
		_numMachines  = 0;
	}

	public void itemAdded(Item item) {
		String machineName = item.getString ("_MACHINE");
		task._machines.put (machineName, machineName);
		// The key uses the count before the increment, so the third machine seen goes under
		// "_MACHINE_2".
		task._taskData.setString ("_MACHINE" + "_" + _numMachines, machineName);
		_numMachines++;
	}

	public void endExists() {
		task._taskData.setLong ("_NUM_MACHINES", _numMachines);
		task._machineCategory.removeCategoryListener (this);
		// Clearing the field after detaching leaves no scan attached until handleMachinesInCluster
		// runs again.
		task._machineCategory = null;
		if (_numMachines == 0) {
			listener.succeeded (new ResultEvent (this));
			return;
		}
		task.promptAction(listener, cluster, "DeleteCluster.addRemoveQuestion",
				"com.dravotec.clmgr.task.AddRemoveMachinesInClusterTask");
	}

}
