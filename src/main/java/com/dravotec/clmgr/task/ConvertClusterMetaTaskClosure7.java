/*
 * Listens to the local-machine conversion launch and, once that task reports success, moves the
 * controls on from local conversion to node conversion. Any other task state leaves everything
 * unchanged.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;

import java.awt.Component;

class ConvertClusterMetaTaskClosure7 implements TaskLaunchComponentListener {
   private final TaskLaunchComponent convertLocalMachine;
   private final Component convertLocalhostTC;
   private final TaskLaunchComponent convertMachines;
   private final Component convertNodesTC;
   private final ConvertClusterMetaTask$1 owner;

   ConvertClusterMetaTaskClosure7(ConvertClusterMetaTask$1 owner, TaskLaunchComponent convertLocalMachine, Component convertLocalhostTC, TaskLaunchComponent convertMachines, Component convertNodesTC) {
      this.owner = owner;
      this.convertLocalMachine = convertLocalMachine;
      this.convertLocalhostTC = convertLocalhostTC;
      this.convertMachines = convertMachines;
      this.convertNodesTC = convertNodesTC;
   }

   public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event) {
      if (event.getComponentState().getTaskState() == TaskResult.SUCCEEDED) {
         this.convertLocalMachine.setEnabled(false);
         this.convertLocalhostTC.setEnabled(false);
         this.convertMachines.setEnabled(true);
         this.convertNodesTC.setEnabled(true);
         // Setting LocalConverted in the task data keeps the state beyond these direct setEnabled
         // calls. Binders that read this key, such as the one in Closure4, derive the same enabled
         // states from it.
         this.owner
            .task._taskData.setBoolean("LocalConverted", true);
      }

   }
}
