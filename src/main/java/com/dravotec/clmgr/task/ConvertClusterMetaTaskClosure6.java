/*
 * Recomputes whether the node-conversion controls may be used each time the task data changes.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

import java.awt.Component;

class ConvertClusterMetaTaskClosure6 extends TaskDataBinder {
   private final TaskLaunchComponent convertMachines;
   private final Component convertNodesTC;
   private final ConvertClusterMetaTask$1 owner;

   ConvertClusterMetaTaskClosure6(ConvertClusterMetaTask$1 owner, TaskLaunchComponent convertMachines, Component convertNodesTC) {
      this.owner = owner;
      this.convertMachines = convertMachines;
      this.convertNodesTC = convertNodesTC;
   }

   public void taskDataChanged(TaskDataEvent event) {
      TaskData taskData = event.getTaskData();
      long machinesToConvert = taskData.getLong("MachinesToConvert");
      // All three conditions must hold: at least one machine left to convert, the cluster
      // converted, and the local machine converted. For example, MachinesToConvert 3 with
      // LocalConverted false disables both controls, as does a count of zero or below.
      if (machinesToConvert > 0L && taskData.getBoolean("ConvertedCluster") && taskData.getBoolean("LocalConverted")) {
         this.convertMachines.setEnabled(true);
         this.convertNodesTC.setEnabled(true);
      } else {
         this.convertMachines.setEnabled(false);
         this.convertNodesTC.setEnabled(false);
      }

   }
}
