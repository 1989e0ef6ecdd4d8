/*
 * Builds the acknowledgement callback that okToAdd passes to postError when the typed name matches
 * an existing MachineStr entry. When that action fires, the add check is reported as failed to the
 * verifier's listener.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Failed, because the machine being added duplicates an already-selected
 * machine.
 */
class AddRemoveMachinesInClusterTask$6 implements ActionListener {
  
  /**
   * The listener given to okToAdd. It is told of the failure once, when the action fires.
   */
  private final ResultListener listener;
  private final ResultEvent event;
 private final AddRemoveMachinesInClusterTaskClosure5 parent;
  AddRemoveMachinesInClusterTask$6(AddRemoveMachinesInClusterTaskClosure5 parent, ResultListener rl, ResultEvent re) {
   super();
   this.parent = parent;
   this.listener = rl;
   this.event = re;
  }
  /**
   * Ignores the ActionEvent and passes on the ResultEvent built in okToAdd, whose source is the
   * task.
   */
  public void actionPerformed(ActionEvent ae) {
   listener.failed(event);
  }
}
