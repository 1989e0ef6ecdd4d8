package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * Node category item tester.
 */

public class ThisProductTester
	implements ItemTester,
			   ClusterConstants
{

	// *********************************************************************
	// Instance Data
	// *********************************************************************

	/* Class name */
	private String _class =
		ResourceStack.getClassName(thisProductTesterClass == null
								   ? (thisProductTesterClass =
									  loadClass("com.dravotec.clmgr." +
												"ThisProductTester"))
								   : thisProductTesterClass);

	// *********************************************************************
	// Interface methods
	// *********************************************************************

	/** Determines whether the passed entity should be kept
	 * @param candidate the entity which is tested
	 * @return ItemTestResult of the operation
	 */
	public ItemTestResult testItem(final Item candidate)
	{
		Attribute cellularAttr =
			candidate.getAttr(CommonVerifier._nodeTypeAttrName);

		if (cellularAttr == null) {
			cellularAttr = candidate.getAttr(CommonVerifier._clusterTypeAttrName);
		}

		if (cellularAttr == null) {
			return ItemTestResult.TEST_PASSED;
		}

		if (cellularAttr.booleanValue()) {
			return ItemTestResult.TEST_PASSED;
		}

		return new ItemTestResult(candidate);
	}

	// *********************************************************************
	//
	// Private methods
	//
	// *********************************************************************

	// Class lookup used to initialize _class
	static Class loadClass(final String className)
	{
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	// cached class object
	static Class thisProductTesterClass;
}
