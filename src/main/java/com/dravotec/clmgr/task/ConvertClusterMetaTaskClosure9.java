/*
 * Collects the result of a cluster lookup. Each added item is counted and kept as the task's
 * cluster. When the existing items have all been reported, the task succeeds only if exactly one
 * cluster was found, and any other count fails with a no-cluster reason.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class ConvertClusterMetaTaskClosure9 extends CategoryAdapter {
   private final ResultListener listener;
   private final ConvertClusterMetaTask task;

   ConvertClusterMetaTaskClosure9(ConvertClusterMetaTask task, ResultListener listener) {
      this.task = task;
      this.listener = listener;
   }

   /**
    * With several items the last one added wins, and its _CLUSTER attribute is the one set on the
    * task data.
    */
   public void itemAdded(Item item) {
      ++this.task._clusterCount;
      this.task._cluster = item;
      this.task._taskData.setAttr(item.getAttr("_CLUSTER"));
      Log.debug("ConvertClusterMetaTask", "cluster is " + this.task._taskData.getString("_CLUSTER"));
   }

   public void endExists() {
      this.task._clusters.removeCategoryListener(this);
      Log.assertTrue(this.task._clusterCount <= 1, "More than one cluster defined!");
      ResultEvent event = new ResultEvent(this);
      if (this.task._clusterCount == 1) {
         // The converted flag depends on the task type: _CLUSTER_IS_CELLULAR for CXFS and
         // _CLUSTER_IS_FAILSAFE otherwise. A false flag leaves ConvertedCluster untouched.
         boolean converted = this.task._cluster.getBoolean(this.task._isCXFS ? "_CLUSTER_IS_CELLULAR" : "_CLUSTER_IS_FAILSAFE");
         if (converted) {
            this.task._taskData.setBoolean("ConvertedCluster", true);
         }

         this.listener.succeeded(event);
         // The node check runs only after the listener has been told of success.
         this.task.checkNodesInCluster();
      } else {
         event.setReason(this.task._rs.getString("Error.noCluster"));
         this.listener.failed(event);
      }

   }
}
