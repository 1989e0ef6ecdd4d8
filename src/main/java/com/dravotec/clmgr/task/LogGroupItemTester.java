package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.Attribute;

class LogGroupItemTester implements ItemTester
{
	LogGroupItemTester(final SetLogParametersPage page, final String name)
	{
		this.page = page;
		this.clusterName = name;
		return;
	} // end LogGroupItemTester constructor

	@Override
	public ItemTestResult testItem(Item item)
	{
		// Accept log groups without a cluster or belonging to this cluster
		Attribute clusterAttr = item.getAttr("_CLUSTER");

		if (clusterAttr == null)
		{
			return ItemTestResult.TEST_PASSED; //local log file
		} // end if
		else if (clusterAttr.stringValue().equals(clusterName))
		{
			return ItemTestResult.TEST_PASSED;
		} // end else

		return new ItemTestResult(item);
	} // end testItem

	private final String clusterName;
	private final SetLogParametersPage page;
} // end LogGroupItemTester
