/*
 * Waits for the existing items of the cluster's machine category and keeps the item whose _MACHINE
 * equals the given machine. It then reports through the ResultListener. It reports failure if that
 * item was found and its status is not the inactive value; the status is read under the CX or HA
 * key, as CommonVerifier.isCXFS() picks. It reports success otherwise, including when the machine
 * is absent from the cluster.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

/**
 * Looks for the machine among the machines of the cluster: a machine of
 * the cluster that is not inactive may not be removed.
 */
class AddRemoveMachinesInClusterTaskClosure10 extends CategoryAdapter {
  Item _item;
  private final String machine;
  final ResultListener listener;
  final ResultEvent event;
 private final AddRemoveMachinesInClusterTaskClosure5 parent;
  AddRemoveMachinesInClusterTaskClosure10(AddRemoveMachinesInClusterTaskClosure5 parent, String machine, ResultListener rl, ResultEvent re) {
   super();
   _item = null;
   this.parent = parent;
   this.machine = machine;
   this.listener = rl;
   this.event = re;
  }

  public void itemAdded(Item i) {
    // When several items carry the same machine, the last one delivered is kept.
    if (machine.equals(i.getString("_MACHINE"))) {
      _item = i;
    }
  }

  public void endExists() {
    this.parent.parent.task._machinesInCluster.removeCategoryListener(this);
    String statusKey = CommonVerifier.isCXFS() ? ClusterConstants.CX_STATUS_KEY
                                               : ClusterConstants.HA_STATUS_KEY;
    if (_item != null
        && !ClusterConstants.STATUS_INACTIVE.equals(_item.getString(statusKey))) {
      Log.trace(this.parent._class, "Machine " + machine + " is not inactive.");
      // Failure goes through the callback handed to postError, not straight to the listener.
      this.parent.parent.task._taskContext.postError(
          MessageFormat.format(this.parent._rs.getString("Error.machineActive"), machine),
          ae -> listener.failed(event));
    } else {
      listener.succeeded(event);
    }
  }
}
