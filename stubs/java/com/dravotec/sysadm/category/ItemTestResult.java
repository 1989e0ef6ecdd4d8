// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.category;

public class ItemTestResult
{
    public static final ItemTestResult TEST_PASSED = new ItemTestResult(true, null);
    public static final ItemTestResult TEST_FAILED = new ItemTestResult(false, null);

    private final boolean _passed;
    private final Item _item;

    /** A failed test, naming the item that failed it. */
    public ItemTestResult(Item item) { this(false, item); }

    private ItemTestResult(boolean passed, Item item)
    {
        _passed = passed;
        _item = item;
    }

    public boolean passed() { return _passed; }

    public Item getItem() { return _item; }
}
