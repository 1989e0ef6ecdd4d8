package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Toolkit;

/**
 * Verifiers for whether or not the "+" or "-" buttons on the EditableList
 * can be operated.
 */
class AddRemoveMachinesInClusterTaskClosure5 extends EditableList.DefaultEditVerifier {
  /**
   * ResourceStack to use for NLS strings.
   */
  final ResourceStack _rs;

  /**
   * Class for logging.
   */
  final String _class;

  final AddRemoveMachinesInClusterTask$1 parent;
  
  AddRemoveMachinesInClusterTaskClosure5(AddRemoveMachinesInClusterTask$1 parent, ResourceStack rs, String className) {
    this.parent = parent;
    this._rs = rs;
    this._class = className;
  }

  /**
   * Verifier that attempts to prevent the user from doing any of the
   * following:
   * (1) Creation of an empty string.
   * (2) Creation of a machine name that is already in the list.
   * (3) Creation of a machine name that is invalid.
   * (4) Creation of a machine name that is in use by another cluster
   */
  public void okToAdd(EditableList el, ResultListener rl) {
    ResultEvent re;
    String ms;
    long num;

    re = new ResultEvent(this.parent.task);

    ms = this.parent.task._taskData.getString("MachineStr");

    num = this.parent.task._taskData.getLong("_NUM_MACHINES");

    // Allow only if there is something in the field.
    if (ms.length() <= 0) {
      Toolkit.getDefaultToolkit().beep();
      rl.failed(re);
      return;
    }

    for (long i = 0; i < num; i++) {
      // Don't allow duplicate machine names.
      if (ms.equals(
          this.parent.task._taskData.getString("MachineStr" + i))) {

        this.parent.task._taskContext.postError(
            this._rs.getString("Error.dupeMachine"),
            new AddRemoveMachinesInClusterTask$6(this, rl, re));

        return;
      }
    }

    final String machine =
        this.parent.task._taskData.getString("_MACHINE_");


    // Reject an empty machine name.
    if (machine.length() == 0) {
      Log.trace(this._class, "machine name is invalid.");

      this.parent.task._taskContext.postError(
          this._rs.getString("Error.invalidMachine"),
          new AddRemoveMachinesInClusterTask$7(this, rl, re));

      return;
    }

    // Machines that were on the original list (i.e., in this cluster) are allowed
    if (this.parent.task._oldMachines.containsKey(machine)) {
      Log.trace(this._class, "Machine on original list " + this.parent.task._oldMachines +
          " " + machine);
      rl.succeeded(re);
      return;
    }

    // Reject machines that belong to another cluster.
    final Category cic = this.parent.task._taskContext.getHostContext().getAssociation(
        "com.dravotec.clmgr.category.MachineCategory",
        machine,
        "com.dravotec.clmgr.category.ClusterCategory");

    cic.addCategoryListener(new AddRemoveMachinesInClusterTask$8(this, cic, rl, re));
  }

  /**
   * Checks the machine against the machines of the cluster before it is
   * removed.
   */
  public void okToDelete(final EditableList el, int index, ResultListener rl) {
    String machine = this.parent.task._taskData.getString("MachineStr" + index);
    final ResultEvent re;

    Log.trace(this._class, "In okToDelete. looking at: " + machine);

    re = new ResultEvent(el);

    this.parent.task._machinesInCluster.addCategoryListener(
        new AddRemoveMachinesInClusterTaskClosure10(this, machine, rl, re));
  }

  /**
   * Adds the machines of the machine category to the list.
   */
  public void addAllToList(EditableList el, ResultListener rl) {
    this.parent.task._machineCategory.addCategoryListener(
        new AddRemoveMachinesInClusterTaskClosure13(this, el, rl));
  }
}
