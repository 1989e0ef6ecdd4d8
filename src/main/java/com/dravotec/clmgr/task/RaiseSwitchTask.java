package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;

/**
 * Holds the tester of the machines whose switch port can be fenced.
 */
public class RaiseSwitchTask {

  /**
   * Passes a machine whose failure actions include fencing.
   */
  public static class FenceItemTester implements ItemTester {

    public ItemTestResult testItem (Item item) {
      long count = item.getLong("_NUM_FAIL_ACTIONS_");

      for (int i=0; i<(int)count; i++) {
        String action = item.getString("_FAIL_ACTION_"+i).toLowerCase();
        if (action.startsWith("fence"))
          return ItemTestResult.TEST_PASSED;
      }
      return ItemTestResult.TEST_FAILED;
    }
  } // FenceItemTester

} // class RaiseSwitchTask
