/*
 * Drives a one-page administration task that converts a cluster belonging to another product into
 * one managed by this product. The constructor seeds default cluster values in the shared TaskData
 * and registers verifiers. On the page the user picks a qualifying cluster, and a binder on
 * _CLUSTER loads that cluster's attributes into the TaskData through updateTaskData. Verification
 * runs asynchronously through ResultListener callbacks: the name must resolve to a cluster that
 * passes the other-product tester and fails this product's tester, and in CXFS mode the cluster ID
 * must also be in range and unused. ok() then copies the relevant values into a new TaskData and
 * runs the clusterModify command through runPriv.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.OtherProductTester;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * A task for converting an existing cluster of another product.
 */

public class ConvertClusterTask extends TaskWithDefaultCluster implements ClusterConstants
{
        TaskContext _taskContext;
        TaskData _taskData;
        private ResourceStack _rs;
        Category _clusterCategory;
        /**
         * Set once in the constructor; when true the cluster ID field is shown and checked and
         * updateTaskData forces _CLUSTER_IS_CELLULAR to true, otherwise updateTaskData forces
         * _CLUSTER_IS_FAILSAFE to true.
         */
        boolean _isCXFS;
        private String      _clusterName;
        HostContext         _hc;
        /**
         * Both testers are shared by the finder filter, the _CLUSTER binder and verifyClusterParm;
         * a cluster qualifies for conversion only when _otherTester passes and _thisTester does
         * not.
         */
        static final ItemTester _otherTester = new OtherProductTester();
        static final ItemTester _thisTester  = new ThisProductTester();
    
    /**
     * Used as the log tag and as the prefix of resource keys such as
     * ConvertClusterTask.clusterIdLength.
     */
    private static final String _class = "ConvertClusterTask";

    /**
     * Creates a new ConvertClusterTask.
     *
     * @param   context     task properties and data 
     */
    public ConvertClusterTask(TaskContext context)
    {
        super(context);

        _taskContext = context;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();
        _hc = _taskContext.getHostContext();

        // Looked up by class name; this category serves the name lookups, the cluster ID search
        // and the command run in ok().
        _clusterCategory = _hc.getCategory(
                                           "com.dravotec.clmgr.category.ClusterCategory" );
        _isCXFS = CommonVerifier.isCXFS(_taskContext);


        // Defaults are seeded before any page or binder exists, so the getString, getLong and
        // getAttr calls in the verifiers and ok() find a value even when no cluster has been
        // loaded; -1 is also what updateTaskData writes when a cluster has no ID.
        _taskData.setString("_CLUSTER", "");
        _taskData.setLong("_CLUSTER_ID", -1L);
        _taskData.setString("_CLUSTER_HA_MODE", "normal");
        _taskData.setString("_CLUSTER_CX_MODE", "normal");
        _taskData.setString("_CLUSTER_NOTIFY_CMD", "");
        _taskData.setString("_CLUSTER_NOTIFY_ADDR", "");
        _taskData.setBoolean("_CLUSTER_IS_CELLULAR", false);
        _taskData.setBoolean("_CLUSTER_IS_FAILSAFE", false);
        _taskData.setLong("_CLUSTER_NUM_FILESYSTEMS", 0L);


        // Runs when the _CLUSTER value is verified on its own; an empty name fails here with
        // Error.nameRequired.
        _taskContext.appendTaskDataVerifier
            ("_CLUSTER", new TaskDataVerifier()
            {
                public void dataOK(Object component, ResultListener listener)
                {
                        verifyCluster(listener);
                }
            });

        // The whole-form verifier chains the checks: the cluster check must succeed first, and
        // only then, in CXFS mode, is the cluster ID checked; any failure goes straight to the
        // caller's listener.
        _taskContext.appendTaskDataVerifier
            ("TaskContext.allDataVerifier", new TaskDataVerifier()
            {
                public void dataOK(Object component, ResultListener listener)
                {
                    verifyCluster(new ResultListener()
                    {
                        public void succeeded(ResultEvent e)
                        {
                            if (_isCXFS)
                            {
                                verifyClusterId(listener);
                            }
                            else
                            {
                                listener.succeeded(e);
                            }
                        }
                        public void failed(ResultEvent e)
                        {
                            listener.failed(e);
                        }
                    });
                }
            });
    }

