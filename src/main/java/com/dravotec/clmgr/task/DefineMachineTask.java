package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ProcessWatcher;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComboBox;

/**
 *
 * Define a new machine in the Cluster Database. There is a system controller
 * page that gathers system controller information about this host.
 *
 */
public class DefineMachineTask extends AbstractMachineTask
                                implements ClusterConstants {

    /** Name of this class */
    private static final String CLASS_NAME = "DefineMachineTask";
    /** optional field collects node id */
    protected IntegerTextField _optionalNodeIdField;
    /** radio button selecting the server node function */
    protected RRadioButton _serverButton;
    /** task data attributes copied by this task */
    private static final String[] _myCopyAttrs = {"_NODE_IS_CELLULAR", "_NODE_IS_FAILSAFE", "_CREATE", "_MACHINE",
            "_HOSTNAME", "_OPERATING_SYSTEM"};

    /**
     * Define a new DefineMachineTask.
     *
     * @param context The context to run in
     */
    public DefineMachineTask(TaskContext context) {
        super(context, true, _myCopyAttrs);
        _taskData.setString("_CREATE", "true");

        // Preset these in the task data so they will write out to the copy/paste file.

        if (_isCXFS) {
            _taskData.setBoolean("_NODE_IS_CELLULAR", true);
        } else {
            _taskData.setBoolean("_NODE_IS_FAILSAFE", true);
        }

        // Set some default values for the task data before registering

        // Local Host is what hostname returns
        // or the host parameter is the default if hostname returns nothing
        _taskData.setString("_LOCALHOST", "");

        // Create a verifier to check the hostname
        _taskContext.appendTaskDataVerifier("_HOSTNAME", new TaskDataVerifier() {
            @Override
            public void dataOK(Object target, ResultListener listener) {
                String hostname = _taskData.getString("_HOSTNAME").trim();

                ResultEvent rEvent = new ResultEvent(DefineMachineTask.this);
                if (hostname.length() == 0) {
                    rEvent.setReason(_rs.getString("Error.missingNetInt"));
                    listener.failed(rEvent);
                } else if (hostname.length() > 255) {
                    rEvent.setReason(MessageFormat.format(_rs.getString("Error.tooLong"),
                        _rs.getString("MainPage.hostnameLabel.label")));
                    listener.failed(rEvent);
                } else {
                    listener.succeeded(rEvent);
                }
            };
        });

        // Start with no node id (-1)
        _taskData.setLong("_NODEID", -1);

        // Create the verifier for the nodeid text field
        _taskContext.appendTaskDataVerifier("_NODEID", new TaskDataVerifier() {
            public void dataOK(Object target, final ResultListener listener) {
                final ResultEvent rEvent = new ResultEvent(DefineMachineTask.this);

                // Check the bounds only if a node id was entered
                final long nodeId = _taskData.getLong("_NODEID");
                if (-1 != nodeId && (nodeId < MIN_NODE_ID || nodeId > MAX_NODE_ID)) {
                    rEvent.setReason(MessageFormat.format(
                        _rs.getString("Error.nodeIdBounds"),
                        String.valueOf(MIN_NODE_ID), String.valueOf(MAX_NODE_ID)));
                    listener.failed(rEvent);
                } else {
                    // Get the machine item to see if the id exists in the database
                    Log.trace(CLASS_NAME, "Get machine item.");
                    _machineCategory.containsItem(new ResultListener() {

                        public void succeeded(ResultEvent rEvent) {
                            ResultEvent idTakenEvent = new ResultEvent(DefineMachineTask.this);
                            Log.trace(CLASS_NAME, "Entered id "+nodeId);
                            idTakenEvent.setReason(MessageFormat.format(_rs.getString("Error.nodeIdExists"),
                                String.valueOf(nodeId)));
                            listener.failed(idTakenEvent);
                        }

                        public void failed(ResultEvent rEvent) {
                            listener.succeeded(new ResultEvent(DefineMachineTask.this));
                        }
                    }, new Attribute("_NODEID", nodeId), null);
                }
            };
        });

        // Append a verifier for checking all the data
        _taskContext.appendTaskDataVerifier("TaskContext.allDataVerifier", new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                Vector taskDataNames = new Vector();

                // Always verify these
                taskDataNames.addElement("_MACHINE");
                taskDataNames.addElement("_HOSTNAME");
                if (_isCXFS) taskDataNames.addElement("_CELL_WEIGHT");
                taskDataNames.addElement("_IPADDR_");
                taskDataNames.addElement("_NUM_CTRLNETS");
                taskDataNames.addElement("_NODEID");
                if (_partitionIDExists) {
                    taskDataNames.addElement("_PARTITIONID");
                }

                // verify only if we know we are going to make the
                // system controller page
                if (_taskData.getBoolean("_set_sys_ctrl")) {
                    taskDataNames.addElement("_SYSTEM_CONTROLLER_OWNER");
                    taskDataNames.addElement("_SYSTEM_CONTROLLER_DEVICE");
                    _sendPortPage = true;
                } else {
                    _sendPortPage = false;
                }

                String[] taskDataKeys = new String[taskDataNames.size()];
                taskDataNames.copyInto(taskDataKeys);

                // Now run the context verification on these names
                _taskContext.dataOK(taskDataKeys, target, listener);
            };
        });

    }

    /**
     * When the hostname field permanently loses focus,
     * DefineMachineTask#suggestMachine() is run.
     */
    class HostnameFocusListener implements FocusListener {
        /**
         * Do nothing if the focus is gained.
         *
         * @param e the FocusEvent that happened
         */
        public void focusGained(FocusEvent e) {
            // Don't do anything
        }

        /**
         * If focus is lost, and it is not temporary, then run
         * DefineMachineTask#suggestMachine().
         *
         * @param e the FocusEvent that happened
         */
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary()) {
                suggestMachine();
            }
        }
    }

    /**
     * If the _MACHINE field in the task data is empty and _HOSTNAME is not
     * set to an Internet address, then set the first token of _HOSTNAME to
     * _MACHINE, because it is the less-qualified name of a host.
     */
    final void suggestMachine() {
        if (_taskData.getString("_MACHINE").equals("")) {
            // Try to split up the hostname into tokens
            // This is not bullet proof, since parsing the hostname is not reliable.
            StringTokenizer toker = new StringTokenizer(_taskData.getString("_HOSTNAME"), ".");
            if (toker.hasMoreTokens()) {
                String firstToken = toker.nextToken();

                // If the first token isn't an IP address, use this token
                if (!Character.isDigit(firstToken.charAt(0))) {
                    _taskData.setString("_MACHINE", firstToken);
                }
            }
        }
    }


    /**
     * Restores the machine name and checks its length if the local host is a
     * node; otherwise looks up the local hostname.
     *
     * @param listener context listener to return value too
     */
    public void verifyPrereqsAfterCheckPrivs(ResultListener listener) {
        Log.trace(CLASS_NAME, "Running verifyPrereqsAfterCheckPrivs.");

        // store this value, since we are probably going to set the hostname in
        // CommonVerifier.verifyLocalhostIsNode() call
        final String currMachine = _taskData.getString("_MACHINE");

        CommonVerifier.verifyLocalhostIsNode(null, _taskContext, new ResultListener() {
            public void succeeded(ResultEvent rEvent) {
                _taskData.setString("_MACHINE", currMachine);
                ResultEvent lengthEvent = new ResultEvent(this);
                if (!currMachine.equals("") && currMachine.length() > MAX_NAME_LENGTH) {
                    lengthEvent.setReason(MessageFormat.format(_rs.getString("Error.tooLong"),
                        _rs.getString("MainPage.machLabel.label")));
                    listener.failed(lengthEvent);
                    return;
                }
                verifyMachineDoesNotExistYet(listener);
            }

            // The local host is not a node, so look up its
            // fully-qualified hostname to use as the default.
            public void failed(ResultEvent rEvent) {
                Process hunt = _taskContext.getHostContext().getPrivBroker().runPriv(
                                                "machineGetHostname", "");
                ProcessWatcher watch = new ProcessWatcher(hunt);
                watch.addProcessListener(new ProcessListener() {
                    private StringBuffer _outputText = new StringBuffer("");
                    private StringBuffer _errorText = new StringBuffer("");

                    public void processOutputData(ProcessEvent pEvent) {
                        _outputText.append(new String(pEvent.getBytes()));
                    }

                    public void processErrorData(ProcessEvent pEvent) {
                        _errorText.append(new String(pEvent.getBytes()));
                    }

                    public void processExited(ProcessEvent pEvent) {
                        // If machineGetHostname fails, default to using
                        // the hostname the user used at login
                        if (0 == pEvent.getExitCode()) {
                            _taskData.setString("_LOCALHOST", _outputText.toString().trim());
                            listener.succeeded(rEvent);
                        } else {
                            Log.error(CLASS_NAME, "Error in executing machineGetHostname.  " +
                                            "Using nameused at log in as local hostname");
                            _taskData.setString("_LOCALHOST", _hc.getHostName());
                            listener.succeeded(rEvent);
                        }
                    }
                });

                watch.startWatching();
            }
        });
    }

    /**
     * In the super class, this updates the port page settings. In this class
     * it does nothing.
     */
    public void updatePortPage() {}

    /**
     * @inheritDoc
     */
    public void registerPages() {
        // Register the pages here
   final ResourceStack rs = _rs;

        // Main page.
        TaskPage page = new TaskPage(rs, "MainPage") {
            /**
             * Define MainPage, which is the first page displayed when the Task is shown.
             */
            public void createUI() {
                super.createUI();

                // Collect the hostname
                String localHost = _taskData.getString("_LOCALHOST");
                if (localHost.equals("")) {
                    // allow the hostname to be entered if there is no default value.
                    final FilteredTextField hostnameField = new FilteredTextField(
                        rs.getInt("MainPage.hostnameLength"));
                    hostnameField.addFocusListener(new HostnameFocusListener());
                    // Add it here
                    addTaskComponent(hostnameField, "MainPage.hostnameLabel");

                    _taskData.addTaskDataBinder("_HOSTNAME", new StringJTextComponentBinder(hostnameField));
                } else {
                    _taskData.setString("_HOSTNAME", localHost);
                    suggestMachine(); // Now the default machine name (if able)
                    addTaskComponent(new ValueLabel(localHost, rs),
                        "MainPage.hostnameLabelLocal");
                }

                // Second, collect the machine name
                FilteredTextField machineNameField = new FilteredTextField(rs.getInt("MainPage.machLength"));
                addTaskComponent(machineNameField, "MainPage.machLabel");
                machineNameField.addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            // Do nothing
                        }

                        public void focusLost(FocusEvent e) {

                            // keep on listening only if it is not a temp lost focus
                            if (e.isTemporary()) {
                                return;
                            }

                            String mName = _taskData.getString("_MACHINE").trim();
                            // without a machine name, use the plain labels
                            if (mName.equals("")) {
                                _sysCtrlOptionsStr =
                                    rs.getString("PortPage.pageLabel.label");
                                _localNodeSectionLabelStr =
                                    rs.getString("PortPage.localNodeSection.text");
                            } else {
                                Object[] args = {mName};
                                _sysCtrlOptionsStr = MessageFormat.format(
                                            rs.getString("PortPage.pageLabelWithNode.label"), args);
                                _localNodeSectionLabelStr =
                                        MessageFormat.format(rs.getString("PortPage.localNodeSectionWithNode.text"),
                                                             args);
                            }

                            // The _check refers to system controller options for the local node
                            // If the system controller widgets have already been created,
                            // then just go ahead and update them; otherwise they
                            // will be assigned the correct labels when they are created
                            if (_check != null) {
                                _check.setText(_sysCtrlOptionsStr);
                            }
                            if (_portPageReady) {
                                _localNodeSectionLabel.setText(_localNodeSectionLabelStr);
                            }
                        }
                    });
                _taskData.addTaskDataBinder("_MACHINE", new StringJTextComponentBinder(machineNameField));

                // Collect the OS for this host
                String[] namesArray  = rs.getStringArray("PortPage.OSName");
                String[] valuesArray = rs.getStringArray("PortPage.OSValue");
                Log.assertTrue(namesArray.length == valuesArray.length,
                               "PortPage.OSName and PortPage.OSValue do not match");

                // Without CXFS there is no OS choice.
                if (!_isCXFS) {
                    namesArray = null;
                    valuesArray = null;
                }
                if (namesArray != null) {
                    JComboBox osList = new JComboBox(namesArray);
                    addTaskComponent(osList, "PortPage.OSLabel");
                    for (int i = 0; i < namesArray.length; i++) {
                        _taskData.addTaskDataBinder("_OPERATING_SYSTEM",
                                         new StringJComboBoxBinder(osList, namesArray[i],
                                                                   valuesArray[i]));
                    }
                }

                // On a CXFS system, the user can either configure a server or client-only node.
                if (_isCXFS) {
                    // radio buttons to choose server or client
                    TaskPage functionPage = new InternalTaskPage(rs, "functionPanel");
                    Box lineBox = Box.createHorizontalBox();
                    functionPage.addTaskComponent(lineBox);
                    addTaskComponent(functionPage, "MainPage.nodeFunction");

                    _serverButton = new RRadioButton(rs.getString("MainPage.server"));
                    lineBox.add(_serverButton);
                    lineBox.add(Box.createHorizontalStrut(5));
                    RRadioButton clientButton = new RRadioButton(rs.getString("MainPage.clientOnly"));
                    lineBox.add(clientButton);

                    RButtonGroup nodeFunctionGroup = new RButtonGroup();
                    nodeFunctionGroup.add(_serverButton);
                    nodeFunctionGroup.add(clientButton);
                    _taskData.addTaskDataBinder("nodeFunction",
                                                new LongRButtonGroupBinder(nodeFunctionGroup));
                }

                // Now query for all other IP network interfaces you want to identify
                createNetworkEditor(this);

                // optionally collect the node id number
                _optionalNodeIdField = new IntegerTextField(rs.getInt("MainPage.nodeIdLength"));
                _taskData.addTaskDataBinder("_NODEID", new NodeIDBinder(_optionalNodeIdField));
                addOptionalTaskComponent(_optionalNodeIdField, "MainPage.nodeIdLabel");

                if (_isCXFS) {
                    _taskData.addTaskDataBinder("nodeFunction", new TaskDataBinder() {
                        /**
                         * when the node function changes from server to client, cell weight is set to 0
                         */
                        public void taskDataChanged(TaskDataEvent tdEvent) {
                            TaskData data = tdEvent.getTaskData();
                            long clientOnly = data.getLong(tdEvent.getName());
                            data.setBoolean("_NODE_IS_CISCLIENT", clientOnly == 1);
                            data.setLong("_CELL_WEIGHT", clientOnly == 0 ? 1 : 0);
                        }
                    });
                    // when the operating system changes, decide how to handle
                    // the node function questions.
                    _taskData.addTaskDataBinder("_OPERATING_SYSTEM", new TaskDataBinder() {
                        /**
                         * If the operating system is Linux, then the function of the node is server.
                         * Otherwise it is client only.
                         */
                        public void taskDataChanged(TaskDataEvent e) {
                            TaskData data = e.getTaskData();
                            String value = data.getString(e.getName());
                            if (value.equals("Linux32") || value.equals("Linux64")) {
                                data.setLong("nodeFunction", 0);  // only enable server functionality for Linux
                                _serverButton.setEnabled(true);
                            } else {
                                data.setLong("nodeFunction", 1);
                                _serverButton.setEnabled(false);
                            }
                        }
                    });
                }
                createPartitionIdField(this);

                // Add the reset or fail action field
                createResetOrFailActionField(this);
            }
        };
        // Main page's verifier.
        page.setVerifier(new TaskDataVerifier() {
            public void dataOK(Object target, ResultListener listener) {
                Vector taskDataNames = new Vector();
                taskDataNames.addElement("_MACHINE");
                taskDataNames.addElement("_HOSTNAME");
                if (_isCXFS) taskDataNames.addElement("_CELL_WEIGHT");
                taskDataNames.addElement("_IPADDR_");
                taskDataNames.addElement("_NUM_CTRLNETS");
                taskDataNames.addElement("_NODEID");
                if (_partitionIDExists) {
                    taskDataNames.addElement("_PARTITIONID");
                }

                String[] taskDataKeys = new String[taskDataNames.size()];
                taskDataNames.copyInto(taskDataKeys);

                // Now run the context verification on these names
                _taskContext.dataOK(taskDataKeys, target, listener);
            }
        });
        appendPage(page);

        // Port Page
        maybeAppendPage(new TaskPage(rs, "PortPage") {
            public void createUI() {
                super.createUI();
                createPortPage(this);
            }
        });
    }

    /**
     * @inheritDoc
     */
    public ResultViewPanel createResultViewPanel() {
        return null;
    }
}
