package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.RPasswordField;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the tasks that define, modify and convert a node. It holds the
 * node's task data and builds the parts of their pages that they share:
 * the control networks list, the partition ID, the failure action and
 * the system controller (port) page. Its ok() sends the node to the host.
 */
public abstract class AbstractMachineTask extends Task
                                          implements ClusterConstants {

    /** Purposes of a control network, as the editor's PURPOSE holds them */
    static final String hbAndCtrl = "hbAndCtrl";
    static final String hbOnly = "hbOnly";
    static final String ctrlOnly = "ctrlOnly";

    /** attributes sent for a node of the cellular product */
    static final String[] _cxCopyAttrs = {"_CELL_WEIGHT", "_NODE_IS_CISCLIENT", "_OPERATING_SYSTEM"};
    /** attributes sent for a fail-safe node */
    static final String[] _fsCopyAttrs = {"_OPERATING_SYSTEM"};
    /** attributes of the system controller */
    static final String[] _copyPortAttrs = {"_SYSTEM_CONTROLLER_TYPE", "_RESET_TYPE",
            "_SYSTEM_CONTROLLER_PASSWD", "_SYSTEM_CONTROLLER_OWNER", "_SYSTEM_CONTROLLER_DEVICE"};

    /** attributes of one control network; row i holds them numbered i */
    private static final String[] CTRLNET_ATTRS = {"_IPADDR_", "_HEARTBEAT_", "_CONTROL_"};
    /** failure actions in the order they are taken, and their bits in _FAIL_ACTION_ */
    private static final String[] FAIL_ACTIONS = {"Fence", "FenceReset", "Reset"};
    private static final long[] FAIL_ACTION_BITS = {2L, 4L, 1L};
    /** the action taken last, whatever was chosen */
    private static final String LAST_FAIL_ACTION = "Shutdown";

    private static final String CLASS_NAME = "AbstractMachineTask";

    /** the task context, its data, strings and host */
    TaskContext _taskContext;
    TaskData _taskData;
    ResourceStack _rs;
    HostContext _hc;
    /** all the nodes of the host */
    Category _machineCategory;
    /** attributes that the task sends as they are */
    String[] _copyAttrs;
    /** true where the task makes a new node */
    boolean _create;
    boolean _isCXFS;
    /** true where the host runs Linux */
    boolean _isLinux;
    /** true where nodes may have a partition ID */
    boolean _partitionIDExists;
    /** the node worked on, once it is found */
    Item _machineItem;

    /** the control networks, shown where createNetworkEditor is called */
    EditableList _list;
    FilteredTextField _partitionIdField;
    /** set the system controller options (shows the port page) */
    RCheckBox _check;
    String _sysCtrlOptionsStr;

    /** the port page's widgets, made by createPortPage */
    String _localNodeSectionLabelStr;
    JLabel _localNodeSectionLabel;
    JComboBox _portType;
    RPasswordField _password;
    RCheckBox _disablePort;
    ItemFinder _machPoolItemFinder;
    FilteredTextField _ownerHost;
    /** true once the port page's widgets exist */
    boolean _portPageReady;
    /** true while the port page is one of the task's pages */
    boolean _showPortPage;
    /** true where ok() sends the system controller */
    boolean _sendPortPage;
    /** the port page, appended hidden by maybeAppendPage */
    private TaskPage _portPage;

    /**
     * Sets up the task data of a node and the verifiers of its values.
     *
     * @param context the context to run in
     * @param create true for a new node, false for an existing one
     * @param copyAttrs the attributes that ok() sends as they are
     */
    AbstractMachineTask(TaskContext context, boolean create, String[] copyAttrs) {
        super(context);
        _taskContext = context;
        _taskData = context.getTaskData();
        _rs = context.getResourceStack();
        _hc = context.getHostContext();
        _machineCategory = _hc.getCategory(MACHINE_CATEGORY);
        _create = create;
        _copyAttrs = copyAttrs;
        _isCXFS = CommonVerifier.isCXFS(context);
        _isLinux = CommonVerifier.isLinux(_hc);
        _partitionIDExists = true;

        _sysCtrlOptionsStr = _rs.getString("PortPage.pageLabel.label");
        _localNodeSectionLabelStr = _rs.getString("PortPage.localNodeSection.text");

        // First values, where the task was not given any
        preset("_MACHINE", "");
        preset("_HOSTNAME", "");
        preset("_NODE_IS_CELLULAR", "false");
        preset("_NODE_IS_FAILSAFE", "false");
        preset("nodeFunction", "0");
        preset("_NUM_CTRLNETS", "0");
        preset("_OPERATING_SYSTEM", _rs.getStringArray("PortPage.OSValue")[0]);
        preset("_PARTITIONID", "");
        preset("_FAIL_ACTION_", "1");
        preset("_set_sys_ctrl", "false");
        preset("_SYSTEM_CONTROLLER_TYPE", _isLinux ? "vacm" : "l2");
        preset("_RESET_TYPE", _rs.getStringArray("PortPage.resetTypeValue")[0]);
        preset("_SYSTEM_CONTROLLER_PASSWD", "");
        preset("sysctrl_disabled", "false");
        preset("_SYSTEM_CONTROLLER_OWNER", "");
        preset("_SYSTEM_CONTROLLER_OWNER_TYPE", "tty");
        preset("_SYSTEM_CONTROLLER_DEVICE", _rs.getString("PortPage.deviceDefault"));

        // The control networks; createNetworkEditor puts them on a page
        _list = new EditableList("CtrlNetList", _rs, _taskData);

        // A new node needs a free name, a changed one an existing node
        _taskContext.appendTaskDataVerifier("_MACHINE", new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                if (_taskData.getString("_MACHINE").trim().length() == 0) {
                    answer(listener, _rs.getString("Error.missingMach"));
                } else if (_create) {
                    verifyMachineDoesNotExistYet(listener);
                } else {
                    verifyMachineExists(listener);
                }
            }
        });

        _taskContext.appendTaskDataVerifier("_NUM_CTRLNETS", new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                answer(listener, checkControlNetworks());
            }
        });

        _taskContext.appendTaskDataVerifier("_PARTITIONID", new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                answer(listener, checkPartitionId());
            }
        });

        // The owner of the system controller must be a node
        _taskContext.appendTaskDataVerifier("_SYSTEM_CONTROLLER_OWNER", new TaskDataVerifier() {
            public void dataOK(Object target, final ResultListener listener) {
                final String owner = _taskData.getString("_SYSTEM_CONTROLLER_OWNER").trim();
                _machineCategory.getItem(owner, new ResultListener() {
                    public void succeeded(ResultEvent event) {
                        answer(listener, null);
                    }

                    public void failed(ResultEvent event) {
                        answer(listener, MessageFormat.format(_rs.getString("Error.invalidOwner"), owner));
                    }
                });
            }
        });

        _taskContext.appendTaskDataVerifier("_SYSTEM_CONTROLLER_DEVICE", new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                boolean missing = _taskData.getString("_SYSTEM_CONTROLLER_DEVICE").trim().length() == 0;
                answer(listener, missing ? _rs.getString("Error.missingDevice") : null);
            }
        });
    }

    /**
     * Updates the port page from the node chosen.
     */
    public abstract void updatePortPage();

    /**
     * Sets the attribute where the task data has no value for it yet.
     */
    private void preset(String name, String value) {
        if (_taskData.getAttr(name) == null) {
            _taskData.setString(name, value);
        }
    }

    /**
     * Tells the listener of the result: it failed for the reason given,
     * or succeeded where the reason is null.
     */
    final void answer(ResultListener listener, String reason) {
        ResultEvent event = new ResultEvent(this);
        if (reason == null) {
            listener.succeeded(event);
        } else {
            event.setReason(reason);
            listener.failed(event);
        }
    }

    /**
     * Succeeds where no node has the name in _MACHINE (or it is empty);
     * fails where the name is taken.
     *
     * @param listener told of the result
     */
    void verifyMachineDoesNotExistYet(final ResultListener listener) {
        final String machine = _taskData.getString("_MACHINE").trim();
        if (machine.length() == 0) {
            answer(listener, null);
            return;
        }
        _machineCategory.getItem(machine, new ResultListener() {
            public void succeeded(ResultEvent event) {
                answer(listener, MessageFormat.format(_rs.getString("Error.machineExists"), machine));
            }

            public void failed(ResultEvent event) {
                answer(listener, null);
            }
        });
    }

    /**
     * Finds the node named in _MACHINE and keeps it as _machineItem; the
     * listener gets it as the result, or fails where there is none.
     *
     * @param listener told of the result
     */
    void verifyMachineExists(final ResultListener listener) {
        final String machine = _taskData.getString("_MACHINE").trim();
        Log.trace(CLASS_NAME, "Look up node " + machine);
        _machineCategory.getItem(machine, new ResultListener() {
            public void succeeded(ResultEvent event) {
                _machineItem = (Item) event.getResult();
                listener.succeeded(event);
            }

            public void failed(ResultEvent event) {
                event.setReason(MessageFormat.format(_rs.getString("Error.doesNotExist"), machine));
                listener.failed(event);
            }
        });
    }

    /**
     * The reason why the control networks will not do, or null.
     */
    private String checkControlNetworks() {
        long num = _taskData.getLong("_NUM_CTRLNETS");
        long heartbeats = 0;
        long controls = 0;
        for (long i = 0; i < num; i++) {
            heartbeats += _taskData.getBoolean("_HEARTBEAT_" + i) ? 1 : 0;
            controls += _taskData.getBoolean("_CONTROL_" + i) ? 1 : 0;
        }
        long minHeartbeats = _taskData.getBoolean("_NODE_IS_FAILSAFE") ? FS_MIN_HB_IN_CN : CX_MIN_HB_IN_CN;
        if (num < MIN_INTERFACES_IN_CN) {
            return _rs.getString("Error.noCtrlNets");
        }
        if (heartbeats < minHeartbeats) {
            return MessageFormat.format(_rs.getString("Error.tooFewHeartbeats"), String.valueOf(minHeartbeats));
        }
        return controls < MIN_CTRL_IN_CN ? _rs.getString("Error.noControlNet") : null;
    }

    /**
     * The reason why the partition ID will not do, or null. An empty or
     * disabled field is fine.
     */
    private String checkPartitionId() {
        String id = _taskData.getString("_PARTITIONID").trim();
        if (id.length() == 0 || _partitionIdField == null || !_partitionIdField.isEnabled()) {
            return null;
        }
        long value = -1;
        try {
            value = Long.parseLong(id);
        } catch (NumberFormatException e) {
            // out of bounds below
        }
        if (value < MIN_PARTITION_ID || value > MAX_PARTITION_ID) {
            return MessageFormat.format(_rs.getString("Error.partitionIdBounds"),
                                        String.valueOf(MIN_PARTITION_ID), String.valueOf(MAX_PARTITION_ID));
        }
        return null;
    }

    /**
     * Copies the control networks of _machineItem into the task data.
     */
    void updateControlNetworks() {
        long num = _machineItem.getLong("_NUM_CTRLNETS");
        _taskData.setLong("_NUM_CTRLNETS", num);
        for (long row = 0; row < num; row++) {
            for (int i = 0; i < CTRLNET_ATTRS.length; i++) {
                _taskData.setString(CTRLNET_ATTRS[i] + row, _machineItem.getString(CTRLNET_ATTRS[i] + row));
            }
        }
    }

    /**
     * A combo box of the names given, bound to the attribute: choosing a
     * name sets the attribute to the value of the same index.
     */
    private JComboBox createComboBox(String[] names, String[] values, String attr) {
        JComboBox box = new JComboBox(names);
        for (int i = 0; i < names.length; i++) {
            _taskData.addTaskDataBinder(attr, new StringJComboBoxBinder(box, names[i], values[i]));
        }
        return box;
    }

    /**
     * A combo box of the names and values of the keys prefix + "Name" and
     * prefix + "Value", bound to the attribute.
     */
    private JComboBox createComboBox(String prefix, String attr) {
        return createComboBox(_rs.getStringArray(prefix + "Name"), _rs.getStringArray(prefix + "Value"), attr);
    }

    /**
     * Adds the control networks list to the page: an address and its
     * purpose are added to the list after AbstractMachineTaskClosure15
     * checks them.
     *
     * @param page the page to add it to
     */
    void createNetworkEditor(TaskPage page) {
        FilteredTextField address = new FilteredTextField(_rs.getInt("CtrlNetList.addressLength"));
        _taskData.addTaskDataBinder("_IPADDR_", new StringJTextComponentBinder(address));

        JPanel editor = new AbstractMachineTaskClosure14(this, _list.getEditorLayout(), address);
        editor.add(new JLabel(_rs.getString("CtrlNetList.addressLabel.label")));
        editor.add(address);
        editor.add(createComboBox("CtrlNetList.purpose", "PURPOSE"));
        _list.setEditor(editor, new AbstractMachineTaskClosure15(this, _rs));

        page.addTaskComponent(_list, "CtrlNetList.listLabel");
    }

    /**
     * Adds the optional partition ID field to the page, where nodes may
     * have one.
     *
     * @param page the page to add it to
     */
    void createPartitionIdField(TaskPage page) {
        if (!_partitionIDExists) {
            return;
        }
        _partitionIdField = new FilteredTextField(_rs.getInt("MainPage.partitionIdLength"),
                                                  PARTITION_ID_FILTERED_CHARS, '\0');
        page.addOptionalTaskComponent(_partitionIdField, "MainPage.partitionIdLabel");
        _taskData.addTaskDataBinder("_PARTITIONID", new StringJTextComponentBinder(_partitionIdField));
    }

    /**
     * Adds the failure action and the check box that sets the system
     * controller options; the platform decides which actions are offered.
     *
     * @param page the page to add them to
     */
    void createResetOrFailActionField(TaskPage page) {
        String[] failActions = _rs.getStringArray("MainPage.failActionName");
        String[] failActionValues = _rs.getStringArray("MainPage.failActionValue");
        JComboBox failActionComboBox = createComboBox(failActions, failActionValues, "_FAIL_ACTION_");
        page.addTaskComponent(failActionComboBox, "MainPage.failActionLabel");
        _taskData.addTaskDataBinder("_OPERATING_SYSTEM",
            new AbstractMachineTaskClosure12(this, failActionComboBox, failActions, failActionValues));

        _check = new RCheckBox(_sysCtrlOptionsStr);
        page.addTaskComponent(_check);
        _taskData.addTaskDataBinder("_set_sys_ctrl", new BooleanAbstractButtonBinder(_check));
        _taskData.addTaskDataBinder("_OPERATING_SYSTEM", new AbstractMachineTaskClosure13(this));
        _taskData.addTaskDataBinder("_FAIL_ACTION_", new AbstractMachineTaskClosure18(this));
    }

    /**
     * Shows the port page only while the system controller options are
     * to be set.
     *
     * @param portPage the system controller page
     */
    void maybeAppendPage(TaskPage portPage) {
        // The task frame shows all pages at once: the port page is
        // there from the start, hidden until it is wanted
        _portPage = portPage;
        super.appendPage(portPage);
        portPage.setVisible(false);
        _taskData.addTaskDataBinder("_set_sys_ctrl", new AbstractMachineTaskClosure17(this, portPage));
    }

    /**
     * Shows the port page again, or appends another page.
     *
     * @param page the page
     */
    public void appendPage(TaskPage page) {
        if (page == _portPage) {
            page.setVisible(true);
        } else {
            super.appendPage(page);
        }
    }

    /**
     * Hides a page that the task frame shows.
     *
     * @param page the page
     */
    public void removePage(TaskPage page) {
        page.setVisible(false);
    }

    /**
     * Fills the port page: this node's system controller, then the node
     * that owns its connection and the device it uses.
     *
     * @param page the port page
     */
    void createPortPage(TaskPage page) {
        _localNodeSectionLabel = new JLabel(_localNodeSectionLabelStr);
        page.addTaskComponent(_localNodeSectionLabel);

        _portType = createComboBox("PortPage.portType", "_SYSTEM_CONTROLLER_TYPE");
        page.addTaskComponent(_portType, "PortPage.portTypeLabel");
        page.addTaskComponent(createComboBox("PortPage.resetType", "_RESET_TYPE"), "PortPage.resetTypeLabel");

        _password = new RPasswordField(_rs.getInt("PortPage.passwordLength"));
        page.addTaskComponent(_password, "PortPage.passwordLabel");
        _taskData.addTaskDataBinder("_SYSTEM_CONTROLLER_PASSWD", new StringJTextComponentBinder(_password));

        _disablePort = new RCheckBox(_rs.getString("PortPage.disablePort.label"));
        page.addTaskComponent(_disablePort);
        _taskData.addTaskDataBinder("sysctrl_disabled", new BooleanAbstractButtonBinder(_disablePort));

        page.addTaskComponent(new JLabel(_rs.getString("PortPage.ownerSection.text")));
        _machPoolItemFinder = new ItemFinder(_hc);
        _machPoolItemFinder.setCategory(_machineCategory);
        page.addTaskComponent(_machPoolItemFinder, "PortPage.ownerLabel");
        _taskData.addTaskDataBinder("_SYSTEM_CONTROLLER_OWNER", new TextItemFinderBinder(_machPoolItemFinder));

        _ownerHost = new FilteredTextField(_rs.getInt("PortPage.deviceLength"));
        page.addTaskComponent(_ownerHost, "PortPage.deviceLabel");
        _taskData.addTaskDataBinder("_SYSTEM_CONTROLLER_DEVICE", new StringJTextComponentBinder(_ownerHost));

        _portPageReady = true;
    }

    /**
     * Copies the attributes that the task data has into the data sent.
     */
    private void copy(TaskData taskData, String[] attrs) {
        for (int i = 0; i < attrs.length; i++) {
            taskData.setAttr(_taskData.getAttr(attrs[i]));
        }
    }

    /**
     * Sends the node to the host: its attributes, control networks,
     * failure actions and, where set, its system controller.
     */
    public void ok() {
        TaskData taskData = new TaskData();
        copy(taskData, _copyAttrs);
        if (_taskData.getBoolean("_NODE_IS_CELLULAR")) {
            copy(taskData, _cxCopyAttrs);
        }
        if (_taskData.getBoolean("_NODE_IS_FAILSAFE")) {
            copy(taskData, _fsCopyAttrs);
        }
        // -1 asks the host for a new node id
        if (_taskData.getLong("_NODEID") > 0) {
            taskData.setLong("_NODEID", _taskData.getLong("_NODEID"));
        }
        if (_partitionIdField != null && _partitionIdField.isEnabled()) {
            String id = _taskData.getString("_PARTITIONID").trim();
            if (id.length() > 0 || !_create) {
                taskData.setString("_PARTITIONID", id.length() > 0 ? id : PARTITION_ID_RESET);
            }
        }

        long num = _taskData.getLong("_NUM_CTRLNETS");
        taskData.setLong("_NUM_CTRLNETS", num);
        for (long row = 0; row < num; row++) {
            for (int i = 0; i < CTRLNET_ATTRS.length; i++) {
                taskData.setString(CTRLNET_ATTRS[i] + row, _taskData.getString(CTRLNET_ATTRS[i] + row));
            }
            taskData.setLong("_PRIORITY_" + row, row + 1);
        }

        // the bits of _FAIL_ACTION_ become the list of actions
        long failAction = Long.parseLong(_taskData.getString("_FAIL_ACTION_"));
        int numActions = 0;
        for (int i = 0; i < FAIL_ACTIONS.length; i++) {
            if ((failAction & FAIL_ACTION_BITS[i]) != 0) {
                taskData.setString("_FAIL_ACTION_" + numActions++, FAIL_ACTIONS[i]);
            }
        }
        taskData.setString("_FAIL_ACTION_" + numActions++, LAST_FAIL_ACTION);
        taskData.setLong("_NUM_FAIL_ACTIONS_", numActions);

        if (_sendPortPage) {
            for (int i = 0; i < _copyPortAttrs.length; i++) {
                // a password shown masked was not changed
                if (!_taskData.getString(_copyPortAttrs[i]).matches("\\*+")) {
                    taskData.setAttr(_taskData.getAttr(_copyPortAttrs[i]));
                }
            }
            taskData.setString("_SYSTEM_CONTROLLER_STATUS",
                               _taskData.getBoolean("sysctrl_disabled") ? "disabled" : "enabled");
            taskData.setAttr(_taskData.getAttr("_SYSTEM_CONTROLLER_OWNER_TYPE"));
        }

        Log.trace(CLASS_NAME, "Sending to runPriv: " + taskData);
        try {
            runPriv(MODIFY_MACHINE_CLI, taskData).close();
        } catch (IOException e) {
            Log.error(CLASS_NAME, "Cannot close the input of " + MODIFY_MACHINE_CLI + ": " + e.getMessage());
        }
    }
}
