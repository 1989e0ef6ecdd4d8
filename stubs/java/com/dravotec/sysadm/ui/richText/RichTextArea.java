// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.richText;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Insets;
import java.util.MissingResourceException;

/**
 * A block of rich text named name: its text is the resource
 * &lt;name&gt;.text where there is one, or what setText gives it.
 */
public class RichTextArea extends RichTextComponent
{
    public RichTextArea(String name, ResourceStack rs, HostContext hc,
                        TaskLaunchRequestListener taskListener, ItemViewLaunchRequestListener itemListener)
    {
        super(text(rs, name + ".text"), itemListener);
        setName(name);
    }

    private static String text(ResourceStack rs, String key)
    {
        try {
            return rs.getString(key);
        } catch (MissingResourceException e) {
            return "";
        }
    }

    public void setMargins(Insets insets) { setMargin(insets); }
}
