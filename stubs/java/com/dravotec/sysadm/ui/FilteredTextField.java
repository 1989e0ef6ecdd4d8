// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that drops the characters it refuses as they are typed
 * or pasted: white space, or the given characters, and the given
 * character (0: none).
 */
public class FilteredTextField extends RTextField
{
    private final String _refused;

    public FilteredTextField(int columns) { this(columns, " \t\r\n", (char)0); }

    public FilteredTextField(int columns, char refused) { this(columns, " \t\r\n", refused); }

    public FilteredTextField(int columns, String refused, char refusedToo)
    {
        super(columns);
        _refused = refusedToo == 0 ? refused : refused + refusedToo;
        ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs)
                throws BadLocationException
            {
                super.insertString(fb, offset, filter(text), attrs);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException
            {
                super.replace(fb, offset, length, filter(text), attrs);
            }
        });
    }

    /** Whether the character is dropped. */
    protected boolean refuses(char c) { return _refused.indexOf(c) >= 0; }

    private String filter(String text)
    {
        if (text == null) return null;
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (!refuses(c)) kept.append(c);
        }
        return kept.toString();
    }
}
