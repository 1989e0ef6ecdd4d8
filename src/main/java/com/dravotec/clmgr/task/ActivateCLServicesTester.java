/*
 * Item tester that fails every item unless CommonVerifier reports a cellular GUI, and otherwise
 * defers to a shared ThisProductTester.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.ResourceStack;

public class ActivateCLServicesTester implements ItemTester, ClusterConstants{
    /**
     * Loads this class by name on first use and caches it in the static _testerClass; later
     * instances reuse the cached Class.
     */
    private String _class = ResourceStack.getClassName(_testerClass == null ? (_testerClass = loadClass("com.dravotec.clmgr.task.ActivateCLServicesTester")) : _testerClass);
    /**
     * One ThisProductTester instance is shared by all instances of this tester.
     */
    private static final ItemTester _thisTester = new ThisProductTester();
    static Class _testerClass;

    public ItemTestResult testItem(Item item) {
        // Test it only on a Cellular system
        if (!CommonVerifier.guiIsCellular()) {
            return ItemTestResult.TEST_FAILED;
        }

        return _thisTester.testItem(item);
    }

    // Loads the named class, rethrowing a missing class as
    // NoClassDefFoundError
    static Class loadClass(String fqClassName) {
        try {
            return Class.forName(fqClassName);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
