/*
 * Keeps the local-conversion and node-conversion controls in step with the task data whenever it
 * changes. When the local machine has been converted, local conversion is locked and node
 * conversion is opened, with a status naming the local node. Otherwise node conversion is locked,
 * and local conversion is offered only once the cluster itself is converted.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;
import java.text.MessageFormat;

class ConvertClusterMetaTaskClosure4 extends TaskDataBinder {
   private final TaskLaunchComponent convertLocalMachine;
   private final Component convertLocalhostTC;
   private final TaskLaunchComponent convertMachines;
   private final Component convertNodesTC;
   private final ResourceStack rs;
   private final ConvertClusterMetaTask$1 owner;

   ConvertClusterMetaTaskClosure4(ConvertClusterMetaTask$1 owner, TaskLaunchComponent convertLocalMachine, Component convertLocalhostTC, TaskLaunchComponent convertMachines, Component convertNodesTC, ResourceStack rs) {
      this.owner = owner;
      this.convertLocalMachine = convertLocalMachine;
      this.convertLocalhostTC = convertLocalhostTC;
      this.convertMachines = convertMachines;
      this.convertNodesTC = convertNodesTC;
      this.rs = rs;
   }

   public void taskDataChanged(TaskDataEvent event) {
      TaskData taskData = event.getTaskData();
      if (taskData.getBoolean("LocalConverted")) {
         Log.debug("ConvertClusterMetaTask", "LOCAL_CONVERTED_TD true");
         this.convertLocalMachine.setEnabled(false);
         this.convertLocalhostTC.setEnabled(false);
         this.convertMachines.setEnabled(true);
         this.convertNodesTC.setEnabled(true);
         // The stored message pattern is filled with the LocalNode string as its first argument,
         // because the String array is passed as the format arguments.
         this.convertLocalMachine.setStatus(
            MessageFormat.format(this.rs.getString("ConvertedLocalMachine"),
            new String[]{taskData.getString("LocalNode")}));
      } else {
         Log.debug("ConvertClusterMetaTask", "LOCAL_CONVERTED_TD false");
         // Local conversion is enabled only when ConvertedCluster is true. With both flags false,
         // local conversion and both node-conversion controls end up disabled, and
         // convertLocalhostTC is left as it was.
         if (taskData.getBoolean("ConvertedCluster")) {
            this.convertLocalMachine.setEnabled(true);
         } else {
            this.convertLocalMachine.setEnabled(false);
         }

         this.convertMachines.setEnabled(false);
         this.convertNodesTC.setEnabled(false);
         this.convertLocalMachine.setStatus(this.rs.getString("NotConvertedLocalMachine"));
      }

   }
}
