// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.ItemFinder;

/**
 * Keeps a string attribute equal to the selector of the item that an
 * item finder holds, or empty while it holds none; a selector set in
 * the attribute picks its item.
 */
public class SelectorItemFinderBinder extends WidgetBinder
{
    private final ItemFinder _finder;

    public SelectorItemFinderBinder(ItemFinder finder)
    {
        _finder = finder;
        finder.addItemFinderListener(e -> {
            Item item = e.getItemFinderState().getItem();
            store(name -> taskData().setString(name, item == null ? "" : item.getSelector()));
        });
    }

    protected void show(TaskData taskData, String name)
    {
        String selector = taskData.getString(name);
        Item item = _finder.getItemFinderState().getItem();
        if (selector.length() > 0 && (item == null || !selector.equals(item.getSelector()))) {
            _finder.setTextByName(selector);
        }
    }
}
