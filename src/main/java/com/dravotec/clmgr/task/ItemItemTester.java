package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;

import java.util.Enumeration;

/**
 * A simple implementation of an {@link ItemTester} that tests for equivalency between
 * a given {@link Item} and another.<br><br>
 *
 * The selectors must match, and every attribute of the given {@link Item} must
 * match the other's; an attribute missing from the other passes only if its
 * value is empty.
 *
 */
public class ItemItemTester
       implements
          ItemTester
{
    private static String CLASS_NAME = "ItemItemTester";

    private Item _item;

    /** Constructs an {@link ItemTester} that test for equality with a given {@link Item}.
      *
      * @param item the given item
      */
    public ItemItemTester (Item item) {
        Log.assertTrue(item!=null, "item is null");
        _item=item;
    }

    /**
     * Tests whether the item is equal to the given item.
     *
     * @param item the item to test against
     *
     * @return the result of the test
     */
    public ItemTestResult testItem (Item item) {
        if (!_item.getSelector().equals(item.getSelector()))
            return ItemTestResult.TEST_FAILED;

        for (Enumeration e=_item.getAttrEnum();e.hasMoreElements();) {
            Attribute wanted =
                (Attribute) e.nextElement();
            Attribute found = item.getAttr(wanted.getKey());
            if (found==null) {
                Log.debug(CLASS_NAME, "no attr match for "+wanted.getKey()+": "+wanted.getValueString());
                if (!wanted.getValueString().equals(""))
                  return ItemTestResult.TEST_FAILED;
            }
            else {
                Log.debug(CLASS_NAME, "comparing "+wanted.getKey()+": "+found.getValueString()+" "+wanted.getValueString());
                if (!wanted.equals(found))
                    return ItemTestResult.TEST_FAILED;
            }
        }

        return ItemTestResult.TEST_PASSED;
    } // testItem
} // class ItemItemTester
