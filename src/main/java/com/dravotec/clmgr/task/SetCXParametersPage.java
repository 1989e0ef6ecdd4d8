package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

class SetCXParametersPage extends TaskPage
{
	SetCXParametersPage(SetCXParametersTask task, ResourceStack rs, String key)
	{
		super(rs, key);
		this.task = task;

		return;
	} // end SetCXParametersPage constructor

	@Override
	public void createUI()
	{
		Log.trace(task.CLASS_NAME, "createUI");
		super.createUI();

		ValueLabel clusterNameValueLabel = new ValueLabel(task._clusterName, task._rs);

		addTaskComponent
		(
			clusterNameValueLabel,
			task.CLASS_NAME + ".clusterNameLabel"
		);

		// Use associations to get a category of the list of
		// possible machine hosts  names in the cluster.
		task._machinesInCluster = task._hc.getAssociation
		(
			"com.dravotec.clmgr.category.ClusterCategory",
			task._clusterName,
			"com.dravotec.clmgr.category.MachineCategory"
		);

		// Set up the ItemFinder so the user can select the hosts name from
		// a list.
		ItemFinder itemFinder = new ItemFinder
		(
			task._hc,
			new ThisProductTester()
		);

		// Offer the localized "None" entry as a header of the list.
		String[] headers = new String[1];
		headers[0] = ((SetCXParametersTask)task._taskContext.getTask())._none;
		itemFinder.setHeaders(headers);
		itemFinder.setCategory(task._machinesInCluster);

		// Display the ItemFinder on the Task page.
		addOptionalTaskComponent
		(
			itemFinder,
			task.CLASS_NAME + ".tieBreakerLabel"
		);

		task._taskData.addTaskDataBinder(SetCXParametersTask.TIE_BREAKER_SELECTOR, new SelectorItemFinderBinder(itemFinder));
		task._taskData.addTaskDataBinder("_CX_TIE_BREAKER", new TextItemFinderBinder(itemFinder));

		return;
	} // end createUI

	private final SetCXParametersTask task;
} // end SetCXParametersPage
