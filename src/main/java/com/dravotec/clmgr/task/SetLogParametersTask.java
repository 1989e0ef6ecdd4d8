package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
 This task lets the user set the level and file of a log group.
 */

public class SetLogParametersTask extends TaskWithDefaultCluster
	implements ClusterConstants
{
	public SetLogParametersTask(TaskContext taskContext)
	{
		super(taskContext);

		_taskContext = taskContext;
		_rs = _taskContext.getResourceStack();
		_taskData = _taskContext.getTaskData();

		_hc = _taskContext.getHostContext();

		_logGroupCategory = _hc.getCategory("com.dravotec.clmgr.category.LogGroupCategory");

		_taskData.setString("_LOG_GROUP", "");
		_taskData.setLong("_LOG_LEVEL", 0L);
		_taskData.setString(LOG_LEVEL_STRING, "");
		_taskData.setLong("_NUM_LOG_FILES", 1L);
		_taskData.setString(LOG_FILE_NAME, "");

		_taskContext.appendTaskDataVerifier
		(
			LOG_FILE_NAME, new TaskDataVerifier()
			{
				@SuppressWarnings("synthetic-access")
				@Override
				public void dataOK(Object target, final ResultListener outerListener)
				{
					// The log file name must not be empty
					String fileName = _taskData.getString(LOG_FILE_NAME);

					final ResultEvent event =new ResultEvent(this);

					if (fileName.length() == 0)
					{
						event.setReason(_rs.getString("Error.nullFilename"));
						outerListener.failed(event);
					} // end if
					else
					{
						outerListener.succeeded(new ResultEvent(this));
					} // end else

					return;
				} // end dataOK
			}
		);

		return;
	} // end SetLogParametersTask constructor

	@Override
	public void registerPages()
	{
		_taskContext.setTitleString
		(
			MessageFormat.format
			(
				_rs.getString("ClmgrTask.taskTitleFormatWithClusterName"),
				getShortTaskName(),
				_taskContext.getServerName(),
				_taskData.getString("_CLUSTER")
			)
    	);

    	appendPage
		(
			new SetLogParametersPage
			(
				this,
				_rs,
				"Form"
			)
		);

		return;
	} // end registerPages

	/**
		When the OK button is pressed, a runPriv call to
		loggroupModify is run.
	*/

	@Override
	public void ok()
	{
		Log.trace(_class, "ok()");

		TaskData td = new TaskData();
		//pull cluster name
		td.setAttr(_taskData.getAttr("_CLUSTER"));
		//pull info for one log file
		td.setAttr(_taskData.getAttr("_LOG_GROUP"));
		td.setAttr(_taskData.getAttr("_LOG_LEVEL"));
		td.setAttr(_taskData.getAttr("_NUM_LOG_FILES"));
		td.setAttr(_taskData.getAttr(LOG_FILE_NAME));

		Log.debug(_class, "Calling runPriv with:" + td);
		OutputStream os = runPriv("loggroupModify", td);

		try
		{
			Log.trace(_class, "runPriv/loggroupModify");
			os.close();
		} // end try
		catch (IOException ioe)
		{
			Log.debug(_class, "runPriv IOException");
		} // end catch

		return;
	} // end ok

	/**
		Return the result view panel for this task.
	*/

	@Override
	public ResultViewPanel createResultViewPanel() { return null;}

	//
	//	Private objects
	//
	String _class = "SetLogParametersTask"; // classname

	Category _logGroupCategory;
	// from TaskContext
	TaskContext _taskContext;
	HostContext _hc;
	TaskData _taskData;
	ResourceStack _rs;

	public static final String LOG_LEVEL_STRING = "LogLevelStr";

	private Item _item;

	public static final String LOG_FILE_NAME = "_LOG_FILE_0";

}
