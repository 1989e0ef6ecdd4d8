/*
 * Handles a cluster lookup result: on success it loads the item into the task through
 * updateTaskData, fills the notify fields and stores in td an admin option chosen by which notify
 * attributes exist; on failure it resets td's id, admin option and mode.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

class ModifyClusterTaskClosure10 implements ResultListener
{
	private final TaskData td;
	private final ClusterBinder owner;

	ModifyClusterTaskClosure10(ClusterBinder owner,final TaskData td)
	{
		this.owner = owner;
		this.td = td;
	}

	public void succeeded(ResultEvent e)
	{
		Item item = (Item)e.getResult();

		if (Log.isLevelOn(1))
		{
			Log.trace(owner.className, item.toString());
		}

		owner.page.task.updateTaskData(item);

		boolean hasCmd = false;
		boolean hasAddr = false;
		Attribute attr = null;

		attr = item.getAttr("_CLUSTER_NOTIFY_CMD");

		if (attr != null)
		{
			owner.page.task._adminNotifyCmd.setText(attr.stringValue());
			hasCmd = true;
		}
		else
		{
			// Without a stored command the field shows default text, yet hasCmd stays false, so
			// the option falls to none.
			owner.page.task._adminNotifyCmd.setText(
				owner.page.task._taskContext.getResourceStack()
				.getString("ModifyCluster.adminNotifyCmd"));
		}

		attr = item.getAttr("_CLUSTER_NOTIFY_ADDR");

		if (attr != null)
		{
			owner.page.task._adminNotifyAddr.setText(attr.stringValue());
			hasAddr = true;
		}
		else
		{
			owner.page.task._adminNotifyAddr.setText("");
		}

		// Command plus address gives mail, command alone gives others, neither gives none,
		// matching how verifyChanges picks its option.
		if (hasCmd && hasAddr)
		{
			td.setLong(ModifyClusterTask.ADMIN_OPTION,
				ModifyClusterTask.SELECTED_MAIL);
		}
		else if (hasCmd)
		{
			td.setLong(ModifyClusterTask.ADMIN_OPTION,
				ModifyClusterTask.SELECTED_OTHERS);
		}
		else
		{
			td.setLong(ModifyClusterTask.ADMIN_OPTION,
				ModifyClusterTask.SELECTED_NONE);
		}
	}

	public void failed(ResultEvent e)
	{
		// reset everything

		td.setLong("_CLUSTER_ID",-1);
		td.setLong(ModifyClusterTask.ADMIN_OPTION,ModifyClusterTask.SELECTED_NONE);
		// Resets the CX mode for CXFS clusters, otherwise the HA mode.
		td.setString((owner.page.task._isCXFS ? "_CLUSTER_CX_MODE" :
			"_CLUSTER_HA_MODE"),
			"normal");
	}
}
