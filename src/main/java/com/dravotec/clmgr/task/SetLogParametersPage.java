/*
 * Builds the log-parameter form: a log group picker, a log level combo and a log file name field,
 * each bound to task data keys. Picking a group writes its level and file name into task data
 * through the finder listener. Firing the combo enables the file field only when _LOG_LEVEL is
 * nonzero.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import javax.swing.JComboBox;

class SetLogParametersPage extends TaskPage
{
	SetLogParametersPage(SetLogParametersTask task, ResourceStack rs, String key)
	{
		super(rs, key);
		this.task = task;
	} // end SetLogParametersPage constructor

	@Override
	public void createUI()
	{
		super.createUI();

		ResourceStack rs = task._rs;
		final String cn = task._class;
		String clusterName = task._taskData.getString("_CLUSTER");

		// The cluster name is read once, at UI build time, so the picker accepts only groups with
		// no cluster or this cluster.
		ItemFinder itemFinder = new ItemFinder(task._hc, new LogGroupItemTester(this, clusterName));

		addTaskComponent(itemFinder, cn + ".logGroupLabel");

		task._taskData.addTaskDataBinder("_LOG_GROUP", new TextItemFinderBinder(itemFinder));

		// add listener
		itemFinder.addItemFinderListener(new LogGroupItemFinderListener(this, cn));

		itemFinder.setCategory(this.task._logGroupCategory);
		itemFinder.setEditable(false);

		String[] logLevelName =
			rs.getStringArray(cn + ".logLevelName");

		String[] logLevelValue =
			rs.getStringArray(cn + ".logLevelValue");

		// Names and values pair by index, for example name[2] goes with longValue[2].
		Log.assertTrue(logLevelName.length == logLevelValue.length, "logLevelName? and logLevelValue? arrays mismatched");

		long [] longValue = new long[logLevelValue.length];

		for (int i = 0; i < longValue.length; i++)
		{
			// Each value must parse as a long.
			longValue[i] = Long.parseLong(logLevelValue[i]);
		} // end for

		JComboBox logLevelCombo = new JComboBox(logLevelName);

		// For each combo choice, one binder maps it to its name under LOG_LEVEL_STRING and another
		// to its number under _LOG_LEVEL.
		for (int i = 0; i < logLevelName.length; ++i)
		{
			task._taskData.addTaskDataBinder
			(
				SetLogParametersTask.LOG_LEVEL_STRING,
				new StringJComboBoxBinder(logLevelCombo, logLevelName[i], logLevelName[i])
			);

			task._taskData.addTaskDataBinder
			(
				"_LOG_LEVEL",
				new LongJComboBoxBinder(logLevelCombo, logLevelName[i], longValue[i])
			);
		} // end for

		addTaskComponent(logLevelCombo, cn + ".logLevelLabel");

		//
		// Log file, reflects only setting of logLevel
		//
		RTextField logFileName =
			new RTextField(rs.getInt(cn + ".logFileName.length"));

		task._taskData.addTaskDataBinder(SetLogParametersTask.LOG_FILE_NAME, new StringJTextComponentBinder(logFileName));

		addTaskComponent(logFileName, cn + ".logFileName");

		// The field stays disabled until LogFileEnabler sees a nonzero _LOG_LEVEL when the combo
		// fires.
		logFileName.setEnabled(false);

		logLevelCombo.addActionListener(new LogFileEnabler(this, logFileName));

		return;
	} // end createUI

	final SetLogParametersTask task;
} // end SetLogParametersPage
