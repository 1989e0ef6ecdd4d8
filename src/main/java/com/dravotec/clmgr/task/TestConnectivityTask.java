/*
 * Defines a diagnostics task that tests cluster connectivity over either network or serial links,
 * chosen through a radio group on its single form page. The constructor seeds task data with empty
 * machine entries and the network category. The form page binds the radio group to that category
 * entry. addDiagParams turns the category, the cluster attribute and each listed machine into
 * backend task data keys, and getDiagStartMessage builds a start line naming the chosen category
 * and the current time.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Master definition for all Cluster Connectivity Tests.
 */
public class TestConnectivityTask extends AbstractDiagnosticsTask implements ClusterConstants
{
    /******************************************************************************************************************
     *
     * Data Fields
     *
     */

    private static final String  _verifierList[] = { TestConnectivityTask.VERIFIER_SERVICES_STATUS };

    /**
     * Used as the trace log tag inside createUI.
     */
    String   _class = ResourceStack.getClassName(TestConnectivityTask.class);

    /**
     * Task data fields for diagnostics
     */
    static final String          TD_DIAG_CATEGORY = "DIAG_CATEGORY";

    /**
     * The various categories of interest here
     */
    static final int             DIAG_CATEGORY_NETWORK = 0;

    /**
     * Categories are stored as longs under TD_DIAG_CATEGORY; addDiagParams and getDiagStartMessage
     * treat any value other than DIAG_CATEGORY_NETWORK as serial.
     */
    static final int             DIAG_CATEGORY_SERIAL = 1;

    /**
     * Resource keys for the test type GUI items
     */
    static final String          RS_DIAG_CATEGORY_FINDER = "TestConnectivityTask.testType";

    static final String          RS_TEST_NETWORK_VALUE = "TestConnectivityTask.testNetworkValue";

    static final String          RS_TEST_SERIAL_VALUE = "TestConnectivityTask.testSerialValue";

    /**
     * Pixel resource keys for the empty border around the radio buttons: the width pads left and
     * right, the height pads top and bottom.
     */
    static final String          RS_RADIO_BORDER_WIDTH = "TestConnectivityTask.diagCatBorderWidth";

    static final String          RS_RADIO_BORDER_HEIGHT = "TestConnectivityTask.diagCatBorderHeight";

    /**
     * Available verifiers for prereq checking
     */
    static final String          VERIFIER_SERVICES_STATUS = "VERIFIER_SERVICES_STATUS";

    static final String          VERIFIER_MISC = "VERIFIER_MISC";

    /******************************************************************************************************************
     *
     * Methods
     *
     */

    /**
     * Main constructor, sets up the initial task data
     *
     * @param tc the task context
     */
    public TestConnectivityTask(TaskContext tc)
    {
        super(tc);
        _taskData.setString("CLI", "ClusterDiags");
        _taskData.setString("MachineStr", "");
        _taskData.setString("Editor_HostName", "");
        _taskData.setString("_MACHINE_", "");
        // The count starts at zero, so addDiagParams adds no machine entries unless something
        // later raises it.
        _taskData.setLong("_NUM_MACHINES", 0);

        // Network is the default test category.
        _taskData.setLong(TD_DIAG_CATEGORY, DIAG_CATEGORY_NETWORK);

        appendHAStatusVerifier();

    } /* constructor */

