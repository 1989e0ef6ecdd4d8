/*
 * Adds a force option to the shared activation-task base: the constructor defaults _FORCE to
 * false, registerPages puts a checkbox bound to _FORCE on the page the base returns, and ok passes
 * the cxDeActivate command to the base.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.util.ResultListener;

public class DeactivateCLServicesTask extends CLServicesActivationTask
{
	private String _class = "DeactivateCLServicesTask";
	
	public DeactivateCLServicesTask(TaskContext aContext)
	{
		super(aContext);
		// Set in the constructor, before any page exists, so _FORCE has a value even if
		// registerPages is never run.
		_taskData.setBoolean("_FORCE", false);
	}
	
	public void verifyPrereqsBeforeCheckPrivs(ResultListener resultListener)
	{
		super.verifyPrereqsBeforeCheckPrivs(resultListener);
	}

	public void registerPages()
	{
		TaskPage page = super.registerPages(null);
		
		RCheckBox forceCheckBox = new RCheckBox("");
		page.addTaskComponent(forceCheckBox, _class+".forceLabel");
		_taskData.addTaskDataBinder("_FORCE", new BooleanAbstractButtonBinder(forceCheckBox));
	}
	
	public void ok()
	{
		super.ok("cxDeActivate");
	}
	
	public ResultViewPanel createResultViewPanel()
	{
		return super.createResultViewPanel(_class);
	}
}
