package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
	This task lets the user modify the CX parameters of a cluster.
	In particular you can set the Tie Breaker for the cluster.
*/

public class SetCXParametersTask extends TaskWithDefaultCluster
	implements ClusterConstants, TaskDataVerifier
{
	/**
		Creates a new SetCXParametersTask
	*/

	public SetCXParametersTask(TaskContext taskContext)
	{
		super(taskContext);

		_taskContext = taskContext;
		_rs = _taskContext.getResourceStack();
		_taskData = _taskContext.getTaskData();
		_hc = _taskContext.getHostContext();

		// Verify that cluster services are not active
		_taskContext.appendTaskDataVerifier("_CLUSTER", this);

		_taskData.setString("_CX_TIE_BREAKER", "");
		_taskData.setString(TIE_BREAKER_SELECTOR, "");
		_none = _rs.getString(CLASS_NAME + ".none");

		_taskContext.appendTaskDataVerifier
		(
			"_CX_TIE_BREAKER", new TaskDataVerifier()
			{
				@SuppressWarnings("synthetic-access")
				@Override
				public void dataOK(Object target, final ResultListener outerListener)
				{
				  	verifyOptionalItem
					(
						target,
						outerListener,
                        _taskData.getString("_CX_TIE_BREAKER"),
						_taskData.getString(TIE_BREAKER_SELECTOR)
					);

					return;
				} // end dataOK
			}
		);

		return;
  	} // end SetCXParametersTask constructor

  	/**
	   This method is an implementation of the TaskDataVerifier
	   interface.  These methods are called when OK in the TaskPage
	   is pressed.  This method insures that cluster services are not active.
	   @param tc The TaskContext for the current task.
	   @param outerListener ResultListener where the results of this method
	    are reported.
	   @see com.dravotec.sysadm.ui.taskData.TaskDataVerifier
	*/

	@Override
	public void dataOK(Object tc, final ResultListener outerListener)
	{
		final ResultEvent event = new ResultEvent(this);

		// If Cluster services not stopped, don't allow modifying cluster;
		if (CommonVerifier.verifyCXServicesActive(_clusterItem))
		{
			MessageFormat messageFormat = new MessageFormat
			(
				_rs.getString("Error.servicesActive")
			);

			String[] messageArgs = new String[1];

			messageArgs[0] = _clusterName;

			event.setReason(messageFormat.format(messageArgs));
			outerListener.failed(event);
		} // end if
		else
		{
			outerListener.succeeded(event);
		} // end else

		return;
	} // end dataOK

	@Override
	protected void verifyPrereqsBeforeCheckPrivs(final ResultListener rl)
  	{
		CommonVerifier.verifyCluster
		(
			_taskContext, new ResultListener()
			{
				@SuppressWarnings("synthetic-access")
				@Override
				public void succeeded(ResultEvent event)
				{
					_clusterItem = (Item)event.getResult();
					_clusterName = _clusterItem.getString("_CLUSTER");

					// Copy the tie breaker from the cluster item into taskData,
					// so we can fill in the default in the UI before calling ok()
					Attribute attr = _clusterItem.getAttr("_CX_TIE_BREAKER");

					if (attr != null)
					{
						_taskData.setAttr(attr);
					} // end if

					dataOK(_taskContext, rl);

					return;
				} // end suceeded

				@Override
				public void failed(ResultEvent event)
				{
					rl.failed(event);
					return;
				} // end failed
			}
		);

		return;
	} // end verifyPrereqsBeforeCheckPrivs

		/**
		   Register the task pages
		*/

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
			new SetCXParametersPage
			(
				this,
				_rs,
				"Form"
			)
		);

		return;
	} // end registerPages

	/**
		Verify that Item is null or a valid selection from the list.
	*/

	private void verifyOptionalItem(Object target, ResultListener l, String entry, String selector)
	{
		Log.trace(CLASS_NAME, "verifyOptionalItem " + '"' + selector + '"');

		ResultEvent event = new ResultEvent(this);

	    if
		(
			selector.length() == 0 &&
			entry.length() != 0 &&
			!entry.equals(_none)
		)
	    {
			event.setReason
			(
				MessageFormat.format(_rs.getString("Error.invalidNode"), entry)
			);
			l.failed(event);
			return;
	    } // end if

	    Log.trace(CLASS_NAME, "verifyOptionalItem succeeded " + '"' + selector + '"');

		l.succeeded(event);

    	return;
	} // end verifyOptionalItem(Object, ResultListener, String, String)

	/**
		When the OK button is pressed, a runPriv call to
		cxParamsModify is run.
	*/

	@Override
	public void ok()
	{
		Log.trace(CLASS_NAME, "ok()");

		TaskData td = new TaskData();
		//pull cluster name
		td.setAttr(_taskData.getAttr("_CLUSTER"));

		// If we have a new tie breaker value pass that down
		Attribute attr = _taskData.getAttr("_CX_TIE_BREAKER");

		if (attr.stringValue().equals(_none) || attr.stringValue().equals(""))
		{
			td.setString("_CX_TIE_BREAKER", _rs.getString("NONE_VALUE"));
		} // end if
		else
		{
			td.setAttr(attr);
		} // end else

		Log.debug(CLASS_NAME, "Calling runPriv with:" + td);
		OutputStream os = runPriv("cxParamsModify", td);

		try
		{
			Log.trace(CLASS_NAME, "runPriv/cxParamsModify");
			os.close();
		} // end try
		catch (IOException ioe)
		{
			Log.debug(CLASS_NAME, "runPriv IOException");
		} // end catch

		return;
	} // end ok

	/**
	 * Return the result view panel for this task.
	 */

	@Override
	public ResultViewPanel createResultViewPanel()
	{
		return null;
	} // end createResultViewPanel

	//	clmgr objects
	String _clusterName;
	private Item _clusterItem;
	//
	//	clmgr UI objects
	TaskData _taskData;
	ResourceStack _rs;
	HostContext _hc;
	TaskContext _taskContext;
	Category _machinesInCluster;
	//	other objects
	String _none; // Localized "None" label
	// Store the name of this class used for Logging & error messages
	String CLASS_NAME = "SetCXParametersTask";

	public static final String TIE_BREAKER_SELECTOR = "TieBreakSel";

} // end SetCXParametersTask
