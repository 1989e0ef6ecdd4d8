package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.RTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogFileEnabler implements ActionListener
{
	LogFileEnabler(final SetLogParametersPage page, final RTextField name)
	{
		this.page = page;
		this.logFileName = name;

		return;
	} // end LogFileEnabler constructor

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Enable the file name only when a log level is set
		logFileName.setEnabled(page.task._taskData.getLong("_LOG_LEVEL") != 0);

		return;
	} // end actionPerformed

	private final SetLogParametersPage page;
	private final RTextField logFileName;
} // end LogFileEnabler
