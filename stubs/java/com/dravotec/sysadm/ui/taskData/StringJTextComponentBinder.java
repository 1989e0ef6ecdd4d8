// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** Keeps the text of a text component and a string attribute equal. */
public class StringJTextComponentBinder extends WidgetBinder
{
    private final JTextComponent _text;

    public StringJTextComponentBinder(JTextComponent text)
    {
        _text = text;
        text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }
            public void removeUpdate(DocumentEvent e) { changed(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    protected void show(TaskData taskData, String name)
    {
        String value = taskData.getString(name);
        if (!value.equals(_text.getText())) _text.setText(value);
    }

    private void changed() { store(name -> taskData().setString(name, _text.getText())); }
}
