/*
 * Decides whether an item passes this tester: it fails outright when the GUI is not cellular, and
 * otherwise returns whatever the product tester reports, unchanged.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.ResourceStack;

public class DeactivateCLServicesTester implements ItemTester, ClusterConstants
{
	private String _class = ResourceStack.getClassName(DeactivateCLServicesTester.class);

	/**
	 * Static, so one product tester is shared by every instance of this class.
	 */
	private static final ItemTester _thisTester = new ThisProductTester();

	/**
	 * Fails unless the GUI is cellular; otherwise defers to the product tester.
	 */
	public ItemTestResult testItem(Item item)
	{
		if (!CommonVerifier.guiIsCellular()) {
			return ItemTestResult.TEST_FAILED;
		}

		return _thisTester.testItem(item);
	}
}
