/*
 * Tests items for the CXFS start and stop tasks: every item fails when the GUI is not cellular,
 * and otherwise the result comes from a shared ThisProductTester.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * The ItemTester implementation for cxfs start and stop tasks.
 */

public class CXFSStopStartTester implements ItemTester, ClusterConstants {

 private String _class = ResourceStack.getClassName(CXFSStopStartTester.class);

 private final static ItemTester _thisTester = new ThisProductTester();


 public ItemTestResult testItem(Item item) {

  // The cellular check comes first, so the product tester is never consulted outside cellular
  // mode.
  if (!CommonVerifier.guiIsCellular())
   return ItemTestResult.TEST_FAILED;
  return _thisTester.testItem(item);
 }
}
