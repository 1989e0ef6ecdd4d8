/*
 * Enables the start-services control and its companion component only for a CXFS task that has at
 * least one added machine and whose services are not yet started. For example, MachinesAdded 2
 * with ServicesStarted false enables both. For other tasks nothing changes.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;

class ConvertClusterMetaTaskClosure5 extends TaskDataBinder {
   private final ConvertClusterMetaTask$1 owner;

   ConvertClusterMetaTaskClosure5(ConvertClusterMetaTask$1 owner) {
      this.owner = owner;
   }

   public void taskDataChanged(TaskDataEvent taskDataEvent) {
      TaskData taskData = taskDataEvent.getTaskData();
      if (this.owner
         .task._isCXFS) {
         boolean servicesStarted = taskData.getBoolean("ServicesStarted");
         long machinesAdded = taskData.getLong("MachinesAdded");
         // With no machines added, both controls stay disabled whatever ServicesStarted says.
         if (machinesAdded > 0L) {
            this.owner
               .task._startServices.setEnabled(!servicesStarted);
            this.owner
               .task._startServicesTC.setEnabled(!servicesStarted);
         } else {
            this.owner
               .task._startServices.setEnabled(false);
            this.owner
               .task._startServicesTC.setEnabled(false);
         }
      }

   }
}
