package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
	This task lets the user modify a switch.
*/

public class ModifySwitchTask extends AbstractSwitchTask
{
	/**
		Creates a new ModifySwitchTask
	*/

	public ModifySwitchTask(TaskContext taskContext)
	{
		super(taskContext);

		_taskContext.appendTaskDataVerifier
		(
			"TaskContext.allDataVerifier", new TaskDataVerifier()
			{
				public void dataOK(Object target, final ResultListener l)
				{
					final ResultEvent re = new ResultEvent(_taskContext.getTask());
					final String sn = _taskData.getString("_SWITCH_NAME_").trim();

					if (sn.length() <= 0)
					{
						re.setReason(_rs.getString("Error.noSwitch"));
						l.failed(re);
						return;
					} // end if

					_switchCategory.getItem
					(
						sn, new ResultListener()
						{
							public void succeeded(ResultEvent event)
							{
								_switch = (Item)event.getResult();

								boolean changesMade = false;

								String switchHostName = _switch.getString("_SWITCH_HOSTNAME_");

								String userName = _taskData.getString("_SWITCH_USERNAME_").trim();

								if (userName.length() <= 0)
								{
									event.setReason(_rs.getString("Error.noUsername"));
									l.failed(event);
									return;
								} // end if

								if (!userName.equals(_switch.getString("_SWITCH_USERNAME_")))
								{
									changesMade = true;
								} // end if

								String userPassword = _taskData.getString("_SWITCH_PASSWORD_").trim();

								if (userPassword.length() <= 0 && changesMade)
								{
									event.setReason
									(
										MessageFormat.format(_rs.getString("Error.noPasswd"), switchHostName)
									);

									l.failed(event);
									return;
								} // end if

								if (userPassword.length() > 0)
								{
									changesMade = true;
								} // end if

								String newMask = _taskData.getString("_SWITCH_MASK_").trim();

								if (!isMaskEqual(newMask, _switch.getString("_SWITCH_MASK_")))
								{
									changesMade = true;
								} // end if

								if (!changesMade)
								{
									event.setReason
									(
										MessageFormat.format(_rs.getString("Error.noChanges"), switchHostName)
									);
									l.failed(event);
									return;
								} // end if

								if (!validateSwitchMask(newMask))
								{
									event.setReason
									(
										MessageFormat.format(_rs.getString("Error.badMask"), newMask)
									);
									l.failed(event);
									return;
								} // end if

								l.succeeded(event);
								return;
							} // end succeeded

							public void failed(ResultEvent event)
							{
								l.failed(event);
								return;
							} // end failed
						}
					);
				} // end dataOK
			}
		);

		return;
	} // end ModifySwitchTask constructor

	/**
		Register the task pages
	*/

	public void registerPages()
	{
		appendPage
		(
			new ModifySwitchPage
			(
				this,
				_rs,
				"Form"
			)
		);

		return;
	} // end registerPages

	/**
		This method sets possible operands to the current task.
	*/

	public void setOperands(Vector operands, Vector flags) throws TaskInitFailedException
	{
		Log.trace(CLASS_NAME + ".setOperands", "running");

		if (operands != null && operands.size() > 0)
		{
			ItemId i = (ItemId)operands.elementAt(0);

			_taskData.setString("_SWITCH_NAME_", i.selector);
		} // end if
	} // end setOperands(Vector, Vector)

	/**
		When the OK button is pressed, the UI values are loaded into the
		taskData table and then runPriv is called to execute the modify switch command.
	*/

	public void ok()
	{
		if (Log.isLevelOn(2))
		{
			Log.debug(CLASS_NAME, "ok: " + hidePassword(_taskData.toString()));
		} // end if

		StringBuffer sb = new StringBuffer("-s");

		sb.append(" ");
		sb.append(_taskData.getString("_SWITCH_HOSTNAME_"));

		String userName = _taskData.getString("_SWITCH_USERNAME_");

		if (!userName.equals(_switch.getString("_SWITCH_USERNAME_"))
			|| _taskData.getString("_SWITCH_PASSWORD_").trim().length() > 0)
		{
			sb.append(" ");
			sb.append("-u");
			sb.append(" ");
			sb.append(quoteArg(userName));
			sb.append(" ");
			sb.append("-p");
			sb.append(" ");
			sb.append(quoteArg(_taskData.getString("_SWITCH_PASSWORD_").trim()));
		} // end if

		String switchMask = _taskData.getString("_SWITCH_MASK_");

		if (!isMaskEqual(switchMask, _switch.getString("_SWITCH_MASK_")))
		{
			sb.append(" ");
			sb.append("-m");
			sb.append(" ");

			if (switchMask.startsWith("#") && switchMask.length() > 1)
			{
				switchMask = "'#" + expandMaskList(switchMask.substring(1)) + "'";
			} // end if

			sb.append(switchMask);
		} // end if

		if (Log.isLevelOn(2))
		{
			Log.debug(CLASS_NAME, "ok:" + hidePassword(sb.toString()));
		} // end if

		OutputStream os = runPriv
		(
			"hafence", sb.toString(), _switchCategory, this, 2
		);

		try
		{
			os.close();

		} // end try
		catch (IOException ioe)
		{
			Log.debug(CLASS_NAME, "ok: Error when closing runPriv output stream.");

		} // end catch
	} // end ok

	/**
		Masks the switch password in text that is written to the log.
	*/

	private String hidePassword(String text)
	{
		String password = _taskData.getString("_SWITCH_PASSWORD_");

		if (password == null || password.trim().length() == 0)
		{
			return text;
		} // end if

		return text.replace(password.trim(), "****");
	} // end hidePassword

	/**
		Wraps a value in single quotes so that it is passed as one argument.
	*/

	private static String quoteArg(String value)
	{
		return "'" + value.replace("'", "'\\''") + "'";
	} // end quoteArg

	/**
	 * Return the result view panel for this task.
	 */

		public ResultViewPanel createResultViewPanel()
	{
		return null;
	} // end createResultViewPanel

	/** Stores the name of this class used for Logging & error messages */
	private static String CLASS_NAME = "ModifySwitchTask";

	private Item _switch;
} // end ModifySwitchTask
