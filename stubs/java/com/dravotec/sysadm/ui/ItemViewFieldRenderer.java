// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;

import java.awt.Component;

/**
 * Makes the components of the fields of an item view that are not
 * plain attributes, and shows the item in them: renderFields for a
 * new item, renderFieldsAgain when it changed, renderFieldsBlank when
 * it is gone.
 */
public interface ItemViewFieldRenderer
{
    void initializeFieldRenderer(ItemViewContext ivc, ItemViewController controller);

    Component getComponentForField(String field);

    void renderFields(Item item);

    void renderFieldsAgain(Item item);

    void renderFieldsBlank();
}
