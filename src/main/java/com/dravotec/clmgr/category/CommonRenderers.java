/*
 * Builds the localized scope text for an item that belongs either to a machine or to a cluster, as
 * rich text whose link launches that object's own item view.
 */
package com.dravotec.clmgr.category;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;

import java.text.MessageFormat;

public class CommonRenderers implements ClusterConstants {

    private static final String CLASS_NAME = ( CommonRenderers.class ).getSimpleName();

    static String renderScope (
        Item        item ,
        ResourceStack   rs ) {

        // The presence of _MACHINE decides the scope; otherwise the item is treated as
        // cluster-wide and its _CLUSTER attributes are read.
        if ( item.getAttr( "_MACHINE" ) != null )  {
            // for node
            String mHyper = "<A HREF=" +
                RichTextComponent.quoteString (
                    ItemView.createURLToLaunch(
                        "com.dravotec.clmgr.category.MachineCategory",
                        item.getString (
                            "_MACHINE_OBJECT_ID" )                    ) ) +
                ">" +
                RichTextComponent.quoteString ( item.getString( "_MACHINE" ) ) +
                "</A>";
            return MessageFormat.format (
                        rs.getString( "CommonRenderers.renderScope.machine" ),
                        new String[] { mHyper } );
        }
        else { // for cluster
            String cHyper = "<A HREF=" +
                RichTextComponent.quoteString (
                    ItemView.createURLToLaunch(
                        "com.dravotec.clmgr.category.ClusterCategory",
                        item.getString (
                            "_CLUSTER_OBJECT_ID" )                    ) ) +
                ">" +
                RichTextComponent.quoteString ( item.getString( "_CLUSTER" ) ) +
                "</A>";
            return MessageFormat.format (
                        rs.getString( "CommonRenderers.renderScope.cluster" ),
                        new String[] { cHyper } );
        }
    }

}
