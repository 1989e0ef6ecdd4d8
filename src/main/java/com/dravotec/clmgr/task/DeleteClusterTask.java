/*
 * Deletes a named cluster only after an asynchronous check that it exists and holds no machines.
 * The name reaches "_CLUSTER" from a command-line operand or from the ClusterPage finder. Its
 * verifier looks the cluster up, then attaches a MachineCountListener to the cluster's machine
 * association. That listener records the members, then either passes verification for an empty
 * cluster or calls promptAction, and both branches of promptAction fail verification. ok copies
 * only "_CLUSTER" into fresh task data and runs the privileged clusterDelete command without
 * reading any output.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Task class for deleting a cluster.
 */
public class DeleteClusterTask extends TaskWithDefaultCluster implements ClusterConstants {
        
        private static final String _class = "DeleteClusterTask";
        
    private TaskContext          _taskContext;
    TaskData                     _taskData;
    /**
     * Package-visible so ClusterPage can build its finder against this host context.
     */
    HostContext                  _hc;
    private ResourceStack        _rs;
    private Category             _clusterCategory;
    /**
     * Set by handleMachinesInCluster for each verification run. MachineCountListener sets it back
     * to null once its scan ends.
     */
    Category                     _machineCategory;
    /**
     * Used as a set of member machine names: each entry has the name as both key and value. It is
     * filled by MachineCountListener.
     */
    Hashtable                    _machines;
                
    public DeleteClusterTask(TaskContext tc) {
        super(tc);
                
                Log.trace (_class + ".DeleteClusterTask", "running");
                
                _machines    = new Hashtable();
        _taskContext = tc;
        _hc          = _taskContext.getHostContext();
        _rs          = _taskContext.getResourceStack();
        _taskData    = _taskContext.getTaskData();
                _clusterCategory = _hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");

        // The empty string means no cluster chosen, and verifyCluster rejects it before any
        // lookup.
        _taskData.setString ("_CLUSTER", "");
                // The verifier only forwards to verifyCluster. The verdict arrives later through
                // the listener, not on return.
                _taskContext.appendTaskDataVerifier("_CLUSTER", new TaskDataVerifier() {
                        public void dataOK(Object target, ResultListener listener) {
                                verifyCluster(listener);
                        }
                });

        // "_NUM_MACHINES" starts at 0 and is overwritten with the real count when
        // MachineCountListener finishes. The individual names go under keys "_MACHINE_0",
        // "_MACHINE_1", and so on.
        _taskData.setString ("_MACHINE", "");
        _taskData.setLong   ("_NUM_MACHINES", 0);
    } // DeleteClusterTask

    /**
     * Register the task pages for this task.
     */
    public void registerPages() {

        appendPage( new ClusterPage(this, _rs, "Form", _taskData) );
        
    } // registerPages
    
    /**
     * This methode is called when operand strings (command line parameters)
     * are given when starting SysAdm. The strings are used to initialize task
     * Parameters.
     *
     * @param operandStrings  A Vector of String. The Strings hold the
     *                       operands (if any).
     * @exception TaskInitFailedException Thrown if an error occures during
     *                       initialization of task data. This exception can
     *                       be generated while setting the Operands.
     */
    public void setOperands(Vector operandStrings) throws TaskInitFailedException {
                
                Log.trace(_class + ".setOperands", "running");
                
                // Accepts zero or one operand. Two or more fail with code -2, and zero leaves
                // "_CLUSTER" empty for the user to fill.
                if (operandStrings.size() > 1) {
            throw new TaskInitFailedException(_rs.getString("Error.tooManyOperands"), -2);
        }
        if (operandStrings.size() == 1) {
            // A non-String operand also fails with -2 rather than being converted.
            if (!(operandStrings.elementAt(0) instanceof String)) {
                throw new TaskInitFailedException(_rs.getString("Error.badTypeForCluster"), -2);
            }
                        String cluster = (String) operandStrings.elementAt (0);
                        _taskData.setString("_CLUSTER", cluster);
                        Log.trace (_class + ".setOperands", cluster);
        } // if
        
    } // setOperands

