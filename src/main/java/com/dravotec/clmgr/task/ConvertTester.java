package com.dravotec.clmgr.task;

import com.dravotec.clmgr.OtherProductTester;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * Passes nodes of the other product that are not yet nodes of this
 * product and run IRIX, Linux64 or an unknown operating system.
 */
public class ConvertTester implements ItemTester
{
	private String _class = ResourceStack.getClassName(ConvertTester.class);

	private static final ItemTester _thisTester = new ThisProductTester();
	private static final ItemTester _otherTester = new OtherProductTester();

	public ItemTestResult testItem(Item item)
	{
		if (Log.isLevelOn(2) == true)
		{
			Log.debug(_class, "testing" + item.toString());
		}
		// Must be a node of the other product
		if(_otherTester.testItem(item).passed() == false)
		{
			return new ItemTestResult(item);
		}

		// Already a node of this product
		if (_thisTester.testItem(item).passed() == true)
		{
			return new ItemTestResult(item);
		}

		Attribute osAttr = item.getAttr("_OPERATING_SYSTEM");

		if (osAttr != null &&
			!osAttr.stringValue().equals("IRIX") &&
			!osAttr.stringValue().equals("Linux64"))
		{
			return new ItemTestResult(item);
		}

		return ItemTestResult.TEST_PASSED;
	}
}
