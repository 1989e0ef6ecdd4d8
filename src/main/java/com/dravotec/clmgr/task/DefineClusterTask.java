package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.SelectorItemTester;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A task to define an FS or CXFS cluster.
 *
 * <p>Task data:</p>
 *
 * <table>
 *  <tr>
 * 	<th>Variable</th>
 * 	<th>Type</th>
 * 	<th>Description</th></tr>
 *
 * <tr>
 * 	<td>_CLUSTER</td>
 * 	<td>string</td>
 * 	<td>The name of the cluster to be created.  It must not be
 * 	    empty, must be 255 characters or less and must not name
 * 	    an existing cluster.</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_ID</td>
 * 	<td>long</td>
 * 	<td>The unique cluster identifier.  In CXFS, this is
 * 	    something between 1 and 128.</td></tr>
 *
 *  <tr>
 * 	<td>_CLUSTER_IS_CELLULAR</td>
 * 	<td>boolean</td>
 * 	<td>True for CXFS; then the cellular attributes are
 * 	    passed on.</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_IS_FAILSAFE</td>
 * 	<td>boolean</td>
 * 	<td>True when not CXFS.</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_NUM_FILESYSTEMS</td>
 * 	<td>long</td>
 * 	<td>The number of filesystems in the cluster.  This is
 * 	    always zero and is not configurable through the
 * 	    GUI.</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_HA_MODE</td>
 * 	<td>string</td>
 * 	<td>The cluster mode, 'normal' by default.  For CXFS it is
 * 	    passed on as _CLUSTER_CX_MODE.</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_NOTIFY_CMD</td>
 * 	<td>string</td>
 * 	<td>This is a default but configurable in the GUI.  It
 * 	    defaults to the string in the property
 * 	    DefineCluster.adminNotifyCmd</td></tr>
 *
 * <tr>
 * 	<td>_CLUSTER_NOTIFY_ADDR</td>
 * 	<td>string</td>
 * 	<td>The email address to which notifications go</td></tr>
 *
 * <tr>
 * 	<td>_CREATE</td>
 * 	<td>string</td>
 * 	<td>Set to true, which means to create the cluster.</td>
 * </tr>
 *
 * <tr>
 * 	<td>_MACHINE</td>
 * 	<td>string</td>
 * 	<td>Cluster machine; initialized to an empty string.</td></tr>
 *
 * </table>
 */