    /** {@inheritDoc} */
    public void registerPages()
    {
        // Set up first (and only) page
        appendPage(new TaskPage(_rs, "Form")
        {
            public void createUI()
            {
                    // The base page UI is built before this task's components are added to it.
                    super.createUI();

                    Log.trace(_class + ".createUI", "Running");
                    ResourceStack rs = _taskContext.getResourceStack();

    
                    // First hbox: cluster name
                    ItemFinder clusterFinder = new ItemFinder(_hc,
                         new ItemTester()
                         {
                             // Limits the finder's choices to clusters that belong to another
                             // product and not yet to this one, the same rule verifyClusterParm
                             // enforces.
                             public ItemTestResult testItem(Item item)
                             {
                                 if (_otherTester.testItem(item).passed()
                                         && !_thisTester.testItem(item).passed())
                                 {
                                     return ItemTestResult.TEST_PASSED;
                                 }
                                 else
                                 {
                                     return new ItemTestResult(item);
                                 }
                             }
                         });
                    clusterFinder.setCategory(_clusterCategory);
                    addTaskComponent(clusterFinder, _class + ".clusterNameLabel");
                    // Two binders share _CLUSTER: the first ties the finder to the value, and the
                    // second reacts to each new name by loading that cluster's settings.
                    _taskData.addTaskDataBinder("_CLUSTER",
                                                new TextItemFinderBinder(clusterFinder));
                    _taskData.addTaskDataBinder("_CLUSTER", new TaskDataBinder()
                    {
                        public void taskDataChanged(TaskDataEvent e)
                        {
                            TaskData taskData = e.getTaskData();
                            String clusterName = taskData.getString(e.getName());
                            if (Log.isLevelOn(2))
                            {
                                Log.debug(_class, "CLUSTER TaskData changed: " + clusterName);
                            }
                            // Empty names, such as the constructor's default, skip the lookup.
                            if (clusterName.equals("")) return;
                            // The lookup is asynchronous; settings are copied only when the found
                            // cluster passes the same other-product and not-this-product tests, so
                            // a cluster that is already ours, or an unknown name, leaves the
                            // TaskData unchanged.
                            _clusterCategory.getItem(clusterName, new ResultListener()
                            {
                                public void succeeded(ResultEvent re)
                                {
                                    Item thisItem = (Item) re.getResult();
                                    if (Log.isLevelOn(1))
                                    {
                                        Log.trace(_class, thisItem.toString());
                                    }
                                    if (_otherTester.testItem(thisItem).passed())
                                    {
                                        if (_thisTester.testItem(thisItem).passed())
                                        {
                                            // already belongs to this product; nothing to load
                                        }
                                        else
                                        {
                                            updateTaskData(thisItem);
                                        }
                                    }
                                }

                                public void failed(ResultEvent re)
                                {
                                    // unknown cluster; nothing to load
                                }
                            });
                        }
                    });

                    // The field is created in every mode but bound and placed on the page only for
                    // CXFS, matching verifyClusterId, which also runs only in that mode.
                    IntegerTextField clusterIdField =
                        new IntegerTextField(rs.getInt(_class + ".clusterIdLength"));
                    if (_isCXFS)
                    {
                        _taskData.addTaskDataBinder(
                            "_CLUSTER_ID", new NodeIDBinder(clusterIdField));
                        addTaskComponent(clusterIdField, _class + ".clusterIdLabel");
                    }

            }  // end of createUI()
        });
    }

