/*
 * Form page of the modify-switch task, with all widgets supplied by task helpers.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.util.ResourceStack;

class ModifySwitchPage extends TaskPage
{
	ModifySwitchPage(ModifySwitchTask task, ResourceStack rs, String key)
	{
		super(rs, key);
		this.task = task;
		// The page's rs comes from the task, not from the rs argument.
		this.rs = this.task._rs;

		return;
	} // end ModifySwitchPage constructor

	public void createUI()
	{
		super.createUI();

		// After the base setup, the switch menu, switch fields and vendor field are added in that
		// order.
		task.addSwitchMenu(this, null);

		task.addSwitchFields(this);

		task.addVendorField(this);

		return;
	} // end createUI

	private final ModifySwitchTask task;
	final ResourceStack rs;
} // end ModifySwitchPage