    /**
     * Add the pages
     */
    public void registerPages()
    {
        /*
         * Call our local method for setting the title
         */
        String titleString = MessageFormat.format(_rs.getString(
                "ClmgrTask.taskTitleFormatWithClusterName"),
                getShortTaskName(),
                _taskContext.getServerName(),
                _taskData.getString("_CLUSTER"));

        // The title reads _CLUSTER from task data, so it shows whatever cluster name is stored at
        // the time pages are registered.
        _taskContext.setTitleString(titleString);

        appendPage(new TaskPage(_rs, "Form")
        {
            public void createUI()
            {
                super.createUI();

                ResourceStack rs = TestConnectivityTask.this._rs;

                Log.trace(_class, "createUI()");

                /*
                 * This panel will hold everything
                 */
                JPanel outerPanel = new JPanel();
                outerPanel.setBorder(BorderFactory.createEtchedBorder());

                /*
                 * Inner page for the radio buttons, with an empty border
                 */
                int pad;
                // The radio buttons sit on their own inner page so that the empty border pads only
                // them, inside the etched outer panel.
                TaskPage radioPage = new TaskPage(rs, "Panel");
                pad = rs.getPixels(RS_RADIO_BORDER_WIDTH);
                int padY = rs.getPixels(RS_RADIO_BORDER_HEIGHT);
                radioPage.setBorder(BorderFactory.createEmptyBorder(padY,pad,padY,pad));
                outerPanel.add(radioPage);

                /*
                 * Add the panel under the test type resource key
                 */
                addTaskComponent(outerPanel, RS_DIAG_CATEGORY_FINDER);

                /*
                 * Both network and serial group of radio buttons
                 */

                // Network Radio button
                RRadioButton network = new RRadioButton(rs
                        .getString(RS_TEST_NETWORK_VALUE));
                radioPage.addTaskComponent(network);

                // Serial Radio button
                RRadioButton serial = new RRadioButton(rs
                        .getString(RS_TEST_SERIAL_VALUE));
                radioPage.addTaskComponent(serial);

                // Buttons join the group in the same order as the category constants: network (0),
                // then serial (1).
                RButtonGroup radioGroup = new RButtonGroup();
                radioGroup.add(network);
                radioGroup.add(serial);

                // Ties the group selection to the TD_DIAG_CATEGORY long, the value that
                // addDiagParams and getDiagStartMessage later read.
                TestConnectivityTask.this._taskData.addTaskDataBinder(TD_DIAG_CATEGORY,
                        new LongRButtonGroupBinder(radioGroup));

                // Add a machine list input
                createMachineList(this, "TestConnectivityTask");

                createStatusUIElements(this);

            } /* eo:createUI */

        });

    } /* eo:AddPages */

    /**
     * Checks the status of the cluster services before privileges are
     * checked.
     */
    protected void verifyPrereqsBeforeCheckPrivs(ResultListener resultListener)
    {
        verifyServicesStatus(resultListener);
    }

    /**
     * Provide any information required by the backend to mount the final CLI
     * call
     */
    public void addDiagParams(TaskData backendData)
    {
        // The cluster attribute is passed to the backend under its own key.
        backendData.setAttr(_taskData.getAttr("_CLUSTER"));

        // Exactly one flag key is set. For example, a category of 0 gives _CONNECTIVITY=true, and
        // a category of 1 gives _SERIAL=true.
        if ((int)_taskData.getLong(TD_DIAG_CATEGORY) == DIAG_CATEGORY_NETWORK)
            backendData.setString("_CONNECTIVITY","true");
        else
            backendData.setString("_SERIAL","true");

        int count = (int)_taskData.getLong("_NUM_MACHINES");

        // With a count of zero or less, neither _NUM_MACHINES nor any machine key reaches the
        // backend.
        if (count > 0)
        {
            backendData.setLong("_NUM_MACHINES", count);

            for (int i = 0; i < count; i++)
            {
                // Source and target keys differ. With a count of 2, backend keys _MACHINE_0 and
                // _MACHINE_1 take the values of MachineStr0 and MachineStr1. The plain MachineStr
                // set in the constructor is never read here.
                String key = "_MACHINE_" + i;
                String value = _taskData.getString("MachineStr" + i);
                backendData.setString(key, value);
            }
        }
    }

    /**
     * Returns the shared static array, which holds only VERIFIER_SERVICES_STATUS.
     */
    public String[] getVerifierList()
    {
        return _verifierList;
    }

    @Override
    protected String getDiagStartMessage()
    {
        String type;

        if ((int)_taskData.getLong(TD_DIAG_CATEGORY) == DIAG_CATEGORY_NETWORK)
            type = _rs.getString("TestConnectivityTask.startMessageNetwork");
        else
            type = _rs.getString("TestConnectivityTask.startMessageSerial");

        // The category text fills argument 0 of the format, and the time of this call fills
        // argument 1.
        String message = MessageFormat.format(_rs.getString("TestConnectivityTask.startMessage"),
                        type,
                        new Date(System.currentTimeMillis()));

        return message;
    }
}
