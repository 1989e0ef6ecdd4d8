/*
 * Supplies the cluster item view with two renderers. FieldRenderer fills a notification label from
 * the item's notify command and address attributes. Outside CXFS it also keeps a powerfail label
 * in step with the global parameters category, through a listener attached on the first render and
 * detached when the view is blanked. AdditionalInfoRenderer adds a table of the machines
 * associated with the shown cluster and, where the host also has the other cluster product, a
 * cluster type label. Each renderer must be initialized before any render call, since the render
 * methods use the labels, table and category created there.
 */
package com.dravotec.clmgr.category;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemTable;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;

public class ClusterCategoryRenderers implements ClusterConstants {

    private static final String CLASS_NAME = ( ClusterCategoryRenderers.class ).getSimpleName();

    /**
     * Renders the NOTIFICATION and POWERFAIL fields. The notification text comes from the rendered
     * item, but the powerfail text comes only from GlobalListener callbacks, so renderFieldsAgain
     * never touches it.
     */
    public static class FieldRenderer implements ItemViewFieldRenderer {

        private static final String NOTIFICATION = "NOTIFICATION";
        private static final String POWERFAIL    = "POWERFAIL";

        private ItemViewContext      _ivc;
        private ResourceStack        _rs;
        private RLabel               _notification;
        private RLabel               _powerfail;

        private Category _globalCategory;
        private CategoryListener _catListener;
        private String           _on;
        private String           _off;
        private String           _noNotification;

        private boolean          _isCXFS;
        /**
         * True while _catListener is registered on _globalCategory; it keeps repeated renderFields
         * calls from registering the listener a second time.
         */
        private boolean          _listenerAdded;

        public void initializeFieldRenderer (
            ItemViewContext    ivc,
            ItemViewController controller) {

            _ivc = ivc;
            _rs  = _ivc.getResourceStack();

            final HostContext hc = ivc.getHostContext();
            _isCXFS               = CommonVerifier.isCXFS( hc );
            _notification         = controller.getRLabelForFieldRenderer();
            _powerfail            = controller.getRLabelForFieldRenderer();

            // Under CXFS the global category, the on/off strings and the listener stay null, so
            // their uses in renderFields and renderFieldsBlank sit behind the same !_isCXFS test.
            if ( !_isCXFS ) {
                _globalCategory       = hc.getCategory( "com.dravotec.clmgr.category.GlobalParametersCategory" );
                _on                   = _rs.getString( "ClusterCategoryRenderers.POWERFAIL.true" );
                _off                  = _rs.getString( "ClusterCategoryRenderers.POWERFAIL.false" );
                _catListener          = new GlobalListener( this, controller );
            }

            _noNotification = _rs.getString( "ClusterCategoryRenderers.noNotification" );
        }

        public Component getComponentForField( String attr ) {
            if ( attr.equals( NOTIFICATION ) ) {
                return _notification;
            }

            if ( attr.equals( POWERFAIL    ) ) {
                return _powerfail;
            }
            Log.fatal( "field was unexpected value: " + attr );
            return null;
        }

        public void renderFields ( Item item ) {
            // the global category listener is added on the first render
            if ( !_isCXFS && !_listenerAdded ) {
                // Because registration happens here and renderFieldsBlank removes it, powerfail
                // updates arrive only between a render and the next blank.
                _globalCategory.addCategoryListener( _catListener );
                _listenerAdded = true;
            }
            renderFieldsAgain( item );
        }

        public void renderFieldsAgain( Item item ) {
            // get notification info
            String command, address;
            // A missing attribute leaves its value as an empty string, which the three cases below
            // rely on.
            command = address = "";
            Attribute cmdAttr = item.getAttr( "_CLUSTER_NOTIFY_CMD" );
            if ( cmdAttr != null ) { command = cmdAttr.stringValue(); }
            Attribute addrAttr = item.getAttr( "_CLUSTER_NOTIFY_ADDR" );
            if ( addrAttr != null ) { address = addrAttr.stringValue(); }

            // there should be a space between command and address
            if ( command.equals("") && address.equals("") ) {
                // Neither attribute is set, so the localized no-notification text is shown instead
                // of a blank label.
                _notification.setText( _noNotification );
            }
            else if ( command.equals("") || address.equals("") ) {
                // Only one part is present, so it is shown alone with no separator; e.g. command
                // "" and address "root" gives "root", while "mail" and "root" give "mail root".
                _notification.setText( command + address );
            }
            else {
                _notification.setText( command+" "+address );
            }
        }

        public void renderFieldsBlank() {
            if ( !_isCXFS ) {
                // Detaching stops global parameter changes from updating the label while no item
                // is shown; resetting the flag lets the next renderFields attach it again.
                _globalCategory.removeCategoryListener( _catListener );
                _listenerAdded = false;
            }
            _notification.setText( "" );
            _powerfail.setText( "" );
        }

