// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.richText;

import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

/**
 * Shows rich text: HTML such as &lt;A HREF=...&gt; links. A link of the
 * form item:&lt;category&gt;:&lt;selector&gt; asks the listener for the
 * item view of that item.
 */
public class RichTextComponent extends JEditorPane
{
    /** The start of the link that opens an item view. */
    public static final String ITEM_URL = "item:";

    private final ItemViewLaunchRequestListener _listener;

    public RichTextComponent(String text, ItemViewLaunchRequestListener listener)
    {
        super("text/html", "");
        _listener = listener;
        setEditable(false);
        setCaretColor(new java.awt.Color(0, 0, 0, 0));
        setOpaque(false);
        putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        addHyperlinkListener(e -> {
            String url = e.getDescription();
            if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || _listener == null
                || !url.startsWith(ITEM_URL)) return;
            int colon = url.indexOf(':', ITEM_URL.length());
            _listener.itemViewLaunchRequested(new ItemId(url.substring(ITEM_URL.length(), colon),
                                                         url.substring(colon + 1)));
        });
        setText(text);
    }

    public void setText(String text) { super.setText("<html><body>" + text + "</body></html>"); }

    /** The text with the characters that rich text gives a meaning to made plain. */
    public static String quoteString(String text) { return quoteString(text, false); }

    /** As quoteString(text); with newLines, each line break stays one. */
    public static String quoteString(String text, boolean newLines)
    {
        String s = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return newLines ? s.replace("\n", "<br>") : s;
    }
}
