/*
 * Reacts to the start-services launch. On success it locks the start-services control, marks
 * services started and the whole task done in the task data, and shows the started status message.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.util.ResourceStack;

class ConvertClusterMetaTaskClosure8 implements TaskLaunchComponentListener {
   private final ResourceStack rs;
   private final ConvertClusterMetaTask$1 owner;

   ConvertClusterMetaTaskClosure8(ConvertClusterMetaTask$1 owner, ResourceStack rs) {
      this.owner = owner;
      this.rs = rs;
   }

   public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent event) {
      if (event.getComponentState().getTaskState() == TaskResult.SUCCEEDED) {
         this.owner
            .task._startServices.setEnabled(false);
         // A true ServicesStarted value is what the Closure5 binder reads to keep the control
         // disabled when the task data changes again.
         this.owner
            .task._taskData.setBoolean("ServicesStarted", true);
         this.owner
            .task._taskData.setBoolean("Done", true);
         this.owner
            .task._startServices.setStatus(
            this.rs.getString("StartedServices"));
      }

   }
}
