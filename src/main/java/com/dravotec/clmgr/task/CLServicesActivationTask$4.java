package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

/**
 * Checks if the CX services are of the current status that the user wants.
 */
class CLServicesActivationTask$4 implements ResultListener {
  final ResultListener listener;
  final boolean wantActive;
  final CLServicesActivationTask task;
  CLServicesActivationTask$4(final CLServicesActivationTask task, ResultListener listener, boolean wantActive) {
   this.task = task;
   this.listener = listener;
   this.wantActive = wantActive;
 }

  public void succeeded(ResultEvent re) {
    Item cluster;

    cluster = (Item)re.getResult();

    // Without a CX status the activation state cannot be checked.
    if (cluster.getAttr("CAM_STATUS_CX") == null) {
      this.listener.failed(re);

    } else {
      // Watch the machines of this cluster.
      this.task._machinesInCluster =
          this.task._hc.getAssociation(
              "com.dravotec.clmgr.category.ClusterCategory",
              cluster.getSelector(),
              "com.dravotec.clmgr.category.MachineCategory");

      this.task._machinesInCluster.addCategoryListener(
          new CLServicesActivationTask$5(this, cluster));
    }
  }

  public void failed(ResultEvent re) {
    this.listener.failed(re);
  }
}
