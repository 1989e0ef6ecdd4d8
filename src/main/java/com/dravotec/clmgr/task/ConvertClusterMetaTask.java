/*
 * Sets up a guided convert made of one form page of launchers that read and write a shared
 * TaskData. The constructor picks the loaders, adding the services loader only on CXFS, and gives
 * every step key its starting value. verifyPrereqsAfterCheckPrivs hands the result of the
 * prerequisite check to a listener on the cluster category. checkNodesInCluster, which needs
 * _CLUSTER set, attaches a NodeCounter to the cluster's machines; its counts in the task data
 * drive the page, and extraCleanup detaches it. ok() closes at once when Done is set and asks the
 * user otherwise.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ExtraCleanup;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The guided convert of the cluster of the other product: convert the
 * cluster, then the local node, then the other nodes, then start the
 * cluster services.  Each step opens its task; the next step opens
 * when it succeeds.
 */
public class ConvertClusterMetaTask extends Task
    implements ClusterConstants, ExtraCleanup
{
    private static final String CLASS_NAME = "ConvertClusterMetaTask";

    TaskContext _taskContext;
    TaskData _taskData;
    ResourceStack _rs;
    Category _clusters;
    int _clusterCount;
    Item _cluster;
    boolean _isCXFS;

    /** The nodes of the cluster, and the listener that counts them. */
    Category _machinesInCluster;
    NodeCounter _nodeCounter;

    TaskLaunchComponent _startServices;
    Component _startServicesTC;

    TaskLoader _convertClusterTL;
    TaskLoader _convertMachineTL;
    TaskLoader _startServicesTL;

    /**
     * Shared by all instances; a node passes it when it already belongs to this product, and
     * NodeCounter counts on that result.
     */
    static final ItemTester _thisTester = new ThisProductTester();

    public ConvertClusterMetaTask(TaskContext taskContext)
    {
        super(taskContext);
        _taskContext = taskContext;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();
        HostContext hc = _taskContext.getHostContext();

        _isCXFS = CommonVerifier.isCXFS(_taskContext);

        _convertClusterTL = new TaskLoader(hc, "com.dravotec.clmgr.task.ConvertClusterTask");
        _convertMachineTL = new TaskLoader(hc, "com.dravotec.clmgr.task.ConvertMachineTask");
        _startServicesTL = _isCXFS ? new TaskLoader(hc, "com.dravotec.clmgr.task.ActivateCLServicesTask") : null;

        _clusters = hc.getCategory(CLUSTER_CATEGORY);

        // Each key the page's binders read starts with a value here, so the binders find one
        // before any node is counted.
        _taskData.setString("_CLUSTER", "");
        _taskData.setBoolean("Done", false);
        _taskData.setBoolean("ConvertedCluster", false);
        _taskData.setBoolean("LocalConverted", false);
        _taskData.setString("LocalNode", "");
        _taskData.setLong("MachinesToConvert", 0);
        _taskData.setLong("MachinesAdded", 0);
        _taskData.setBoolean("ServicesStarted", false);
    }

    public void registerPages()
    {
        appendPage(new ConvertClusterMetaTask$1(this, _rs, "Form"));
    }

    /** Finds the cluster: there must be one. */
    public void verifyPrereqsAfterCheckPrivs(final ResultListener listener)
    {
        _clusters.addCategoryListener(new ConvertClusterMetaTaskClosure9(this, listener));
    }

    /** Counts the nodes of the cluster, now and after each change. */
    final void checkNodesInCluster()
    {
        // Reads _CLUSTER at call time: with the initial empty string the association would be
        // asked for an empty cluster selector, so call this only after the cluster is known.
        _machinesInCluster = _taskContext.getHostContext().getAssociation(
            CLUSTER_CATEGORY, _taskData.getString("_CLUSTER"), MACHINE_CATEGORY);
        _nodeCounter = new NodeCounter();
        _machinesInCluster.addCategoryListener(_nodeCounter);
    }

    public void ok()
    {
        Log.debug(CLASS_NAME, "ok:" + _taskData.toString());

        if (_taskData.getBoolean("Done"))
        {
            taskSucceeded(null);
            return;
        }
        // Not all steps are done: close anyway, or go on
        _taskContext.postQuestion(_rs.getString("ConvertClusterMetaTask.notDone"),
            e -> taskDone(new TaskResult(this, _taskData.getBoolean("ConvertedCluster")
                                               ? TaskResult.SUCCEEDED : TaskResult.CANCELLED)),
            e -> taskFailed(null));
    }

    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }

    public void extraCleanup()
    {
        // Null until checkNodesInCluster has run, since the counter is attached only there.
        if (_machinesInCluster != null)
        {
            _machinesInCluster.removeCategoryListener(_nodeCounter);
        }
    }

    /**
     * Counts the nodes of the cluster that are of this product
     * (MachinesAdded) and the other nodes still to convert; tells
     * whether the local node is converted.
     */
    private class NodeCounter extends CategoryAdapter
    {
        /**
         * Keyed by selector, so a changed item replaces its older version and a removed one drops
         * out; the counts are always rebuilt from this table.
         */
        private final Hashtable _nodes = new Hashtable();
        /**
         * Stays false until the first endExists, so the initial load writes the task data once
         * instead of once per item.
         */
        private boolean _ended;

        public void itemAdded(Item item)
        {
            _nodes.put(item.getSelector(), item);
            count();
        }

        public void itemChanged(Item oldItem, Item newItem)
        {
            // A change is handled as an add: the new item overwrites the old one under the same
            // selector.
            itemAdded(newItem);
        }

        public void itemRemoved(Item item)
        {
            _nodes.remove(item.getSelector());
            count();
        }

        public void endExists()
        {
            _ended = true;
            count();
        }

        private void count()
        {
            if (!_ended)
            {
                return;
            }
            long converted = 0;
            long toConvert = 0;
            boolean localConverted = false;
            for (Enumeration e = _nodes.elements(); e.hasMoreElements();)
            {
                Item node = (Item)e.nextElement();
                boolean ours = _thisTester.testItem(node).passed();
                if (ours)
                {
                    converted++;
                }
                // The local node adds to converted when it is ours but never to toConvert.
                // Example: local node ours, one other node ours, one not gives converted 2,
                // toConvert 1, LocalConverted true and Done false.
                if (node.getBoolean("_LOCALHOST"))
                {
                    // With more than one local item, the last one in the table's enumeration order
                    // decides.
                    localConverted = ours;
                    _taskData.setString("LocalNode", node.getString("_MACHINE"));
                }
                else if (!ours)
                {
                    toConvert++;
                }
            }
            _taskData.setBoolean("LocalConverted", localConverted);
            _taskData.setLong("MachinesToConvert", toConvert);
            _taskData.setLong("MachinesAdded", converted);
            // On CXFS this method leaves Done unchanged.
            if (!_isCXFS)
            {
                // without services to start, converting the nodes is the last step
                _taskData.setBoolean("Done", localConverted && toConvert == 0);
            }
        }
    }
}
