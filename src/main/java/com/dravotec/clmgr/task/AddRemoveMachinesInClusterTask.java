package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Adds machines to a cluster and removes machines from it.  The page
 * lists the machines of the cluster; on OK the machines added to the
 * list are added to the cluster and those taken off the list are
 * removed from it.
 */
public class AddRemoveMachinesInClusterTask extends TaskWithDefaultCluster
    implements ClusterConstants
{
    /** The task data key of the machine names of the list. */
    static final String MACHINE_STR = "MachineStr";

    /** The task context. */
    TaskContext _taskContext;
    /** The data of the task. */
    TaskData _taskData;
    /** The resource stack. */
    ResourceStack _rs;
    /** The host context. */
    HostContext _hc;
    /** All the machines of the host. */
    Category _machineCategory;
    /** The machines of the cluster, as the host holds them. */
    Category _machinesInCluster;
    /** The machines that were in the cluster when the task started. */
    Hashtable _oldMachines = new Hashtable();

    String _class = ResourceStack.getClassName(AddRemoveMachinesInClusterTask.class);

    /**
     * Construct an <code>AddRemoveMachinesInClusterTask</code>.
     *
     * @param taskContext the task context
     */
    public AddRemoveMachinesInClusterTask(TaskContext taskContext)
    {
        super(taskContext);

        _taskContext = taskContext;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();
        _hc = _taskContext.getHostContext();

        _machineCategory = _hc.getCategory(MACHINE_CATEGORY);

        _taskData.setString(MACHINE_STR, "");
        _taskData.setString("_MACHINE_", "");
        _taskData.setLong("_NUM_MACHINES", 0);
    }

    /**
     * Register the page of this task.
     */
    public void registerPages()
    {
        appendPage(new AddRemoveMachinesInClusterTask$1(this, _rs, "Form"));
    }

    /**
     * Checks the cluster, then puts its machines in the list.
     *
     * @param listener told when the machines are in the list
     */
    public void verifyPrereqsBeforeCheckPrivs(final ResultListener listener)
    {
        CommonVerifier.verifyCluster(_taskContext, new ClusterListener(listener));
    }

    /**
     * Whether the machine is in the list.
     */
    final boolean inList(String machine)
    {
        long num = _taskData.getLong("_NUM_MACHINES");
        for (long i = 0; i < num; i++) {
            if (machine.equals(_taskData.getString(MACHINE_STR + i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the machine to the list.
     */
    final void appendToList(String machine)
    {
        long num = _taskData.getLong("_NUM_MACHINES");
        _taskData.setString(MACHINE_STR + num, machine);
        _taskData.setLong("_NUM_MACHINES", num + 1);
    }

    /**
     * Adds the machines new in the list to the cluster and removes those
     * taken off it: the one command runs after the other.
     */
    public void ok()
    {
        Log.debug(_class, "ok: " + _taskData.toString());

        TaskData added = machineData();
        TaskData removed = machineData();
        Hashtable kept = new Hashtable();
        long num = _taskData.getLong("_NUM_MACHINES");
        for (long i = 0; i < num; i++) {
            String machine = _taskData.getString(MACHINE_STR + i);
            kept.put(machine, machine);
            if (!_oldMachines.containsKey(machine)) {
                addMachine(added, machine);
            }
        }
        for (Enumeration e = _oldMachines.keys(); e.hasMoreElements();) {
            String machine = (String)e.nextElement();
            if (!kept.containsKey(machine)) {
                addMachine(removed, machine);
            }
        }

        boolean adding = added.getLong("_NUM_MACHINES") > 0;
        boolean removing = removed.getLong("_NUM_MACHINES") > 0;
        if (adding && removing) {
            _hc.getPrivBroker().runPriv(ADD_MACHINES_CLI, added, new ThenRemove(removed));
        } else if (adding) {
            runAndClose(ADD_MACHINES_CLI, added);
        } else if (removing) {
            runAndClose(REMOVE_MACHINES_CLI, removed);
        } else {
            taskSucceeded(null);
        }
    }

    public ResultViewPanel createResultViewPanel() { return null; }

    /** The arguments of a command, without machines yet. */
    private TaskData machineData()
    {
        TaskData td = new TaskData();
        td.setAttr(_taskData.getAttr("_CLUSTER"));
        td.setLong("_NUM_MACHINES", 0);
        return td;
    }

    private static void addMachine(TaskData td, String machine)
    {
        long num = td.getLong("_NUM_MACHINES");
        td.setString("_MACHINE_" + num, machine);
        td.setLong("_NUM_MACHINES", num + 1);
    }

    /** Runs the command as the last one of the task. */
    final void runAndClose(String command, TaskData td)
    {
        Log.debug(_class, "Sending to runPriv " + command + ": " + td);
        OutputStream os = runPriv(command, td);
        try {
            os.close();
        } catch (IOException ioe) {
            Log.debug(_class, "Error when closing runPriv output stream.");
        }
    }

    /**
     * Once the cluster is known, reads its machines into the list.
     */
    private class ClusterListener extends CategoryAdapter implements ResultListener
    {
        private final ResultListener listener;

        ClusterListener(ResultListener listener) { this.listener = listener; }

        public void succeeded(ResultEvent event)
        {
            _oldMachines.clear();
            _taskData.setLong("_NUM_MACHINES", 0);
            _machinesInCluster = _hc.getAssociation(CLUSTER_CATEGORY,
                                                    _taskData.getString("_CLUSTER"),
                                                    MACHINE_CATEGORY);
            _machinesInCluster.addCategoryListener(this);
        }

        public void failed(ResultEvent event) { listener.failed(event); }

        public void itemAdded(Item item)
        {
            String machine = item.getString("_MACHINE");
            _oldMachines.put(machine, machine);
            appendToList(machine);
        }

        public void endExists()
        {
            _machinesInCluster.removeCategoryListener(this);
            listener.succeeded(new ResultEvent(AddRemoveMachinesInClusterTask.this));
        }
    }

    /**
     * When the machines are added, removes the others; the task fails
     * with the error output of the command that failed.
     */
    private class ThenRemove implements ProcessListener
    {
        private final TaskData removed;
        private final StringBuffer errorText = new StringBuffer();

        ThenRemove(TaskData removed) { this.removed = removed; }

        public void processOutputData(ProcessEvent event) { }

        public void processErrorData(ProcessEvent event)
        {
            errorText.append(new String(event.getBytes()));
        }

        public void processExited(ProcessEvent event)
        {
            if (event.getExitCode() == 0) {
                runAndClose(REMOVE_MACHINES_CLI, removed);
            } else {
                ResultEvent re = new ResultEvent(AddRemoveMachinesInClusterTask.this);
                re.setReason(errorText.toString().trim());
                taskFailed(re);
            }
        }
    }
}