        // when notify of global param changes, must update powerfail
        private static class GlobalListener extends CategoryAdapter {

            private final FieldRenderer        _renderer;
                    ItemViewController  _ivc;

            public GlobalListener (
                FieldRenderer renderer,
                ItemViewController ivc ) {

                _renderer = renderer;
                _ivc      = ivc;
            }
            public void itemAdded( Item item ) {
                // An added global item is handled exactly as a change, with no previous item.
                itemChanged( null, item );
            }
            public void itemChanged (
                Item oldItem ,
                Item newItem ) {

                // _RUN_POWERFAIL true shows the localized on string and false the off string;
                // fireFieldChanged then tells the controller that the POWERFAIL field's content
                // changed.
                String valueSetToString =
                    newItem.getBoolean( "_RUN_POWERFAIL" ) ?
                        _renderer._on : _renderer._off;
                _renderer._powerfail.setText( valueSetToString );
                _ivc.fireFieldChanged( POWERFAIL );
            }
            public void itemRemoved( Item item ) {
                // With the global item gone there is no powerfail value to show, so the label is
                // cleared and the change is still reported.
                _renderer._powerfail.setText("");
                _ivc.fireFieldChanged( POWERFAIL );
            }
        }

    } // FieldRenderer

    public static class AdditionalInfoRenderer
    implements ItemViewAdditionalInfoRenderer {

        private HostContext _hc;
        private ResourceStack _rs;
        private ItemTable     _clusterItemTable;
        private boolean       _isCXFS;
        private RLabel        _clusterType;
        private String        _typeCXFS;

        public AdditionalInfoRenderer() {
            ;
        }

        public void initializeAdditionalInfoRenderer (
            LabelComponentPanel    lcp ,
            ItemViewContext ivc ,
            ItemViewController controller ) {

            _hc = ivc.getHostContext();
            _rs = ivc.getResourceStack();

            // is the cluster in the arg cxfs?
            _isCXFS = CommonVerifier.isCXFS( _hc );
            _typeCXFS    = _rs.getString( "ClusterCategoryRenderers.clusterType.CXFS" );

            // The type label is created only when the host also has the other product (FailSafe
            // under CXFS, CXFS otherwise); when it stays null, renderInfoAgain and renderInfoBlank
            // skip it.
            if ( ( _isCXFS && CommonVerifier.hasFailSafe( _hc ) ) ||
                 ( !_isCXFS && CommonVerifier.hasCXFS( _hc ) ) ) {
                _clusterType  = new RLabel( _rs, "ItemView.values" );
                lcp.addComponent( _clusterType , "ClusterCategoryRenderers.clusterType" );
            }

            try {
                _clusterItemTable =
                    ItemTable.createItemTable(
                        _hc                                      ,
                        "com.dravotec.clmgr.category.MachineCategory" ,
                        "com.dravotec.clmgr.category.ClusterCategoryP",
                        _rs.getInt( "ClusterCategoryRenderers.machinesRows" ),
                        controller.getTaskLaunchRequestListener()     ,
                        controller.getItemViewLaunchRequestListener() );
                lcp.addComponent( _clusterItemTable.getItemTablePanel(), "ClusterCategoryRenderers.machines" );
            }
            catch ( ItemTableException ite ) {
                // If creation fails, the error goes to Log.fatal and _clusterItemTable is not
                // assigned.
                Log.fatal( "Got an ItemTableException: " + ite );
            }
        }

        public void renderInfo( Item item ) {
            // The item's selector is the cluster name; the association from that cluster to
            // MachineCategory becomes the table's category, so the table lists the cluster's
            // associated machines.
            String name = item.getSelector();
            _clusterItemTable.setCategory(
                _hc.getAssociation( "com.dravotec.clmgr.category.ClusterCategory"             ,
                                    name                                                ,
                                    "com.dravotec.clmgr.category.MachineCategory" ) )        ;
            renderInfoAgain( item );
        }

        public void renderInfoAgain( Item item ) {
            if ( _clusterType != null ) {
                // Any item that is not cellular leaves the label empty rather than naming a type.
                String type = "";

                // a cellular cluster is shown as CXFS
                if ( item.getBoolean( "_CLUSTER_IS_CELLULAR" ) ) {
                    type = _typeCXFS;
                }

                _clusterType.setText( type );
            }
        }

        public void renderInfoBlank() {
            if ( _clusterType != null ) {
                _clusterType.setText( "" ); // omit the Type field
            }
            // Clears the table's category; the next renderInfo supplies a new association.
            _clusterItemTable.setCategory( null );
        }

    }

}
