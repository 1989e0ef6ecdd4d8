package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.StringJLabelBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ProcessWatcher;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class AbstractDiagnosticsTask
 *
 * Used for constructing system diagnostic forms. Specific
 * diagnostics forms should extend this base task by implementing the
 * getVerifierList and addDiagParams methods.
 */

public abstract class AbstractDiagnosticsTask extends TaskWithDefaultCluster
    implements ClusterConstants {

    /**
     * TaskContext passed to the constructor.
     */
    protected TaskContext _taskContext;
    /**
     * TaskData for passing data from form to form.
     */
    protected TaskData _taskData;
    /**
     * The project resourceStack.
     */
    protected ResourceStack _rs;
    /**
     * HostContext of the task.
     */
    protected HostContext _hc;

    /**
     * Object for the machine category.
     */
    protected Category _machineCategory;

    private Process _diagProcess = null;
    private Font _outputFont;

    /**
     * Class name. Used for logging.
     */
    static String _class = ResourceStack.getClassName(AbstractDiagnosticsTask.class);

    final static String TD_DIAG_STATUS = "DIAG_STATUS";
    final static String TD_DIAG_OUTPUT = "DIAG_OUTPUT";
    final static String TD_DIAG_RUNNING = "DIAG_RUNNING";
    protected final static String TD_DIAG_TASK_CLI = "CLI";
    final static String TD_EDITOR_HOSTNAME = "Editor_HostName"; // hostname used in EditableList
    final static String RS_DIAG_STATUS_IDLE = "DiagStatus.idle";
    final static String RS_DIAG_STATUS_STARTING = "DiagStatus.starting";
    final static String RS_DIAG_STATUS_STOPPING = "DiagStatus.stopping";
    final static String RS_DIAG_STATUS_RUNNING = "DiagStatus.running";
    final static String RS_DIAG_STATUS_COMPLETED = "DiagStatus.completed";
    final static String RS_DIAG_STATUS_TERMINATED = "DiagStatus.terminated";
    final static String RS_DIAG_OUTPUT_FONT = "DiagnosticsForm.diagOutput.baseFont";
    protected final static String MACHINE_STR = "MachineStr"; // machine to run diags on
    protected final static String TD_DIAG_FORM_KEY = "DiagnosticsForm";
    protected final static String VERIFIER_SERVICES_STATUS =
        "VERIFIER_SERVICES_STATUS";

    //--------------------- begin abstract methods -----------------------

    /**
     * Returns the names of the verifiers that must pass before the
     * diagnostic is started.
     * Custom to each particular diagnostics.
     */
    public abstract String[] getVerifierList();

    /**
     * Adds the parameters passed to the diagnostic command.  The
     * TDkeys are custom to each diagnostic.
     * Custom to each particular diagnostics.
     * @param taskData receives the parameters of the diagnostic command
     */
    public abstract void addDiagParams(TaskData taskData);

    //------------------- end abstract methods ---------------------------

    /**
     * Creates a new <code>AbstractDiagnosticsTask</code> instance.
     * A <code>TaskContext</code> is required. The ResourceStack and
     * taskData are retrieved from the TaskContext.
     *
     * @param taskContext a <code>TaskContext</code> value
     */
    public AbstractDiagnosticsTask (TaskContext taskContext) {
        super(taskContext);

        _taskContext = taskContext;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();

        _hc = _taskContext.getHostContext();

        _taskData.setString(TD_DIAG_STATUS, _rs.getString(RS_DIAG_STATUS_IDLE));
        _taskData.setString(TD_DIAG_OUTPUT, "");
        _taskData.setBoolean (TD_DIAG_RUNNING, false);

        _taskContext.appendTaskDataVerifier("TaskContext.allDataVerifier",
                                            new TaskDataVerifier() {
             public void dataOK(Object source, ResultListener listener) {
                 listener.succeeded(new ResultEvent(this));
             }
        });

        _machineCategory = _hc.getCategory("com.dravotec.clmgr.category.MachineCategory");

        _outputFont = Font.decode (_rs.getString(RS_DIAG_OUTPUT_FONT));

    }// AbstractDiagnosticsTask( TaskContext ) ------------------------------

    /**
     * for diagnostics that need to have some text output at start up
     */
    protected String getDiagStartMessage() { return null; }

    /**
     * Called when the start button is pushed. Runs the verifiers and,
     * if they pass, starts the diagnostic process.
     */
    public void startDiags() {
        Log.debug (_class, "startDiags, taskData: " + _taskData.toString());
        _taskContext.busy();
        _taskContext.dataOK(getVerifierList(), null,
                            new ResultListener() {
            public void succeeded(ResultEvent event) {
                TaskData diagParams = new TaskData();

                addDiagParams(diagParams);

                Log.debug (_class, "About to run " + _taskData.getString (TD_DIAG_TASK_CLI) +
                           " with params: " + diagParams.toString());

                // set the status string
                _taskData.setString(TD_DIAG_STATUS, _rs.getString(RS_DIAG_STATUS_RUNNING));
                // send starting message to diag output window
                String startMsg = getDiagStartMessage();
                if (startMsg != null && !startMsg.equals ("")) {
                    String curText = _taskData.getString (TD_DIAG_OUTPUT);
                    _taskData.setString (TD_DIAG_OUTPUT, curText +
                                (curText.equals ("") ? "" : "\n\n") +
                                startMsg);
                }
                _diagProcess =
                    _hc.getPrivBroker().runPriv(_taskData.getString(TD_DIAG_TASK_CLI),
                        diagParams);
                ProcessWatcher diagWatcher = new ProcessWatcher(_diagProcess);
                diagWatcher.addProcessListener(new ProcessListener () {
                    public void processOutputData(ProcessEvent evt) {
                        _taskData.setString (TD_DIAG_OUTPUT,
                                             _taskData.getString (TD_DIAG_OUTPUT) +
                                             new String(evt.getBytes()));
                    }
                    public void processErrorData(ProcessEvent evt) {
                        _taskData.setString (TD_DIAG_OUTPUT,
                                             _taskData.getString (TD_DIAG_OUTPUT) +
                                             new String(evt.getBytes()));
                    }
                    public void processExited(ProcessEvent evt) {
                        // clear the diagProcess cell, disable stop and enable start buttons
                        _taskData.setBoolean (TD_DIAG_RUNNING, false);
                        _diagProcess = null;
                    }
                });
                _taskData.setBoolean (TD_DIAG_RUNNING, true);
                diagWatcher.startWatching();
                _taskContext.notBusy();
            }
            public void failed(ResultEvent event) {
                _taskContext.notBusy();

                Log.assertTrue ((event.getReason() != null),
                    "no reason given for failure!");

                _taskContext.postError (event.getReason() );

            }//failed( ResultEvent )    ---------------------------------------------
        });//ResultListener
    }//startDiags
    /**
     * Stops the diagnostic, if one is running (checks status
     * of DIAG_RUNNING field in taskData).
     * Called when the stop button is pushed, or from ok().
     */
    public void stopDiags() {

	boolean diagRunning = _taskData.getBoolean (TD_DIAG_RUNNING);
	if (!diagRunning) return;
        // DIAG_RUNNING is set false in the process listener

        _taskData.setString(TD_DIAG_STATUS, _rs.getString(RS_DIAG_STATUS_STOPPING));
        _diagProcess.destroy();

    } // stopDiags

    /**
     * Add a verifier that tests whether cluster services are active or not.
     */
    protected void appendHAStatusVerifier () {
        _taskContext.appendTaskDataVerifier(VERIFIER_SERVICES_STATUS,
                                            new TaskDataVerifier() {
            public void dataOK(Object source, ResultListener listener) {
                verifyServicesStatus (listener);
            }
        });
    } // appendHAStatusVerifier

    /**
     * When a grouping of pages are 'OK-ed', for example when OK is pressed, this
     * method is called.  In this case the method stops any currently running
     * diagnostics.
     */
    public void ok() {
	Log.debug (_class, "ok, taskData: " + _taskData.toString());
        stopDiags();
        Log.warning (_class, "ok() succeeds unconditionally!");
        taskSucceeded( null );
    } // ok

    /**
     * Creates the ResultViewPanel that pops up after you hit OK.
     * Override whenever there is the need to go to the next form once the
     * forms have been 'OK-ed'.
     *
     * @return null
     */
    public ResultViewPanel createResultViewPanel() { return null; }

    /**
     * Verifies that neither HA nor CX services are active in the cluster
     * @param listener helps report the results of the verification
     */
    protected void verifyServicesStatus (final ResultListener listener) {
        CommonVerifier.verifyCluster (_taskContext, new ResultListener() {
            public void succeeded(ResultEvent event) {
                Item cluster = (Item) event.getResult();
                if (CommonVerifier.verifyHAServicesActive (cluster) ||
                    CommonVerifier.verifyCXServicesActive (cluster)) {
                    event.setReason(MessageFormat.format(
                                        _rs.getString ("Error.servicesActive"),
                                        cluster.getString("_CLUSTER")));
                    listener.failed (event);
                }
                else
                    listener.succeeded (event);
            }

            public void failed(ResultEvent event){ listener.failed(event); }
        });
    } // verifyServicesStatus

    /**
     * Adds the start button, stop button and status text, and output area.
     * Place at the top of the task page
     */
    protected void createStatusUIElements (TaskPage page) {
    // ----- start, stop and clear buttons, and status text -----

        JPanel buttons = new JPanel();

        JButton btn = new JButton (_rs.getString("DiagnosticsForm.startButton.label"));
        btn.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent event){
                try {
                    ((AbstractDiagnosticsTask) _taskContext.getTask()).startDiags();
                }
                catch (NullPointerException ne) {
                    Log.error (_class, "Start button hit, but task is null!");
                }
                catch (ClassCastException ce) {
                    Log.error (_class, "AbstractDiagnosticsForm has a task other than AbstractDiagnosticsTask!");
                }
            }
        });
        buttons.add (btn);

        btn = new JButton (_rs.getString("DiagnosticsForm.stopButton.label"));
        btn.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent event){
                try {
                    ((AbstractDiagnosticsTask) _taskContext.getTask()).stopDiags();
                }
                catch (NullPointerException ne) {
                    Log.error (_class, "Stop button hit, but task is null!");
                }
                catch (ClassCastException ce) {
                    Log.error (_class, "AbstractDiagnosticsForm has a task other than AbstractDiagnosticsTask!");
                }
            }
        });
        buttons.add (btn);

        btn = new JButton (_rs.getString("DiagnosticsForm.clearButton.label"));
        btn.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent event){
                _taskData.setString (TD_DIAG_OUTPUT, "");
            }
        });
        buttons.add (btn);

        page.addTaskComponent(buttons, "diagButtons");

        JLabel statusLabel = new JLabel();
        page.addTaskComponent (statusLabel, "DiagnosticsForm.statusLabel");
        _taskData.addTaskDataBinder(TD_DIAG_STATUS,
                                    new StringJLabelBinder(statusLabel));

   // ----- binder to enable the correct buttons based on running status

        final JButton startBtn = (JButton) buttons.getComponent (0);
        final JButton stopBtn = (JButton) buttons.getComponent (1);
        _taskData.addTaskDataBinder(TD_DIAG_RUNNING,
                    new DiagRunningBinder (this, _taskData, startBtn, stopBtn));

    // ----- large text area for displaying diagnostic output -----
        JTextArea textArea =
            new JTextArea (_rs.getInt("DiagnosticsForm.diagOutput.rows"),
                           _rs.getInt("DiagnosticsForm.diagOutput.cols"));

        // user can't edit output area
        textArea.setEditable (false);
        textArea.setFont (_outputFont);
        JScrollPane sp = new JScrollPane (textArea);
        page.addTaskComponent(sp, "DiagnosticsForm.diagOutput", null);
        _taskData.addTaskDataBinder(TD_DIAG_OUTPUT,
                    new StringJTextComponentBinder(textArea));

    } // createStatusUIElements

    /**
     * Create the UI elements to support the list of machines to apply
     * diagnostics to.  Place near the bottom of the task page.
     * @param page the task page on which to place the elements
     * @param resourcePrefix not used; the "MachineList" resource entries
     *                          are always used
     */
    protected void createMachineList (TaskPage page, final String resourcePrefix) {

        final EditableList list = new EditableList("MachineList", _rs, _taskData);

        MachineEditVerifier veri = new MachineEditVerifier (this);

        // Prepare logic for the finder; machines already in the list
        // are reported by the tester

        ItemFinder finder = new ItemFinder (_hc, new ItemTester() {
               public ItemTestResult testItem (Item current) {
                   Attribute attr = current.getAttr ("_MACHINE");
                   if (attr == null) {
                       return ItemTestResult.TEST_PASSED;
                   }
                   String machname = attr.stringValue();
                   long numMach = _taskData.getLong ("_NUM_MACHINES");
                   for (long i=0; i<numMach; i++) {
                       attr = _taskData.getAttr(MACHINE_STR + i);
                       if (attr != null && machname.equals (attr.stringValue()))
                           return new ItemTestResult (current);
                   }
                   return ItemTestResult.TEST_PASSED;
               }});
        finder.setCategory (_machineCategory);

        _taskData.addTaskDataBinder ("_MACHINE_",
                                       new SelectorItemFinderBinder (finder));
        _taskData.addTaskDataBinder (MACHINE_STR, // No prefix
                                       new TextItemFinderBinder (finder));
        page.addTaskComponent (finder, "MachineList.machLabel");



    // Prepare logic for the number of machines given
     _taskData.addTaskDataBinder ("_NUM_MACHINES",
               new NumMachinesBinder (this, finder));

        JPanel editPanel = new MachineFinderPanel (this,
                                                   list.getEditorLayout(),
                                                   finder);
        editPanel.add(new JLabel(_rs.getString ("MachineList.machLabel.label")));
        editPanel.add(finder);
        list.setEditor (editPanel, veri);

        page.addTaskComponent(list, "MachineList.machListLabel");

    } // createMachineList

} // class AbstractDiagnosticsTask
