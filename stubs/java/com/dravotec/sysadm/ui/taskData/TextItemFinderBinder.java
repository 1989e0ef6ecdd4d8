// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.ui.ItemFinder;

/** Keeps the text of an item finder (the name typed or picked) and a string attribute equal. */
public class TextItemFinderBinder extends WidgetBinder
{
    private final ItemFinder _finder;

    public TextItemFinderBinder(ItemFinder finder)
    {
        _finder = finder;
        finder.addItemFinderListener(e -> store(name -> taskData().setString(name, e.getItemFinderState().getText())));
    }

    protected void show(TaskData taskData, String name) { _finder.setTextByName(taskData.getString(name)); }
}
