package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class ModifyClusterTaskClosure6
    extends TaskPage
{
    final ModifyClusterTask task;

    ModifyClusterTaskClosure6(final ModifyClusterTask task, final ResourceStack stack, final String name)
    {
        super(stack, name);
        this.task = task;
    }

    public void createUI()
    {
        super.createUI();

        //
        // Fields for cluster name and id at top of UI
        //
        final String _class = task._class;
        Log.trace(_class + ".createUI", "Running");

        final RichTextArea richText;
        final ResourceStack rs = task._taskContext.getResourceStack();

        richText = new RichTextArea("introText", rs, task._hc, task.getTaskLaunchRequestListener(),
                task.getItemViewLaunchRequestListener());

        if (task._isCXFS)
        {
            richText.setText(rs.getString("Form.cxIntroText"));
        }
        else
        {
            richText.setText(rs.getString("Form.fsIntroText"));
        }

        setIntroText(richText);

        final ItemFinder clusterFinder = new ItemFinder(task._hc, new ThisProductTester());

        clusterFinder.setCategory(task._clusterCategory);

        addTaskComponent(clusterFinder, "ModifyCluster.clusterNameLabel");

        task._taskData.addTaskDataBinder("_CLUSTER", new TextItemFinderBinder(clusterFinder));

        task._clusterIdField = new ValueLabel("", rs);

        if (task._isCXFS)
        {
            addTaskComponent(task._clusterIdField, "ModifyCluster.clusterIdLabel");

            task._taskData.addTaskDataBinder("_CLUSTER_ID", new ClusterIdBinder(this, _class));
        }

        final String[] clusterModeNames = rs.getStringArray("ModifyCluster.clusterModeName");
        final String[] clusterModeValues = rs.getStringArray("ModifyCluster.clusterModeValue");

        // Cluster Mode selection UI
        final JComboBox clusterMode = new JComboBox(clusterModeNames);

        addTaskComponent(clusterMode, "ModifyCluster.clusterModeLabel");

        // Bind each combo box entry to its corresponding mode value from the
        // resource bundle
        for (int i = 0; i < clusterModeNames.length; ++i)
        {
            task._taskData.addTaskDataBinder(task._isCXFS ? "_CLUSTER_CX_MODE" : "_CLUSTER_HA_MODE",
                    new StringJComboBoxBinder(clusterMode, clusterModeNames[i], clusterModeValues[i]));
        }

        //
        //ADMIN OPTION RADIO BUTTONS
        //

        // The panel that will contain the buttons
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEtchedBorder());

        // The TaskPage lays out the radio buttons inside the panel
        final TaskPage buttonTaskPage = new TaskPage(rs, "Panel");

        final int horizPad = rs.getPixels("ModifyCluster.optionsBorderWidth");
        final int vertPad = rs.getPixels("ModifyCluster.optionsBorderHeight");

        buttonTaskPage.setBorder(BorderFactory.createEmptyBorder(vertPad, horizPad, vertPad, horizPad));

        buttonPanel.add(buttonTaskPage);

        addTaskComponent(buttonPanel, "ModifyCluster.buttonGroupLabel");

        // E-MAIL ADMIN DETAILS OPTION RADIO BUTTON
        final RRadioButton mailRB = new RRadioButton(rs.getString("ModifyCluster.mailLabel"));

        buttonTaskPage.addTaskComponent(mailRB);

        // Command to execute
        final RRadioButton otherRB = new RRadioButton(rs.getString("ModifyCluster.othersLabel"));

        buttonTaskPage.addTaskComponent(otherRB);

        final RRadioButton noneRB = new RRadioButton(rs.getString("ModifyCluster.noneLabel"));

        buttonTaskPage.addTaskComponent(noneRB);

        // Group the radio buttons so that only one can be selected
        final RButtonGroup optionsRadioGroup = new RButtonGroup();

        optionsRadioGroup.add(mailRB);
        optionsRadioGroup.add(otherRB);
        optionsRadioGroup.add(noneRB);

        task._taskData.addTaskDataBinder("_admin_option", new LongRButtonGroupBinder(optionsRadioGroup));

        //
        // Message for ADMIN NOTIFY DETAILS
        //
        // initially hidden
        final RichTextArea mailText = new RichTextArea("mailText", rs, task._hc, task.getTaskLaunchRequestListener(),
                task.getItemViewLaunchRequestListener());

        mailText.setMargins(new Insets(0, 0, 0, 0));
        mailText.setText(rs.getString("ModifyCluster.mailText"));
        addTaskComponent(mailText);
        mailText.setVisible(false);

        //
        // MAIL admin cmd
        //
        final RTextField adminNotifyMail = new RTextField(
                rs.getInt("ModifyCluster.adminNotifyMailLength"));

        addTaskComponent(adminNotifyMail, "ModifyCluster.adminNotifyMailLabel");

        task._taskData.addTaskDataBinder("_CLUSTER_NOTIFY_CMD", new StringJTextComponentBinder(adminNotifyMail));

        // initially hidden, contains actual command to run
        adminNotifyMail.setVisible(false);

        //
        // admin email address
        //
        task._adminNotifyAddr = new RTextField(
                rs.getInt("ModifyCluster.adminNotifyAddrLength"));

        addTaskComponent(task._adminNotifyAddr, "ModifyCluster.adminNotifyAddrLabel");

        task._taskData.addTaskDataBinder("_CLUSTER_NOTIFY_ADDR", new StringJTextComponentBinder(task._adminNotifyAddr));

        // initially hidden, contains the address to notify
        task._adminNotifyAddr.setVisible(false);

        //
        // Message for ADMIN Notify Cmd
        //
        // initially hidden
        final RichTextArea otherText = new RichTextArea("otherText", rs, task._hc,
                task.getTaskLaunchRequestListener(), task.getItemViewLaunchRequestListener());

        otherText.setMargins(new Insets(0, 0, 0, 0));
        otherText.setText(rs.getString("ModifyCluster.otherText"));
        addTaskComponent(otherText);
        otherText.setVisible(false);

        //
        // Notify action command
        //
        task._adminNotifyCmd = new RTextField(
                rs.getInt("ModifyCluster.adminNotifyCmdLength"));

        addTaskComponent(task._adminNotifyCmd, "ModifyCluster.adminNotifyCmdLabel");

        task._taskData.addTaskDataBinder("_CLUSTER_NOTIFY_CMD", new StringJTextComponentBinder(task._adminNotifyCmd));

        // initially hidden, contains actual command to run
        task._adminNotifyCmd.setVisible(false);

        //
        // GET ON WITH THE BINDING
        //

        /*
          This input determines which options to present to the user,
          based on which radio button they select
        */
        task._taskData.addTaskDataBinder("_admin_option",
                new AdminOptionBinder(this, _class, otherText, mailText, adminNotifyMail));

        //
        // BINDER TO LISTEN FOR CLUSTER TaskData CHANGES
        //
        task._taskData.addTaskDataBinder("_CLUSTER", new ClusterBinder(this, _class));
    } // end createUI
} // end ModifyClusterTaskClosure6
