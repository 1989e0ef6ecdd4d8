/*
 * Watches the clusters associated with the machine being added, as registered at the end of
 * okToAdd. Each itemAdded call overwrites _item, so only the last delivered item is kept.
 * endExists then posts an in-use error, with $9 reporting the failure, or reports success if no
 * item arrived.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

/**
 * use a CategoryAdapter to get an _item (if any) in another cluster.
 */
class AddRemoveMachinesInClusterTask$8 extends CategoryAdapter {
  /**
   * Stays null until the category delivers an item. A non-null value at endExists means the
   * machine is associated with a cluster.
   */
  Item _item;
  private final Category clustersInMachineC;
  final ResultListener listener;
  final ResultEvent event;
 private final AddRemoveMachinesInClusterTaskClosure5 parent;
  AddRemoveMachinesInClusterTask$8(AddRemoveMachinesInClusterTaskClosure5 parent, Category cic, ResultListener rl, ResultEvent re) {
   super();
   _item = null;
   this.parent = parent;
   this.clustersInMachineC = cic;
   this.listener = rl;
   this.event = re;
  }

  public void itemAdded(Item i) {
    Log.trace(this.parent._class, "Item in used by cluster");
    _item = i;
  }

  public void endExists() {
    // The listener detaches before it reports, so this one-time check stops receiving category
    // callbacks.
    clustersInMachineC.removeCategoryListener(this);
    Log.trace(this.parent._class, "EndExists called.");
    if (_item != null) {
      // The cluster name from the item's _CLUSTER string is the format argument of the
      // Error.machineInUsed message.
      String clusterName = _item.getString("_CLUSTER");
      this.parent.parent.task._taskContext.postError(MessageFormat.format(this.parent._rs.getString("Error.machineInUsed"),
          clusterName), new AddRemoveMachinesInClusterTask$9(this));
    } else {
      // Success is reported only when no associated cluster item was delivered before endExists.
      listener.succeeded(event);
    }
  }
}