    // Get all of the TaskData from the Item and store it in this object's
    // TaskData
    final void updateTaskData(Item thisItem)
    { 
        // In CXFS mode the cellular flag is true whatever the item says; otherwise the item's
        // value is used, or false when the item has none.
        Attribute isCellularAttr = thisItem.getAttr("_CLUSTER_IS_CELLULAR");
        if (_isCXFS)
        {
            isCellularAttr = new Attribute("_CLUSTER_IS_CELLULAR", true);
        }
        if (isCellularAttr == null)
        {
            isCellularAttr = new Attribute("_CLUSTER_IS_CELLULAR", false);
        }
        _taskData.setAttr(isCellularAttr);

        // The failsafe flag follows the opposite rule: forced true outside CXFS mode, taken from
        // the item (default false) in CXFS mode. So the flag matching the mode is true after a
        // load, and ok() checks the command result against that flag.
        Attribute isFailsafeAttr = thisItem.getAttr("_CLUSTER_IS_FAILSAFE");
        if (!_isCXFS)
        {
            isFailsafeAttr = new Attribute("_CLUSTER_IS_FAILSAFE", true);
        }
        if (isFailsafeAttr == null)
        {
            isFailsafeAttr = new Attribute("_CLUSTER_IS_FAILSAFE", false);
        }
        _taskData.setAttr(isFailsafeAttr);



        // A missing ID resets the value to -1, so an ID from a previously loaded cluster does not
        // remain.
        Attribute clusterIDAttr = thisItem.getAttr("_CLUSTER_ID");
        if (clusterIDAttr != null)
        {
            _taskData.setAttr(clusterIDAttr);
        }
        else
        {
            _taskData.setLong("_CLUSTER_ID", -1L);
        }

        // The notify values are overwritten only when present; otherwise the earlier TaskData
        // values stay, starting from the empty strings set in the constructor.
        Attribute notifyAddrAttr = thisItem.getAttr("_CLUSTER_NOTIFY_ADDR");
        if (notifyAddrAttr != null) _taskData.setAttr(notifyAddrAttr);
        Attribute notifyCmdAttr = thisItem.getAttr("_CLUSTER_NOTIFY_CMD");
        if (notifyCmdAttr != null) _taskData.setAttr(notifyCmdAttr);
        // A missing mode falls back to normal, the same default the constructor sets.
        Attribute haModeAttr = thisItem.getAttr("_CLUSTER_HA_MODE");
        if (haModeAttr != null)
        {
            _taskData.setAttr(haModeAttr);
        }
        else
        {
            _taskData.setString("_CLUSTER_HA_MODE", "normal");
        }
        Attribute cxModeAttr = thisItem.getAttr("_CLUSTER_CX_MODE");
        if (cxModeAttr != null)
        {
            _taskData.setAttr(cxModeAttr);
        }
        else
        {
            _taskData.setString("_CLUSTER_CX_MODE", "normal");
        }

        // Filesystems are stored under indexed keys; with a count of 2 the loop reads
        // _CLUSTER_FS_DEVNAME_0 and _CLUSTER_FS_DEVNAME_1, and likewise for each other
        // per-filesystem key. Without the count attribute no filesystem keys are copied and the
        // count keeps its earlier value.
        Attribute numFilesystemsAttr = thisItem.getAttr("_CLUSTER_NUM_FILESYSTEMS");
        if (numFilesystemsAttr != null)
        { // do filesystem stuff
            Log.debug(_class, "found NUM_FILESYSTEMS " + numFilesystemsAttr.longValue());
            _taskData.setAttr(numFilesystemsAttr);
            long numFilesystems = numFilesystemsAttr.longValue();
            for (long i = 0; i < numFilesystems; i++)
            {
                Attribute devnameAttr = thisItem.getAttr("_CLUSTER_FS_DEVNAME_" + i);
                _taskData.setAttr(devnameAttr);
                Attribute mountpointAttr = thisItem.getAttr("_CLUSTER_FS_MOUNTPOINT_" + i);
                _taskData.setAttr(mountpointAttr);
                Attribute mountoptionsAttr = thisItem.getAttr("_CLUSTER_FS_MOUNTOPTIONS_" + i);
                // Mount options and the force flag are optional per filesystem and default to an
                // empty string and false.
                if (mountoptionsAttr != null)
                {
                    _taskData.setAttr(mountoptionsAttr);
                }
                else
                {
                    _taskData.setString("_CLUSTER_FS_MOUNTOPTIONS_" + i, "");
                }
                Attribute forceAttr = thisItem.getAttr("_CLUSTER_FS_FORCE_" + i);
                if (forceAttr != null)
                {
                    _taskData.setAttr(forceAttr);
                }
                else
                {
                    _taskData.setBoolean("_CLUSTER_FS_FORCE_" + i, false);
                }
                Attribute statusAttr = thisItem.getAttr("_CLUSTER_FS_STATUS_" + i);
                _taskData.setAttr(statusAttr);

                // Server keys carry two indexes, filesystem then server, so server 1 of filesystem
                // 0 is read from _CLUSTER_FS_SERVER_NODE_0_1 and _CLUSTER_FS_SERVER_RANK_0_1.
                Attribute numServersAttr = thisItem.getAttr("_CLUSTER_FS_NUM_SERVERS_" + i);
                _taskData.setAttr(numServersAttr);
                long numServers = numServersAttr.longValue();
                String servernodeKey = "_CLUSTER_FS_SERVER_NODE_" + i + "_";
                String serverrankKey = "_CLUSTER_FS_SERVER_RANK_" + i + "_";
                for (int j = 0; j < numServers; j++)
                {
                    Attribute servernodeAttr = thisItem.getAttr(servernodeKey + j);
                    _taskData.setAttr(servernodeAttr);
                    Attribute serverrankAttr = thisItem.getAttr(serverrankKey + j);
                    _taskData.setAttr(serverrankAttr);
                }
            }
        }
    }

