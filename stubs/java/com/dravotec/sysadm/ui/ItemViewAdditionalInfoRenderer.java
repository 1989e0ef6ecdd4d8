// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;

/**
 * Adds its own labelled components under the fields of an item view
 * and shows the item in them, as a field renderer does.
 */
public interface ItemViewAdditionalInfoRenderer
{
    void initializeAdditionalInfoRenderer(LabelComponentPanel panel, ItemViewContext ivc,
                                          ItemViewController controller);

    void renderInfo(Item item);

    void renderInfoAgain(Item item);

    void renderInfoBlank();
}
