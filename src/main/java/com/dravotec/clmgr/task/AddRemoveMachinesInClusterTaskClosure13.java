/*
 * Fills the task's list with the machines of the machine category: each item's _MACHINE is
 * appended unless inList already finds it. Once the existing items are in, the listener removes
 * itself, redraws the EditableList and reports success with a ResultEvent on the task.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

/**
 * Adds each machine of the machine category that is not in the list yet.
 */
class AddRemoveMachinesInClusterTaskClosure13 extends CategoryAdapter {
  private final EditableList list;
  private final ResultListener listener;
 private final AddRemoveMachinesInClusterTaskClosure5 parent;
  AddRemoveMachinesInClusterTaskClosure13(AddRemoveMachinesInClusterTaskClosure5 parent, EditableList el, ResultListener rl) {
   super();
   this.parent = parent;
   this.list = el;
   this.listener = rl;
  }

  public void itemAdded(Item i) {
    String machine = i.getString("_MACHINE");
    if (!this.parent.parent.task.inList(machine)) {
      this.parent.parent.task.appendToList(machine);
    }
  }

  public void endExists() {
    this.parent.parent.task._machineCategory.removeCategoryListener(this);
    // One redraw after all the appends, not one per machine.
    list.updateList();
    listener.succeeded(new ResultEvent(this.parent.parent.task));
  }
}