    /** {@inheritDoc} */
    public void setOperands(Vector operands) throws TaskInitFailedException
    {
        Log.trace(_class, "setOperands running");

        // Starting with no operand is allowed and leaves _CLUSTER empty, so the user picks a
        // cluster on the page.
        if (operands.size() == 0)
        {
            return;
        }

        if (operands.size() > 1)
        {
            // More than one operand fails initialisation with code -2, the same code used below
            // for an operand that is not a String.
            throw new TaskInitFailedException
                (_rs.getString("Error.tooManyOperands"), -2);
        }

        if (operands.size() == 1)
        {
            if (! (operands.elementAt(0) instanceof String))
            {
                throw new TaskInitFailedException
                    (_rs.getString("Error.badTypeForCluster"), -2);
            }
            String clusterName = (String)operands.elementAt(0);
            // The name is only stored here; it is checked later by verifyPrereqsBeforeCheckPrivs.
            _taskData.setString("_CLUSTER", clusterName);
            Log.trace(_class + ".setOperands", clusterName);
        }
    }

    /** {@inheritDoc} */
    public void verifyPrereqsBeforeCheckPrivs(ResultListener listener)
    {
        Log.trace(_class, "verifyPrereqsBeforeCheckPrivs running");

        // Unlike verifyCluster, an empty name is accepted here, since the task may start without
        // an operand; the name becomes required when the form is verified.
        String clusterName = _taskData.getString("_CLUSTER");
        if (clusterName.equals(""))
        {
            listener.succeeded(new ResultEvent(this));
            return;
        }
        else
        {
            verifyClusterParm(clusterName, listener);
        }
    }

    /**
     * Shared by both verifiers registered in the constructor; it reports Error.nameRequired for an
     * empty name and otherwise defers to the asynchronous lookup in verifyClusterParm.
     */
    private void verifyCluster(ResultListener listener)
    {
        Log.trace(_class, "VerifyCluster");
        String clusterName = _taskData.getString("_CLUSTER");

        if (clusterName.equals(""))
        {
            ResultEvent error = new ResultEvent(this);
            error.setReason(_rs.getString("Error.nameRequired"));
            listener.failed(error);
        }
        else
        {
             verifyClusterParm(clusterName, listener);
        }
    }

    /**
     * Looks the name up and reports through listener: an unknown name gives Error.invalidCluster,
     * a cluster already owned by this product gives Error.clusterIsOurs, one not owned by the
     * other product gives Error.clusterIsNotOurs, and only the remaining case succeeds.
     */
    private void verifyClusterParm(final String cluster, final ResultListener listener)
    {
        _clusterCategory.getItem(cluster, new ResultListener()
            {
                public void succeeded(ResultEvent e)
                {
                    Log.trace(_class, "verifyClusterParm: Cluster exists.");
                    Item thisItem = (Item)e.getResult();
                    if (Log.isLevelOn(1))
                    {
                        Log.trace(_class, thisItem.toString());
                    }

                    String errMsg = null;

                    // The cluster must belong to another product and must
                    // not already belong to this product.
                    if (_otherTester.testItem(thisItem).passed())
                    {
                        if (_thisTester.testItem(thisItem).passed())
                        {
                            errMsg = "Error.clusterIsOurs";
                        }
                    }
                    else
                    {
                        errMsg = "Error.clusterIsNotOurs";
                    }

                    // The chosen resource key is replaced by its text, and the cluster name fills
                    // argument {0} of that pattern before the failure is reported.
                    if (errMsg != null)
                    {
                                ResultEvent error = new ResultEvent(this);
                                errMsg = _rs.getString(errMsg);
                                errMsg = MessageFormat.format(errMsg, cluster);
                                error.setReason(errMsg);
                                listener.failed(error);
                                return;
                    }

                    // Passing the lookup's own event on gives the caller the found Item as the
                    // result.
                    listener.succeeded(e);
                }
                public void failed(ResultEvent e)
                {
                    Log.trace(_class, "verifyClusterParm: no cluster");
                    ResultEvent error = new ResultEvent(this);
                    String errMsg = _rs.getString("Error.invalidCluster");
                    errMsg = MessageFormat.format(errMsg, cluster);
                    error.setReason(errMsg);
                    listener.failed(error);
                }
            });
    }