public class DefineClusterTask 
    extends Task
    implements ClusterConstants
{

    static final long SELECTED_MAIL    = 0;
    static final long SELECTED_OTHERS  = 1;
    static final long SELECTED_NONE    = 2;
    
    static final String ADMIN_OPTION = "_admin_option";
    static final String USER_COMMAND = "_user_command";

    String             _class = "DefineClusterTask";
    TaskContext        _taskContext;
    TaskData           _taskData;
    ResourceStack      _rs;
    HostContext        _hc;
    Category           _clusterCategory;
    boolean            _isCXFS;

    /**
     * Set up the task.  Add the machine and cluster to the task
     * data.
     *
     * @param context the task context for this task.
     */

    public DefineClusterTask(TaskContext context)
    {
	super(context);
        
        _taskContext   = context;
        _rs            = _taskContext.getResourceStack();
        _taskData      = _taskContext.getTaskData();
        _hc            = _taskContext.getHostContext();
        _isCXFS        = CommonVerifier.isCXFS(_taskContext);
        _clusterCategory = _hc.getCategory("com.dravotec.clmgr.category.ClusterCategory"); 

        _taskData.setString("_MACHINE","");

        _taskData.setString("_CLUSTER","");
        _taskContext.appendTaskDataVerifier("_CLUSTER", new TaskDataVerifier()
        {    
            @Override
            public void dataOK(Object value, ResultListener listener)
            {
                verifyCluster(listener);
            }
        });

        _taskData.setLong("_CLUSTER_ID",-1L);
        if (_isCXFS) {
            _taskContext.appendTaskDataVerifier("_CLUSTER_ID", new TaskDataVerifier()
            {    
                @Override
                public void dataOK(Object value, ResultListener listener)
                {
                    verifyClusterId(listener);
                }
            });
        }

        _taskData.setBoolean("_CLUSTER_IS_CELLULAR",false);
        _taskData.setBoolean("_CLUSTER_IS_FAILSAFE",false);
        if (_isCXFS)
            _taskData.setBoolean("_CLUSTER_IS_CELLULAR",true);
        else
            _taskData.setBoolean("_CLUSTER_IS_FAILSAFE",true);
        _taskData.setLong("_CLUSTER_NUM_FILESYSTEMS",0L);
        
        _taskData.setLong(ADMIN_OPTION, SELECTED_NONE);
        _taskData.setString(USER_COMMAND, "");
        _taskData.setString("_CLUSTER_HA_MODE","normal");
        _taskData.setString("_CLUSTER_NOTIFY_CMD",
                            _rs.getString("DefineCluster.adminNotifyCmd"));
        _taskData.setString("_CLUSTER_NOTIFY_ADDR","");
        _taskContext.appendTaskDataVerifier("_CLUSTER_NOTIFY_ADDR", new TaskDataVerifier()
        {    
            @Override
            public void dataOK(Object value, ResultListener listener)
            {
                verifyCommands(listener);
            }
        });
        _taskData.setString("_CREATE","true");
    }

    /**
     * Register the page used to select the required data, a cluster name.
     */

    public void registerPages() 
    {
        appendPage(new TaskPage(_rs,"Form")
        {

            /**
             * Create the single page which includes a
             * filtered text field for the name and one
             * for the cluster id (if CXFS), the cluster mode and
             * a group of radio buttons for the notification option.
             * The notification fields are only visible depending
             * on the radio button which is selected.
             */

            @Override
            public void createUI()
            {
                super.createUI();

                Log.trace(_class + ".createUI", "Running");

                ResourceStack rs = _taskContext.getResourceStack();

                RichTextArea introText = new RichTextArea("introText",rs,_hc,
                        DefineClusterTask.this.getTaskLaunchRequestListener(),
                        DefineClusterTask.this.getItemViewLaunchRequestListener());
                if(_isCXFS) 
                    introText.setText(rs.getString("Form.cxIntroText"));
                else
                    introText.setText(rs.getString("Form.fsIntroText"));
                setIntroText(introText);

                FilteredTextField clusterNameField = new FilteredTextField(rs.getInt("DefineCluster.clusterNameLength"), (char) 0);
                addTaskComponent(clusterNameField,"DefineCluster.clusterNameLabel");
                _taskData.addTaskDataBinder("_CLUSTER", new StringJTextComponentBinder(clusterNameField));

                if (_isCXFS) {
                    IntegerTextField clusterIdField = new IntegerTextField(rs.getInt("DefineCluster.clusterIdLength"));
                    _taskData.addTaskDataBinder("_CLUSTER_ID", new NodeIDBinder(clusterIdField));
                    addTaskComponent(clusterIdField,"DefineCluster.clusterIdLabel");
                    clusterIdField.setText("");
                }

                String[] modeNames;
                String[] modeValues;
                modeNames  = rs.getStringArray("DefineCluster.clusterModeName");
                modeValues = rs.getStringArray("DefineCluster.clusterModeValue");
                JComboBox modeBox = new JComboBox(modeNames);
                addTaskComponent(modeBox,"DefineCluster.clusterModeLabel");
                for (int i = 0; i < 2; ++i)
                    _taskData.addTaskDataBinder("_CLUSTER_HA_MODE",
                                                new StringJComboBoxBinder(modeBox,
                                                        modeNames[i],modeValues[i]));
                JPanel buttonPanel = new JPanel();
                buttonPanel.setBorder(BorderFactory.createEtchedBorder());
                TaskPage buttonTaskPage = new TaskPage(rs,"Panel");
                int horizPad = rs.getPixels("DefineCluster.optionsBorderWidth");
                int vertPad = rs.getPixels("DefineCluster.optionsBorderHeight");
                buttonTaskPage.setBorder(BorderFactory.createEmptyBorder(vertPad,horizPad,vertPad,horizPad));
                buttonPanel.add(buttonTaskPage);
                addTaskComponent(buttonPanel, "DefineCluster.buttonGroupLabel");

                RRadioButton mailButton        = new RRadioButton(rs.getString("DefineCluster.mailLabel"));
                buttonTaskPage.addTaskComponent(mailButton);
                RRadioButton otherButton       = new RRadioButton(rs.getString("DefineCluster.othersLabel"));
                buttonTaskPage.addTaskComponent(otherButton);
                RRadioButton noneButton       = new RRadioButton(rs.getString("DefineCluster.noneLabel"));
                buttonTaskPage.addTaskComponent(noneButton);
                RButtonGroup adminOptions     = new RButtonGroup();
                adminOptions.add(mailButton);
                adminOptions.add(otherButton);
                adminOptions.add(noneButton);
                _taskData.addTaskDataBinder(ADMIN_OPTION, new LongRButtonGroupBinder(adminOptions));

                // Create the fields to be set when mail notifications are
                // requested.

                RichTextArea mailText = new RichTextArea("mailText",rs,_hc,
                        DefineClusterTask.this.getTaskLaunchRequestListener(),
                        DefineClusterTask.this.getItemViewLaunchRequestListener());

                mailText.setMargins(new Insets(0,0,0,0));
                mailText.setText(rs.getString("DefineCluster.mailText"));
                addTaskComponent(mailText);

                mailText.setVisible(false);
                RTextField mailCmd = new RTextField(rs.getInt("DefineCluster.adminNotifyMailLength"));
                addTaskComponent(mailCmd,"DefineCluster.adminNotifyMailLabel");
                _taskData.addTaskDataBinder("_CLUSTER_NOTIFY_CMD", new StringJTextComponentBinder(mailCmd));
                mailCmd.setVisible(false);
                
                RTextField emailTo = new RTextField(rs.getInt("DefineCluster.adminNotifyAddrLength"));
                addTaskComponent(emailTo,"DefineCluster.adminNotifyAddrLabel");
                _taskData.addTaskDataBinder("_CLUSTER_NOTIFY_ADDR", new StringJTextComponentBinder(emailTo));
                emailTo.setVisible(false);

                // Create the fields to be set when user notifications are
                // requested.

                RichTextArea otherText = new RichTextArea("otherText",rs,_hc,
                        DefineClusterTask.this.getTaskLaunchRequestListener(),
                        DefineClusterTask.this.getItemViewLaunchRequestListener());

                otherText.setMargins(new Insets(0,0,0,0));
                otherText.setText(rs.getString("DefineCluster.otherText"));
                addTaskComponent(otherText);
                otherText.setVisible(false);                

                RTextField userCmd = new RTextField(rs.getInt("DefineCluster.adminNotifyCmdLength"));
                addTaskComponent(userCmd,"DefineCluster.adminNotifyCmdLabel");
                _taskData.addTaskDataBinder(USER_COMMAND, new StringJTextComponentBinder(userCmd));
                userCmd.setVisible(false);
                
                // Show only the fields that belong to the selected
                // notification option and hide the ones of the
                // previously selected option.
                
                _taskData.addTaskDataBinder("_admin_option", new TaskDataBinder() {

                    long currentOption = SELECTED_NONE;

                    public void taskDataChanged(TaskDataEvent event) {
                        long adminOption = event.getTaskData().getLong(ADMIN_OPTION);
                        Log.trace(_class + ".taskDataChanged",String.valueOf(adminOption));

                        if(adminOption == SELECTED_MAIL && currentOption != SELECTED_MAIL) {
                            if(currentOption == SELECTED_OTHERS) {
                                otherText.setVisible(false);
                                setRTextFieldVisible(userCmd, false);
                            }
                            mailText.setVisible(true);
                            setRTextFieldVisible(mailCmd, true);
                            setRTextFieldVisible(emailTo, true);
                            currentOption = SELECTED_MAIL;
                        } else if(adminOption == SELECTED_OTHERS && currentOption != SELECTED_OTHERS) {
                            if(currentOption == SELECTED_MAIL) {
                                mailText.setVisible(false);
                                setRTextFieldVisible(mailCmd, false);
                                setRTextFieldVisible(emailTo, false);
                            }
                            otherText.setVisible(true);
                            setRTextFieldVisible(userCmd, true);
                            currentOption = SELECTED_OTHERS;
                        } else if(adminOption == SELECTED_NONE && currentOption != SELECTED_NONE) {
                            if(currentOption == SELECTED_OTHERS) {
                                otherText.setVisible(false);
                                setRTextFieldVisible(userCmd, false);
                            } else if(currentOption == SELECTED_MAIL) {
                                mailText.setVisible(false);
                                setRTextFieldVisible(mailCmd, false);
                                setRTextFieldVisible(emailTo, false);
                            }
                            currentOption = SELECTED_NONE;
                        }
                    }
                });
            }

        });
        
    }

    /**
     * Show or hide a text field, then invalidate it and validate its
     * parent so the layout is updated.
     *
     * @param field the RTextField widget to show or hide.
     *
     * @param visible true if the field is to be visible.
     */

    final void setRTextFieldVisible(RTextField field,boolean visible)
    {
        field.setVisible(visible);
        field.invalidate();
        field.getParent().validate();
    }

    /**
     * No operands are expected.
     *
     * @param operands must be null or empty.
     */

    public void setOperands(Vector operands)
	throws TaskInitFailedException
    {
	Log.trace(_class,"setOperands: running");

	if (operands == null || operands.size() == 0) {
	    Log.trace(_class,"setOperands: no operands");
	}
	else if (operands.size() > 0)
            throw new TaskInitFailedException(_rs.getString("Error.tooManyOperands"),-2);
    }

    /**
     * Verify that no cluster is defined yet.
     *
     * @param listener notified of success if the cluster category
     * has no items, of failure otherwise.
     */

    protected void verifyPrereqsBeforeCheckPrivs(ResultListener listener)
    {
        _clusterCategory.addCategoryListener(new CategoryAdapter()
        {
            long _numClusters   = 0L;
            Item _clusterItem = null;
            
            public void itemAdded(Item item) {
                ++_numClusters;
                _clusterItem = item;
            }

            /**
             * Called when all existing items have been reported.  If there
             * is no cluster, pass the succeeded event to the caller's
             * listener.  Otherwise, the Result event is passed to the
             * failed method in the caller's listener.
             */
            public void endExists()
            {
                _clusterCategory.removeCategoryListener(this);
                ResultEvent rev = new ResultEvent(DefineClusterTask.this);
                if (_numClusters == 0)
                    listener.succeeded(rev);
                else {
                    rev.setReason(MessageFormat.format(_rs.getString("Error.clusterDefined"),
			    _clusterItem.getString("_CLUSTER")));
                    listener.failed(rev);
                }
            }
        });
        
    }

    /**
     * Verify that the local host is a node.  If it is not, ask the
     * user whether to launch the cluster manager task instead.
     *
     * @param listener code to run after the checks are verified.
     */

    public void verifyPrereqsAfterCheckPrivs(ResultListener listener)
    {
	Log.trace(_class,"verifyPrereqsAfterCheckPrivs running");

        CommonVerifier.verifyLocalhostIsNode(null, _taskContext, new ResultListener() {
            public void succeeded(ResultEvent rev) {
                listener.succeeded(rev);
            }
            public void failed(ResultEvent rev) {
                promptAction(listener);
            }
        });
    }
    
    // Asks the user whether to launch the cluster manager task instead.
    // This task fails in either case.

    private void promptAction(final ResultListener listener) {
	_taskContext.postQuestion(
		MessageFormat.format(_rs.getString("DefineCluster.localhostQuestion"),_hc.getHostName(),
			_rs.getString("ClusterSelection.taskManagerButton")),
		new ActionListener() {

		    public void actionPerformed(ActionEvent actionEvent) {

			TaskLoader taskLoader = new TaskLoader(_hc,"com.dravotec.clmgr.task.CreateClusterMetaTask");

			TaskFrame.launchTaskFrame(
				new TaskLaunchRequestEvent(this, taskLoader),
				_taskContext,
				0,
				new ResultListener() {
				    public void succeeded(ResultEvent event) {
					listener.failed(new ResultEvent("",null,""));
				    }
				    public void failed(ResultEvent event) {
					listener.failed(event);
				    }
				},
				getTaskLaunchRequestListener(), 
				getItemViewLaunchRequestListener());
		    }
		}, 
		new ActionListener() {
		    public void actionPerformed(ActionEvent actionEvent) {
			listener.failed(new ResultEvent("",this,""));
		    }
		},
		_rs.getString("ClusterSelection.taskManagerButton"),
		null
	);
    }

    /**
     * The cluster name must not be empty, must be 255 characters or
     * less and must not name an existing cluster.
     *
     * @param listener notified of the result of the check.
     */

    private void verifyCluster(ResultListener listener)
    {
	String cluster = _taskData.getString("_CLUSTER");
        ResultEvent ev = new ResultEvent(this);
	// Make sure they don't try to leave the cluster name blank.
	if (cluster.equals("")) {
	    ev.setReason(MessageFormat.format(_rs.getString("Error.missingName"),null));
	    listener.failed(ev);
       } else if(cluster.length()>MAX_NAME_LENGTH) {
	    ev.setReason(MessageFormat.format(_rs.getString("Error.tooLong"),_rs.getString("DefineCluster.clusterNameLabel.label")));
	    listener.failed(ev);
	} else {
	    // See whether the selected item exists.

            _clusterCategory.getItem(cluster, new ResultListener() {

                public void succeeded(ResultEvent rev) {
                    Log.trace(_class,"verifyCluster: Cluster exists.");
                    ev.setReason(MessageFormat.format(_rs.getString("Error.clusterExists"),cluster));
                    listener.failed(ev);
                }

                public void failed(ResultEvent rev) {
                    Log.trace(_class,"verifyCluster: No cluster, ok to create.");
                    listener.succeeded(ev);
                }
	    });
        }
    }

    /**
     * Verify that the requested cluster ID is in the range 1-128 and
     * not used by an existing cluster.
     *
     * @param listener notified of the result of the check.
     */

    private void verifyClusterId(ResultListener listener)
    {
        long clusterId = _taskData.getLong("_CLUSTER_ID");

	if (clusterId < MIN_CLUSTER_ID || clusterId > MAX_CLUSTER_ID) {
            ResultEvent ev = new ResultEvent(this);
	    ev.setReason(MessageFormat.format(_rs.getString("Error.invalidId"),
					      String.valueOf(MIN_CLUSTER_ID),
					      String.valueOf(MAX_CLUSTER_ID)));
	    listener.failed(ev);
	} else
            _clusterCategory.containsItem(new ResultListener() {
                public void succeeded(ResultEvent rev) {
                    ResultEvent ev = new ResultEvent(this);
                    Log.trace(_class,"verifyClusterID: Cluster ID exists.");
                    ev.setReason(MessageFormat.format(_rs.getString("Error.clusterIdExists"),
						      String.valueOf(clusterId)));
                    listener.failed(ev);
                }
                public void failed(ResultEvent rev) {
                    Log.trace(_class,"verifyClusterID: cluster ID not used yet.");
                    listener.succeeded(new ResultEvent(this));
                }
            }, new Attribute("_CLUSTER_ID", clusterId), null);
    }

    /**
     * Require the user to enter one of the commands, depending on
     * the option they select.
     * 
     * @param listener the result listener, used to notify us of
     * the completion of the asynchronous operation
     */
    
    private void verifyCommands(ResultListener listener)
    {
        long adminOption = _taskData.getLong(ADMIN_OPTION);
        
        if(adminOption == SELECTED_MAIL) {
            String address = _taskData.getString("_CLUSTER_NOTIFY_ADDR");

            if(address.equals("")) {
                    ResultEvent ev = new ResultEvent(this);
                    ev.setReason(_rs.getString("Error.missingAddress"));
                    listener.failed(ev);
                    return;
            }
        } else if(adminOption == SELECTED_OTHERS) {
            if(_taskData.getString(USER_COMMAND).equals("")) {
                ResultEvent ev = new ResultEvent(this);
                ev.setReason(_rs.getString("Error.missingUserCmd"));
                listener.failed(ev);
                return;
            }
        }
        Log.debug(_class, "listener.succeeded in verify command");
        listener.succeeded(new ResultEvent(this));
    }
    
    /**
     * Run the clusterModify privileged command with the collected
     * task data.
     */
    
    public void ok()
    {
	Log.debug(_class,"ok:"+_taskData.toString());        
        TaskData td = new TaskData();
        Attribute attr = _taskData.getAttr("_CLUSTER_IS_CELLULAR");

        td.setAttr(attr);
        if (attr.booleanValue()) {
            td.setAttr(_taskData.getAttr("_CLUSTER_NUM_FILESYSTEMS"));
            td.setAttr(_taskData.getAttr("_CLUSTER_ID"));
            td.setString("_CLUSTER_CX_MODE", _taskData.getString("_CLUSTER_HA_MODE"));
        } else
            td.setAttr(_taskData.getAttr("_CLUSTER_HA_MODE"));
        td.setAttr(_taskData.getAttr("_CLUSTER_IS_FAILSAFE"));
        td.setAttr(_taskData.getAttr("_CLUSTER"));

        long adminOption = _taskData.getLong(ADMIN_OPTION);
        
        // Only pass the notification command and address for the
        // selected notification option.
        
        if(adminOption == SELECTED_MAIL) {
            if(!_taskData.getString("_CLUSTER_NOTIFY_CMD").equals(""))
                td.setAttr(_taskData.getAttr("_CLUSTER_NOTIFY_CMD"));
            td.setAttr(_taskData.getAttr("_CLUSTER_NOTIFY_ADDR"));
        } else if(adminOption == SELECTED_OTHERS) {
            // set _CLUSTER_NOTIFY_CMD to _user_command before assigning to TaskData 
            _taskData.setString("_CLUSTER_NOTIFY_CMD", _taskData.getString(USER_COMMAND));
            td.setAttr(_taskData.getAttr("_CLUSTER_NOTIFY_CMD"));
        }
        td.setAttr(_taskData.getAttr("_CREATE"));

	Log.debug(_class,"ok:"+td.toString());
        OutputStream out =
                runPriv("clusterModify", td,_clusterCategory,
                        new SelectorItemTester(td.getString("_CLUSTER")),1);
        try {
            out.close();
        } catch (IOException e) {
            Log.debug(_class,"ok: Error when closing runPriv output stream.");
        }
    }

    /**
     * No result view panel is returned, since this task does not
     * provide one.
     *
     * @return null as stated above.
     */
        
    public ResultViewPanel
	createResultViewPanel()
    {
	return (null);
    }

}
