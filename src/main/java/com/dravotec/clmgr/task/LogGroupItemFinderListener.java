/*
 * Copies a selected log group's level and first log file name into the owning page's task data
 * whenever the item finder's selection changes. It logs a warning when the group reports more than
 * one log file.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.event.ItemFinderEvent;
import com.dravotec.sysadm.ui.event.ItemFinderListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;

class LogGroupItemFinderListener implements ItemFinderListener
{
	LogGroupItemFinderListener(final SetLogParametersPage page, final String name)
	{
		this.page = page;
		this.className = name;

		return;
	} // end LogGroupItemFinderListener

	@Override
	public void itemFinderStateChanged(ItemFinderEvent event)
	{
		Item item = event.getItemFinderState().getItem();

		// An empty selection gives no item, so task data keeps its earlier level and file name.
		if (item != null)
		{
			Attribute a = item.getAttr("_LOG_LEVEL");
			// need Long
			long logLevel = Long.parseLong(a.stringValue());
			page.task._taskData.setLong("_LOG_LEVEL", logLevel);

			a = item.getAttr("_NUM_LOG_FILES");

			// Only the first file's name is copied below, so groups with two or more files are
			// flagged.
			if (a.longValue() > 1L)
			{
				Log.warning
				(
					className,
					"More than one log file for log group" +
					page.task._taskData.getString("_LOG_GROUP")
				);
			} // end if

			a = item.getAttr(SetLogParametersTask.LOG_FILE_NAME);

			String logFileName = a.stringValue();

			page.task._taskData.setString(SetLogParametersTask.LOG_FILE_NAME, logFileName);
		} // end if

		return;
	} // end itemFinderStateChanged

	private final String className;
	private final SetLogParametersPage page;
} // end LogGroupItemFinderListener
