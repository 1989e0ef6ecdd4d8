package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.SelectorItemTester;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;

/**
 * Category item tester that determines if the value for the given attribute
 * key is the same as the given attribute.
 *
 */
public class AttributeItemTester extends SelectorItemTester {
  
  private Attribute _attr;

  /**
   * Creates this object.
   *
   * @param   selector   the selector passed to the selector tester.
   * @param   attr       the attribute to compare with.
   */
  public AttributeItemTester(String selector, Attribute attr) {
    super(selector);
    Log.assertTrue((attr != null), "attribute is null");
    _attr = attr;
  }

  public ItemTestResult testItem(Item i) {
    if (super.testItem(i).passed()) {
      Attribute attr = i.getAttr(_attr.getKey());

      if (_attr.equals(attr)) {
        return ItemTestResult.TEST_PASSED;
      }
    }

    return ItemTestResult.TEST_FAILED;
  }
}
