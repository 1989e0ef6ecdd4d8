// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

/** Passes the item of one selector. */
public class SelectorItemTester implements ItemTester
{
    protected String _selector;

    public SelectorItemTester(String selector) { _selector = selector; }

    public ItemTestResult testItem(Item item)
    {
        return item.getSelector().equals(_selector) ? ItemTestResult.TEST_PASSED
                                                    : ItemTestResult.TEST_FAILED;
    }
}
