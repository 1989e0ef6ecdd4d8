/*
 * Builds the acknowledgement callback for the in-use error that $8 posts. When the action fires,
 * it reports failure through the listener and event that $8 holds.
 */
package com.dravotec.clmgr.task;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Failed, because machine was in use in another cluster.
 */
class AddRemoveMachinesInClusterTask$9 implements ActionListener {
  
 private final AddRemoveMachinesInClusterTask$8 parent;
  AddRemoveMachinesInClusterTask$9(AddRemoveMachinesInClusterTask$8 parent) {
   super();
   this.parent = parent;
  }
  public void actionPerformed(ActionEvent ae) {
   parent.listener.failed(parent.event);
  }
}