    /**
     * Runs only in CXFS mode, after verifyCluster has succeeded. The ID must lie between
     * MIN_CLUSTER_ID and MAX_CLUSTER_ID inclusive, and the error message gets the two bounds as
     * arguments {0} and {1}.
     */
    private void verifyClusterId(ResultListener listener)
    {
        final long clusterId = _taskData.getLong("_CLUSTER_ID");
        
        long minId = MIN_CLUSTER_ID;
        long maxId = MAX_CLUSTER_ID;

        if ((clusterId < minId) || (clusterId > maxId))
        {
            ResultEvent error = new ResultEvent(this);
            String msg = _rs.getString("Error.invalidId");
            msg = MessageFormat.format(msg, String.valueOf(minId),
                                       String.valueOf(maxId));  
            error.setReason(msg);
            listener.failed(error);
        }
        else
        {
            Attribute clusterIdAttr = new Attribute("_CLUSTER_ID", clusterId);
            // The existence check is inverted: finding an item with this _CLUSTER_ID means the ID
            // is taken and verification fails, while a failed search means the ID is free and
            // verification succeeds.
            _clusterCategory.containsItem(new ResultListener()
                {
                    public void succeeded(ResultEvent event)
                    {
                        ResultEvent error = new ResultEvent(this);
                        Log.trace(_class, "verifyClusterID: Cluster ID exists.");
                        String msg = _rs.getString("Error.clusterIdExists");
                        msg = MessageFormat.format(msg, String.valueOf(clusterId));
                        error.setReason(msg);
                        listener.failed(error);
                    }

                    public void failed(ResultEvent event)
                    {
                        Log.trace(_class, "verifyClusterID: cluster ID not used yet.");
                        listener.succeeded(new ResultEvent(this));
                    }
                },
                clusterIdAttr, null);
        }

    }

    /** {@inheritDoc} */
    public void ok()
    {
            // What does clmgr's TaskData look like?
            if (Log.isLevelOn(2))
            {
                Log.debug(_class, "ok: " + _taskData.toString());
            }

            // assemble the TaskData for clmgr's Command object
            TaskData taskData = new TaskData();
            // The name is kept in _clusterName for the result tester built below.
            Attribute clusterNameAttr = _taskData.getAttr("_CLUSTER");
            _clusterName = clusterNameAttr.stringValue();
            taskData.setAttr(clusterNameAttr);
            taskData.setAttr(_taskData.getAttr("_CLUSTER_IS_CELLULAR"));
            taskData.setAttr(_taskData.getAttr("_CLUSTER_IS_FAILSAFE"));
            // The cluster ID is sent only for cellular clusters, which updateTaskData makes every
            // CXFS cluster; otherwise the command gets no ID attribute.
            if (_taskData.getBoolean("_CLUSTER_IS_CELLULAR"))
            {
                taskData.setAttr(_taskData.getAttr("_CLUSTER_ID"));
            }
            taskData.setAttr(_taskData.getAttr("_CLUSTER_HA_MODE"));
            taskData.setAttr(_taskData.getAttr("_CLUSTER_CX_MODE"));
            taskData.setAttr(_taskData.getAttr("_CLUSTER_NOTIFY_CMD"));
            taskData.setAttr(_taskData.getAttr("_CLUSTER_NOTIFY_ADDR"));

            Attribute numAttr = _taskData.getAttr("_CLUSTER_NUM_FILESYSTEMS");
            if (numAttr != null) taskData.setAttr(numAttr);
            // The filesystem entries are copied by ModifyClusterTask.copyFilesystems from this
            // task's TaskData into the command's.
            ModifyClusterTask.copyFilesystems(_taskData, taskData);

            if (Log.isLevelOn(2))
            {
                Log.debug(_class, "ok:" + taskData.toString());
            }
            // ok, now hand off to server

            String command = "clusterModify";

            // Build a ItemTester to verify success/failure of command
            Attribute isCellularAttr = taskData.getAttr(_isCXFS
                ? "_CLUSTER_IS_CELLULAR"
                : "_CLUSTER_IS_FAILSAFE");
            // The tester checks the named cluster against the flag chosen by mode,
            // _CLUSTER_IS_CELLULAR for CXFS and _CLUSTER_IS_FAILSAFE otherwise, which is the flag
            // updateTaskData sets to true.
            ItemTester tester =
                new AttributeItemTester(_clusterName, isCellularAttr);

            // runPriv gets the command name, its TaskData, the category holding the cluster and
            // the tester; the returned stream is closed at once, as nothing is written to it here.
            OutputStream runPrivOutput
                = runPriv(command, taskData, _clusterCategory, tester,
                          2);

            try
            {
                runPrivOutput.close();
            }
            catch (IOException ioe)
            {
                // A failure to close is only logged, so ok() still finishes normally.
                Log.debug(_class,
                    "ok: Error when closing runPriv output stream.");
            }
    }

    /** {@inheritDoc} */
    public ResultViewPanel createResultViewPanel()
    {
        // No task-specific result view panel is supplied.
        return null;
    }

    private void commandFailed(ResultEvent event)
    {
        // Reports the failure through the inherited taskFailed handling.
        taskFailed(event);
    }

}
