/*
 * Builds the one form page of the cluster-deletion task. It adds an item finder limited to the
 * cluster category and binds the finder to the "_CLUSTER" task-data key. The owning task verifies
 * that key and later passes it to the delete command.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.ResourceStack;

class ClusterPage extends TaskPage {

    private final TaskData taskData;
    private final DeleteClusterTask task;

    ClusterPage(DeleteClusterTask task, ResourceStack rs, String key, TaskData data) {
        super(rs, key);
        this.task = task;
        taskData = data;
    } // ClusterPage

    public void createUI() {
        super.createUI();

        Category category = task._hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");

        ItemFinder finder = new ItemFinder (task._hc);
        finder.setCategory( category );
        addTaskComponent( finder, "DeleteCluster.clusterNameLabel");
        // The binder ties the finder to the same key the owning task set to "" and attached its
        // verifier to.
        taskData.addTaskDataBinder( "_CLUSTER",
                        new TextItemFinderBinder( finder ) );
    } // createUI
    
} // class ClusterPage
