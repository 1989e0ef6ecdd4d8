package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.EditableList;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.StringJLabelBinder;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The page of the task: the cluster, and the list of its machines with
 * a finder to pick the machine to add.
 */
class AddRemoveMachinesInClusterTask$1 extends TaskPage
{
    final AddRemoveMachinesInClusterTask task;

    AddRemoveMachinesInClusterTask$1(AddRemoveMachinesInClusterTask task, ResourceStack rs, String name)
    {
        super(rs, name);
        this.task = task;
    }

    public void createUI()
    {
        super.createUI();
        Log.trace(task._class, "createUI");

        ResourceStack rs = task._rs;

        JLabel cluster = new JLabel();
        task._taskData.addTaskDataBinder("_CLUSTER", new StringJLabelBinder(cluster));
        addTaskComponent(cluster, "Form.clusterLabel");

        // The machine to add: its name as typed, and its selector where
        // it names a machine.
        ItemFinder finder = new ItemFinder(task._hc);
        finder.setCategory(task._machineCategory);
        task._taskData.addTaskDataBinder(AddRemoveMachinesInClusterTask.MACHINE_STR,
                                         new TextItemFinderBinder(finder));
        task._taskData.addTaskDataBinder("_MACHINE_", new SelectorItemFinderBinder(finder));

        EditableList list = new EditableList("MachineList", rs, task._taskData);
        JPanel editor = new JPanel(list.getEditorLayout());
        editor.add(new JLabel(rs.getString("MachineList.machLabel.label")));
        editor.add(finder);
        list.setEditor(editor, new AddRemoveMachinesInClusterTaskClosure5(this, rs, task._class));
        addTaskComponent(list, "MachineList.machListLabel");
    }
}