        /**
         * Fails at once for an empty name, and fails after the lookup if the category cannot find
         * the cluster. Otherwise the verdict is left to the machine scan, so success is only ever
         * reported by MachineCountListener.
         */
        private void verifyCluster(final ResultListener listener) {
                
                final String cluster = _taskData.getString ("_CLUSTER");
                
                if (cluster.equals("")) {
            ResultEvent result = new ResultEvent (this);
            result.setReason (MessageFormat.format(
                _rs.getString("Error.missingName"), cluster
            ));
            listener.failed(result);
            return;
        }
                
        _clusterCategory.getItem (cluster, new ResultListener() {
                        public void succeeded (ResultEvent result) {
                                Log.trace (_class + ".verifyCluster", "Cluster exists.");
                                handleMachinesInCluster (listener, cluster);
                        }
                        public void failed(ResultEvent result) {
                                Log.trace (_class + ".verifyCluster", "No cluster, can't delete.");
                // Here "this" is the anonymous ResultListener, not the task, so this failure event
                // has a different source than the empty-name case.
                ResultEvent result2 = new ResultEvent (this);
                result2.setReason (MessageFormat.format(
                    _rs.getString("Error.clusterNotExist"), cluster
                ));
                listener.failed(result2);
                                return;
                        } // failed
                }); // getItem
    } // verifyCluster
        
        /**
         * Fetches the machine category associated with this cluster and counts its items through a
         * listener. That listener's end callback decides the verification result.
         */
        private void handleMachinesInCluster(ResultListener listener, String cluster) {
                _machineCategory = _taskContext.
                                getHostContext().getAssociation ("com.dravotec.clmgr.category.ClusterCategory", cluster, "com.dravotec.clmgr.category.MachineCategory");
                _machineCategory.addCategoryListener (new MachineCountListener (this, listener, cluster));
        } // handleMachinesInCluster
        
        /**
         * Package-visible and called by MachineCountListener. Whichever of the two actions the
         * user picks, verification ends with failure, so deletion never proceeds from here.
         */
        final void promptAction(final ResultListener listener, final String cluster, String questionKey, final String taskName) {                
                _taskContext.postQuestion (_rs.getString(questionKey),
                                                                        new ActionListener() {
                                                                                public void actionPerformed(ActionEvent ev) {
                                                                                    TaskLoader loader = new TaskLoader (_hc, taskName);
                                                                                        TaskData nextTaskData = new TaskData ();
                                                                                        // Only the cluster attribute is carried over, so the
                                                                                        // launched task starts with that one attribute and
                                                                                        // nothing else from this task.
                                                                                        nextTaskData.setAttr (_taskData.getAttr ("_CLUSTER"));
                                                                                        (getTaskLaunchRequestListener()).taskLaunchRequested
                                                                                                    (new TaskLaunchRequestEvent(this, loader, null, nextTaskData));
                                                                                    // Verification still fails after the launch request.
                                                                                    // This task deletes only when a later verification
                                                                                    // finds no machines.
                                                                                    listener.failed (new ResultEvent (this));
                                                                                } // actionPerformed
                                                                        },
                                                                        new ActionListener() {
                                                                                public void actionPerformed (ActionEvent ev) {
                                                                                        _taskContext.postError (MessageFormat.format (_rs.getString ("DeleteClusterTask.failed"),
                                                                                                                                                                                cluster));
                                                                                        listener.failed (new ResultEvent (this));
                                                                                } // actionPerformed
                                                                        });                     
        } // promptAction
    /**
     * Assemble the taskdata and run the cluster delete command in the
     * background.
     */
    public void ok() {

        Log.debug(_class + ".ok", _taskData.toString());
        // A fresh TaskData holding only "_CLUSTER" keeps the machine names and count out of the
        // command's input.
        TaskData input = new TaskData();
        input.setAttr (_taskData.getAttr("_CLUSTER"));
        // The returned stream is closed at once, so nothing further is written to the command and
        // no result is awaited.
        OutputStream os = runPriv("clusterDelete", input);
                try {
                        os.close();
                } catch (IOException e) {
                        Log.debug(_class + ".ok", "Error when closing runPriv output stream.");
                }
    } // ok

    /**
     * There is no result view for this completed task.
     */
    public ResultViewPanel createResultViewPanel() {
        return null;
    } // createResultViewPanel
	
        /**
         * Passes an item whose "_NUM_MACHINES" attribute is missing or zero. Any other count
         * returns a new ItemTestResult for the item instead of TEST_PASSED: a count of 3, for
         * example, gives new ItemTestResult(item).
         */
        public static final class EmptyTester implements ItemTester {
        
        public ItemTestResult testItem (Item item) {
            Attribute attr = item.getAttr("_NUM_MACHINES");
            if (attr == null || attr.longValue() == 0) return ItemTestResult.TEST_PASSED;
            return new ItemTestResult(item);
        } // testItem
        
    } // EmptyTester
	
} // class DeleteClusterTask
