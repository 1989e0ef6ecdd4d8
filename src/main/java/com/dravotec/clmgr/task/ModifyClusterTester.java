package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;

///////////////////////////////////////////////////////////////////////
// Tests whether an item matches the task arguments.                  //
///////////////////////////////////////////////////////////////////////
public class ModifyClusterTester
    implements ItemTester, ClusterConstants
{
    private TaskData _cliArgs;
    private String _class = "ModifyClusterTester";

    public ModifyClusterTester(final TaskData cliArgs)
    {
        _cliArgs = cliArgs;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // compares an attribute of the item with the same attribute of the task      //
    // arguments                                                                  //
    ///////////////////////////////////////////////////////////////////////////////
    private boolean attrMatch(final Item item, final String attrName)
    {
        Attribute taskAttr;
        Attribute itemAttr;

        itemAttr = item.getAttr(attrName);
        taskAttr = _cliArgs.getAttr(attrName);

        if (Log.isLevelOn(2))
        {
            String itemName = "(null)";
            String taskName = "(null)";

            if (itemAttr != null)
            {
                itemName = itemAttr.getValueString();
            }
            if (taskAttr != null)
            {
                taskName = taskAttr.getValueString();
            }
            Log.debug(_class, 
                            new StringBuffer("testing ").append(attrName)
                            .append("(").append(itemName).append(":")
                            .append(taskName).append(")").toString());
        }

        if (itemAttr == null)
        {
            // true if value unspecified in both
            return (taskAttr == null) ? true : false;
        }
        else if (taskAttr == null)
        {
            // task expects item value, item has no value
            return false;
        }
        else if (itemAttr.equals(taskAttr))
        {
            // attribute values match
            return true;
        }
        else 
        {
            // attribute values differ
            return false;
        }
    }
    
    public ItemTestResult testItem(final Item item)
    {
        // simple attribute types
        if (!attrMatch(item, "_CLUSTER") ||
            !attrMatch(item, "_CLUSTER_IS_CELLULAR") ||
            !attrMatch(item, "_CLUSTER_IS_FAILSAFE") ||
            !attrMatch(item, "_CLUSTER_ID") ||
            !attrMatch(item, "_CLUSTER_CX_MODE") ||
            !attrMatch(item, "_CLUSTER_HA_MODE"))
        {
            return ItemTestResult.TEST_FAILED;
        }
        
        final String notifyCmd = _cliArgs.getString("_CLUSTER_NOTIFY_CMD");
        final Attribute notifyCmdAttr = item.getAttr("_CLUSTER_NOTIFY_CMD");
        
        if (notifyCmd.equals(""))
        {
            // no command expected, so the item must have none
            if (notifyCmdAttr != null)
            {
                return ItemTestResult.TEST_FAILED;
            }
        }
        else
        {
            // check that we have an "real" command to check
            if (notifyCmdAttr == null)
            {
                return ItemTestResult.TEST_FAILED;
            }
            
            if (!notifyCmd.equals(notifyCmdAttr.stringValue()))
            {
                return ItemTestResult.TEST_FAILED;
            }
        }
        
        final String notifyAddr = _cliArgs.getString("_CLUSTER_NOTIFY_ADDR");
        final Attribute notifyAddrAttr = item.getAttr("_CLUSTER_NOTIFY_ADDR");
        
        if (notifyAddr.equals(""))
        {
            // no address expected, so the item must have none
            if (notifyAddrAttr != null)
            {
                return ItemTestResult.TEST_FAILED;
            }
        }
        else
        {
            // check that we have an "real" address to check
            if (notifyAddrAttr == null)
            {
                return ItemTestResult.TEST_FAILED;
            }
            
            if (!notifyAddr.equals(notifyAddrAttr.stringValue()))
            {
                return ItemTestResult.TEST_FAILED;
            }
        }

        
        // all tests succeeded
        return ItemTestResult.TEST_PASSED;
    }
}
