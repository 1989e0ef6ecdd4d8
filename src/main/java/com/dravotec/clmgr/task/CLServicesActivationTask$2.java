/*
 * Builds the main form page of the services activation task. It shows a value label for the
 * cluster named in _CLUSTER and an ItemFinder over that cluster's machines, filtered by the tester
 * given to registerPages. createUI stores the machine association in the task's
 * _machinesInCluster, which $4 later reassigns and watches. The finder is bound to the _MACHINE
 * and _MACHINE_selector task data keys, which the _MACHINE verifier and
 * verifyPrereqsBeforeCheckPrivs read.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * Main form page: shows the cluster and a finder for its nodes.
 *
 */
class CLServicesActivationTask$2 extends TaskPage {
  
  private final ItemTester activationTester;
  private final CLServicesActivationTask task;

 CLServicesActivationTask$2(final CLServicesActivationTask task, ResourceStack resourceStack, String name, ItemTester activationTester) {
   super(resourceStack, name);
   this.task = task;
   this.activationTester = activationTester;
  }

  public void createUI() {
    final String CLASS = this.task._class;
    Log.traceIn(CLASS, "createUI");

    super.createUI();

    ResourceStack rs = this.task._rs;
    // The constructor sets _CLUSTER to an empty string, so the name shown here is whatever was
    // stored before createUI runs.
    String clusterName = this.task._taskData.getString("_CLUSTER");

    addTaskComponent(new ValueLabel(clusterName, rs),
       CLASS + ".clusterNameLabel");

    this.task._machinesInCluster =
        this.task._hc.getAssociation(
          "com.dravotec.clmgr.category.ClusterCategory",
          clusterName,
          "com.dravotec.clmgr.category.MachineCategory");

    ItemFinder finder = new ItemFinder(this.task._hc,
                                       activationTester);

    // The only header is the localized "all" text with its trailing space. This is the same string
    // the constructor stores as the default _MACHINE value.
    finder.setHeaders(new String[] {
        ((CLServicesActivationTask)
          this.task._taskContext.getTask())._allNodes});
    finder.setCategory(this.task._machinesInCluster);
    addTaskComponent(finder, CLASS + ".nodeLabel");

    // verifyOptionalItem requires _MACHINE_selector to be non-empty unless _MACHINE equals the
    // all-nodes text.
    this.task._taskData.addTaskDataBinder("_MACHINE_selector",
                                          new SelectorItemFinderBinder(finder));
    this.task._taskData.addTaskDataBinder("_MACHINE",
                                          new TextItemFinderBinder(finder));

    Log.traceOut(CLASS, "createUI");
  }
}
