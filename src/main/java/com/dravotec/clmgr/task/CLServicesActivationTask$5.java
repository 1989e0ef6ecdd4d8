/*
 * Scans the cluster's machines for one whose CX services state, as given by
 * CommonVerifier.verifyCXServicesActive, equals wantActive. $4 registers this only when the
 * cluster has a CAM_STATUS_CX attribute. The first matching machine is reported as success, with
 * that machine item as the event. If no match is found by endExists, failure is reported with a
 * reason built from the cluster name.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;

import java.text.MessageFormat;

class CLServicesActivationTask$5 extends CategoryAdapter {
  
  private final Item clusterItem;
  private final CLServicesActivationTask$4 parent;

  CLServicesActivationTask$5(CLServicesActivationTask$4 parent, Item clusterItem) {
    super();
    this.parent = parent;
    this.clusterItem = clusterItem;
  }

  public void itemAdded(Item item) {
    if (CommonVerifier.verifyCXServicesActive(item) == this.parent.wantActive) {
      // Removing the listener before reporting success stops further itemAdded and endExists calls
      // for this check.
      this.parent.task._machinesInCluster.removeCategoryListener(this);
      this.parent.listener.succeeded(new ResultEvent(item));
    }
  }

  public void endExists() {
    this.parent.task._machinesInCluster.removeCategoryListener(this);

    long numMachines;
    ResultEvent failedRE;

    // The count comes from the cluster item's _NUM_MACHINES attribute, not from how many items
    // arrived.
    numMachines =
        clusterItem.getLong("_NUM_MACHINES");

    failedRE = new ResultEvent(clusterItem);

    // With 0 machines, only the zero-node reason is set. With, say, 3 machines, the branch below
    // is taken instead.
    if (numMachines == 0) {
      failedRE.setReason(MessageFormat.format(
                       this.parent.task._rs.
                         getString("Error.zeroNode"),
                         clusterItem.
                           getString("_CLUSTER") ));

      this.parent.listener.failed(failedRE);
    }

    if (numMachines != 0) {
      String key;

      // The key names the state that was found instead. For example, if wantActive is true and no
      // machine is active, the reason is Error.servicesNotActive.
      if (this.parent.wantActive) {
        key = "Error.servicesNotActive";
      } else {
        key = "Error.servicesActive";
      }

      failedRE.setReason(MessageFormat.format(
                         this.parent.task._rs.getString(key),
                              clusterItem.getString("_CLUSTER") ));

      this.parent.listener.failed(failedRE);
    }
  }
}
