/*
 * Mirrors a machine category into the owning task. The local host's name goes into the task data
 * as LocalNode with LocalDefined set, and every other machine name goes into the task's
 * _machinesDefined vector. After each change, setMachineDefinedTaskData refreshes the derived task
 * data, but the gotEndExists flag holds that refresh back while the initial items are being
 * reported.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResultEvent;

class CreateClusterMetaTask$20 extends CategoryAdapter
{

    private final ResultEvent result;
    private final CreateClusterMetaTaskClosure19 outer;

    public void itemAdded(Item item)
    {
        if(item.getBoolean("_LOCALHOST"))
        {
            outer.task._taskData.setString("LocalNode", item.getString("_MACHINE"));
            outer.task._taskData.setBoolean("LocalDefined", true);
        } else
        {
            outer.task._machinesDefined.addElement(item.getString("_MACHINE"));
        }
        if(outer.task.gotEndExists)
            outer.task.setMachineDefinedTaskData();
    }

    public void endExists()
    {
        // Set before the listener is told, so any item added from now on refreshes the task data
        // at once instead of waiting for a batch.
        outer.task.gotEndExists = true;
        outer.listener.succeeded(result);
        outer.task.setMachineDefinedTaskData();
    }

    public void itemChanged(Item oldItem, Item newItem)
    {
        String oldName = oldItem.getString("_MACHINE");
        String newName = newItem.getString("_MACHINE");
        if(oldName.equals(newName))
        {
            return;
        } else
        {
            int i = outer.task._machinesDefined.size();
            // Only the first matching name is replaced. itemAdded never puts the local host's name
            // in the vector, so renaming it finds no match and LocalNode is left unchanged.
            for(int j = 0; j < i; j++)
            {
                if(!outer.task._machinesDefined.elementAt(j).equals(oldName))
                    continue;
                outer.task._machinesDefined.setElementAt(newName, j);
                break;
            }

            outer.task.setMachineDefinedTaskData();
            return;
        }
    }

    public void itemRemoved(Item item)
    {
        if(item.getBoolean("_LOCALHOST"))
        {
            outer.task._taskData.setBoolean("LocalDefined", false);
            outer.task._taskData.setString("LocalNode", "");
        }
        int i = outer.task._machinesDefined.size();
        String name = item.getString("_MACHINE");
        // Only the first match is removed. For the local host the loop normally finds nothing,
        // since itemAdded kept its name in the task data instead.
        for(int j = 0; j < i; j++)
        {
            if(!outer.task._machinesDefined.elementAt(j).equals(name))
                continue;
            outer.task._machinesDefined.removeElementAt(j);
            break;
        }

        outer.task.setMachineDefinedTaskData();
    }

    CreateClusterMetaTask$20(CreateClusterMetaTaskClosure19 outer, ResultEvent result)
    {
        this.outer = outer;
        this.result = result;
    }
}
