// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;

/** What an item view gives its renderers: components, and the view's listeners. */
public class ItemViewController
{
    private final ItemView _view;
    private final TaskLaunchRequestListener _tl;
    private final ItemViewLaunchRequestListener _il;

    ItemViewController(ItemView view, TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il)
    {
        _view = view;
        _tl = tl;
        _il = il;
    }

    /** A new label for the value of a field. */
    public RLabel getRLabelForFieldRenderer()
    {
        return new RLabel(_view.getResourceStack(), "ItemView.values");
    }

    /** A new rich text of that text, whose links open item views. */
    public RichTextComponent getRichTextForFieldRenderer(String text)
    {
        return new RichTextComponent(text, _il);
    }

    /** Tells the view that the component of the field shows new text. */
    public void fireFieldChanged(String field)
    {
        _view.fieldChanged();
    }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _tl; }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return _il; }
}
