/*
 * Renders the machine item view: one class fills the view's fields and the other fills its
 * additional-info panel. FieldRenderer supplies a cluster link and, on CXFS hosts, a function
 * label. The link is kept current by a listener on the machine-to-cluster association, and that
 * listener writes the renderer's `_link` and `_cluster` directly. AdditionalInfoRenderer adds an
 * optional node-type label, an optional fail-action label, a control-network table and a bordered
 * controller panel. Each renderer must be initialized before any render call; render sets up
 * state, renderAgain redraws from the item, and renderBlank clears.
 */
package com.dravotec.clmgr.category;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemBasedTable;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;

import javax.swing.BorderFactory;

/**
 * CLASS_NAME is the debug-log tag used by the nested renderers.
 */
public class MachineCategoryRenderers implements ClusterConstants {

    /* Class Data
     *************/
    private static final String CLASS_NAME = "MachineCategoryRenderers";

    /**
     * Exposes exactly two named fields, CLUSTER and FUNCTION. The cluster text follows association
     * events, while the function text is recomputed from item attributes on each render.
     */
    public static class FieldRenderer implements ItemViewFieldRenderer {

        /* Class Data
         *************/
        private static final String CLUSTER = "CLUSTER";
        /**
         * These names serve both as the keys accepted by getComponentForField and as the field
         * names reported through fireFieldChanged.
         */
        private static final String FUNCTION = "FUNCTION";

        /* Inner Class Data
         *******************/
        private static class CListener extends CategoryAdapter {
            /**
             * Counts clusters reported since the last reset; a machine is expected to have zero or
             * one. A second add logs fatal but is still processed, so the newest cluster's link
             * replaces the first.
             */
            private int _numC;
            private final FieldRenderer _fieldRenderer;

            /**
             * Holds the owning renderer so events can update its shared `_link` text and cluster
             * component.
             */
            private CListener(FieldRenderer fieldRenderer) {
                _fieldRenderer = fieldRenderer;
            }

            /**
             * Called whenever the listener is detached from an association, so counting restarts
             * at zero for the next machine.
             */
            public void reset()
            { _numC = 0; }

            /**
             * Builds an HTML anchor whose target launches the cluster's own item view and whose
             * text is the cluster's _CLUSTER string. fireFieldChanged tells the controller the
             * CLUSTER component changed. For example, a count of 0 becomes 1 without a log, while
             * a second add makes it 2 and logs fatal.
             */
            public void itemAdded(Item item) {
                _numC++;

                if (_numC > 1)
                    Log.fatal("More than one Cluster for a Machine");

                // Show the cluster name as a link that launches its item view
                _fieldRenderer._link = "<A HREF="
                    + ItemView.createURLToLaunch(
                            "com.dravotec.clmgr.category.ClusterCategory",
                            item.getSelector())
                    + ">"
                    + item.getString("_CLUSTER")
                    + "</A>";

                _fieldRenderer._cluster.setText(_fieldRenderer._link);
                _fieldRenderer._controller.fireFieldChanged(CLUSTER);
            }

            /**
             * Any removal puts back the no-cluster text, even if the count shows another cluster
             * still remains.
             */
            public void itemRemoved(Item item) {
                _numC--;
                if (_numC < 0)
                    Log.fatal("Less than zero Clusters for Machine");

                _fieldRenderer._link = _fieldRenderer._noCluster;
                _fieldRenderer._cluster.setText(_fieldRenderer._link);
                _fieldRenderer._controller.fireFieldChanged(CLUSTER);
            }
        }

        /* Instance Data
         ****************/
        private ItemViewContext _ivc;
        private ItemViewController _controller;
        private RichTextComponent _cluster;
        private RichTextComponent _function;
        /**
         * One listener per renderer, reused for every machine shown; renderFields detaches it from
         * the previous association before attaching it to the next.
         */
        private CListener _CListener = new CListener(this);
        /**
         * The association currently listened to; it is null before the first renderFields and
         * after renderFieldsBlank.
         */
        private Category _CsAssocWithN;
        private String _noCluster;
        /**
         * The current cluster field text, shared with the listener, so renderFieldsAgain can
         * redraw whatever the last event produced.
         */
        private String _link;
        /**
         * The three function strings are loaded only when _isCXFS is set; otherwise they stay null
         * and the function field is never written.
         */
        private String _clientOnly;
        private String _admin;
        private String _server;
        private boolean _isCXFS;

        /**
         * Must run before the other methods, since they dereference _ivc, _cluster and _function
         * without null checks.
         */
        public void initializeFieldRenderer(
                ItemViewContext ivc,
                ItemViewController controller) {

            // Save controller
            _ivc = ivc;
            _controller = controller;

            // Create components
            _cluster = controller.getRichTextForFieldRenderer("");
            _function = controller.getRichTextForFieldRenderer("");

            // Obtain resources
            final ResourceStack rs = ivc.getResourceStack();
            // The host kind is read once here and governs every later render by this instance.
            _isCXFS = CommonVerifier.isCXFS(ivc.getHostContext());

            _noCluster = rs.getString("MachineCategoryRenderers.noCluster");
            // Starting `_link` at the no-cluster text means a redraw before any association event
            // shows that text rather than null.
            _link = _noCluster;

            if (_isCXFS) {
                _clientOnly = rs.getString("MachineCategoryRenderers.clientOnly");
                _admin      = rs.getString("MachineCategoryRenderers.admin");
                _server     = rs.getString("MachineCategoryRenderers.server");
            }

        } // end of initializeFieldRenderer()

        /**
         * Returns null, after a fatal log, for any name other than the two field constants.
         */
        public java.awt.Component getComponentForField(String attr) {
            Component result = null;

            if (attr.equals(CLUSTER))
                result = _cluster;
            else if (attr.equals(FUNCTION))
                result = _function;
            else
                Log.fatal("attr wasn't recognized: " + attr);

            return result;
        } // end of getComponentForField()

        public void renderFields(Item item) {
            Log.debug(CLASS_NAME, "renderFields " + _link);

            // Clears the previous machine's link so it cannot appear for the new item; a later
            // itemAdded from the new association replaces it.
            _link = _noCluster;

            // Detaches and resets before switching, so the old machine's events stop updating the
            // field and the count does not carry over.
            if (_CsAssocWithN != null) {
                _CsAssocWithN.removeCategoryListener(_CListener);
                _CListener.reset();
            }

            // Looks up the clusters associated with this machine's selector, going from the
            // machine category to the cluster category.
            _CsAssocWithN =
                _ivc.getHostContext().getAssociation(
                    "com.dravotec.clmgr.category.MachineCategory",
                    item.getSelector(),
                    "com.dravotec.clmgr.category.ClusterCategory");

            _CsAssocWithN.addCategoryListener(_CListener);

            // The text is drawn by the shared redraw path, which writes `_link` and derives the
            // function label.
            renderFieldsAgain(item);
        } // end of renderFields()

        /**
         * Only redraws; it does not touch the association or the listener.
         */
        public void renderFieldsAgain(Item item) {
            Log.debug(CLASS_NAME, "renderFieldsAgain " + _link);

            _cluster.setText(_link);

            Attribute a;

            // The function is chosen in this order: _NODE_IS_CISCLIENT true gives client-only;
            // otherwise a non-zero _CELL_WEIGHT gives server; an absent or zero weight gives
            // admin. For example, client flag false and weight 0 gives admin.
            if (_isCXFS) {
                a = item.getAttr("_NODE_IS_CISCLIENT");

                if ((a != null) && (a.booleanValue()))
                    _function.setText(_clientOnly);
                else {
                    a = item.getAttr("_CELL_WEIGHT");

                    if ((a != null) && (a.longValue() != 0))
                        _function.setText(_server);
                    else
                        _function.setText(_admin);
                }
            }
        } // end of renderFieldsAgain()

        /**
         * Setting the association to null keeps a later renderFields from removing the listener a
         * second time. The function text is left as it was.
         */
        public void renderFieldsBlank() {
            if (_CsAssocWithN != null) {
                _CsAssocWithN.removeCategoryListener(_CListener);
                _CsAssocWithN = null;
                _CListener.reset();
            }

            _link = "";
            _cluster.setText("");
        } // end of renderFieldsBlank()

    } // end of class FieldRenderer

    /**
     * Fills the additional-info panel: optional node-type and fail-action labels, a
     * control-network table, and controller details with a no-controller message in their place.
     */
    public static class AdditionalInfoRenderer implements ItemViewAdditionalInfoRenderer {

        /* Inner Class Data
         *******************/
        private static class ControlNetworkTableModel extends ItemBasedTable {
            private String _hbAndCtrl;
            private String _hbOnly;
            private String _ctrlOnly;
            private String _neither;

            private final AdditionalInfoRenderer _renderer;

            public ControlNetworkTableModel(
                    AdditionalInfoRenderer renderer,
                    String tableName,
                    ResourceStack rs,
                    String hbAndCtrl,
                    String hbOnly,
                    String ctrlOnly,
                    String neither) {

                super(tableName, rs);

                _renderer = renderer;
                _hbAndCtrl = hbAndCtrl;
                _hbOnly = hbOnly;
                _ctrlOnly = ctrlOnly;
                _neither = neither;
            }

            /**
             * For example, row 2 and column 0 give "3". In the default case, _HEARTBEAT_2 true
             * with _CONTROL_2 false gives the heartbeat-only label, and both false give the
             * neither label.
             */
            public Object getValueAt(int row, int col) {
                switch (col) {
                case 0:
                    return Integer.toString(row + 1);

                case 1:
                    // The key is the inherited `_cliKeys` entry for column 1 with the row index
                    // appended.
                    return _item.getValueString(_cliKeys[col] + row);

                default:
                    boolean h = _item.getBoolean("_HEARTBEAT_" + row);
                    boolean c = _item.getBoolean("_CONTROL_"  + row);

                    if (h && c)
                        return _hbAndCtrl;

                    if (h)
                        return _hbOnly;

                    if (c)
                        return _ctrlOnly;

                    return _neither;
                }
            }

        } // end of class ControlNetworkTableModel

        /* Instance Data
         ****************/
        private HostContext _hc;
        private ControlNetworkTableModel _model;
        private RLabel _controllerType;
        private RLabel _controllerReset;
        private RLabel _controllerStatus;
        private RLabel _controllerOwner;
        private RLabel _controllerTTY;
        private LabelComponentPanel _cPanel;
        private ValueLabel _noController;
        private String _noControllerString;
        private RLabel _nodeType;
        private String _typeCXFS;
        private String _typeFailSafe;
        private String _typeBoth;
        private ResourceStack _rs;
        private boolean _isCXFS;
        private RLabel _failAction;
        private String _failSep;

        public void initializeAdditionalInfoRenderer(
                LabelComponentPanel panel,
                ItemViewContext ivc,
                ItemViewController controller) {

            // Obtain resources
            _rs  = ivc.getResourceStack();
            _hc = ivc.getHostContext();
            _isCXFS = CommonVerifier.isCXFS(_hc);

            _noControllerString = _rs.getString("MachineCategoryRenderers.noControllerStr");
            _typeCXFS           = _rs.getString("MachineCategoryRenderers.nodeType.CXFS");
            _typeFailSafe       = _rs.getString("MachineCategoryRenderers.nodeType.FailSafe");
            _typeBoth           = _rs.getString("MachineCategoryRenderers.nodeType.CXFSFailSafe");

            if (_isCXFS)
                _failSep = _rs.getString("MachineCategoryRenderers.failAction.sep");

            // Node type, e.g. cxfs, failsafe, etc.
            boolean showNodeType =
                (_isCXFS && CommonVerifier.hasFailSafe(_hc))
                 ||
                (!_isCXFS && CommonVerifier.hasCXFS(_hc));

            if (showNodeType) {
                _nodeType = controller.getRLabelForFieldRenderer();
                panel.addComponent(_nodeType, "MachineCategoryRenderers.nodeType");
            }
            else
                _nodeType = null;

            // The fail-action label exists only on CXFS hosts, matching the `_failSep` load above;
            // renderInfoAgain and renderInfoBlank test for null before using it.
            if (_isCXFS) {
                _failAction = controller.getRLabelForFieldRenderer();
                panel.addComponent(_failAction, "MachineCategoryRenderers.failAction");
            } else
                _failAction = null;

            // All four flag labels are resolved once here and handed to the model, so getValueAt
            // needs no resource lookups.
            _model = new ControlNetworkTableModel(
                this,
                "MachineCategoryRenderers.controlNetsTable",
                _rs,
                _rs.getString("MachineCategoryRenderers.hbAndCtrl"),
                _rs.getString("MachineCategoryRenderers.hbOnly"),
                _rs.getString("MachineCategoryRenderers.ctrlOnly"),
                _rs.getString("MachineCategoryRenderers.neither"));

            panel.addComponent(
                _model.createTable(true),
                "MachineCategoryRenderers.controlNetsTable");

            // The controller details sit in their own panel with an etched border and inner
            // margins read from resources.
            _cPanel = new LabelComponentPanel(_rs);
            _cPanel.setBorder(BorderFactory.createCompoundBorder(
                              BorderFactory.createEtchedBorder(),
                                  BorderFactory.createEmptyBorder(
                                      _rs.getPixels(
                                          "MachineCategoryRenderers.controllerPanel.margin.top"),
                                      _rs.getPixels(
                                          "MachineCategoryRenderers.controllerPanel.margin.left"),
                                      _rs.getPixels(
                                          "MachineCategoryRenderers.controllerPanel.margin.bottom"),
                                      _rs.getPixels(
                                          "MachineCategoryRenderers.controllerPanel.margin.right"))));


            _controllerType   = new RLabel(_rs, "ItemView.values");
            _controllerReset  = new RLabel(_rs, "ItemView.values");
            _controllerStatus = new RLabel(_rs, "ItemView.values");
            _controllerOwner  = new RLabel(_rs, "ItemView.values");
            _controllerTTY    = new RLabel(_rs, "ItemView.values");

            _cPanel.addComponent(
                _controllerType,
                "MachineCategoryRenderers.controllerType");

            _cPanel.addComponent(
                _controllerReset,
                "MachineCategoryRenderers.controllerReset");

            _cPanel.addComponent(
                _controllerStatus,
                "MachineCategoryRenderers.controllerStatus");

            _cPanel.addComponent(
                _controllerOwner,
                "MachineCategoryRenderers.controllerOwner");

            _cPanel.addComponent(
                _controllerTTY,
                "MachineCategoryRenderers.controllerTTY");

            // Sits beside the controller panel; renderInfoAgain puts text in either this label or
            // the detail labels, never both.
            _noController =
                new ValueLabel(_noControllerString, _rs);

            panel.addComponent(
                _noController,
                "MachineCategoryRenderers.controllerLabel");

            panel.addComponent(
                _cPanel,
                "MachineCategoryRenderers.controllerPanel");

        } // end of initializeAdditionalInfoRenderer()

        /**
         * No association or listener is involved here, so the first render is just a redraw.
         */
        public void renderInfo(Item item) {
            renderInfoAgain(item);
        } // end of renderInfo()

        public void renderInfoAgain(Item item) {
            // Points the table at the item being shown before the labels are filled.
            _model.setItem(item);

            Attribute a;

            if (_failAction != null) {

                // The count comes from _NUM_FAIL_ACTIONS_, and each _FAIL_ACTION_i is lower-cased
                // to form a resource key. For example, two actions "Reset" and "Shutdown" read the
                // failAction.reset and failAction.shutdown strings and join them with `_failSep`.
                long numFailActions = item.getLong("_NUM_FAIL_ACTIONS_");

                /* Build a separator-delimited list of the fail actions, looking up
                 * the display string for each action by its lower-cased name.
                 */
                StringBuffer allActions = new StringBuffer();
                String singleAction;

                for (int i = 0; i < numFailActions; i++) {
                    singleAction = _rs.getString(
                        "MachineCategoryRenderers.failAction."
                        + item.getString(
                            "_FAIL_ACTION_" + i).toLowerCase());

                    if (i > 0)
                        allActions.append(_failSep);

                    allActions.append(singleAction);
                }

                // With no fail actions listed, the shutdown string is shown.
                if (numFailActions == 0) {
                    singleAction =
                            _rs.getString("MachineCategoryRenderers.failAction.shutdown");
                    allActions.append(singleAction);
                }

                _failAction.setText(allActions.toString());
            }

            // Cellular plus fail-safe gives the combined type, cellular alone gives CXFS, and
            // fail-safe alone gives FailSafe. Neither flag leaves the label empty.
            if (_nodeType != null) {
                String nodeTypeText;

                if (item.getBoolean("_NODE_IS_CELLULAR")) {
                    if (item.getBoolean("_NODE_IS_FAILSAFE"))
                        nodeTypeText = _typeBoth;
                    else
                        nodeTypeText = _typeCXFS;
                } else if (item.getBoolean("_NODE_IS_FAILSAFE"))
                    nodeTypeText = _typeFailSafe;
                else
                    nodeTypeText = "";

                _nodeType.setText(nodeTypeText);
            }

            // The presence of _SYSTEM_CONTROLLER_TYPE decides whether controller details are shown
            // or the no-controller message.
            a = item.getAttr("_SYSTEM_CONTROLLER_TYPE");

            if (a != null) {
                 _controllerType.setText(
                     _rs.getString(
                         "MachineCategoryRenderers.controllerType."
                         + item.getString("_SYSTEM_CONTROLLER_TYPE")));

                a = item.getAttr("_RESET_TYPE");

                // The reset type may be absent; use the "null" resource key then
                String chipResetType = "null";

                if (a != null)
                     chipResetType = a.stringValue();

                 _controllerReset.setText(
                     _rs.getString(
                         "MachineCategoryRenderers.controllerReset."
                         + chipResetType));

                 // The status value is turned into a resource key in the same way as the
                 // controller type.
                 _controllerStatus.setText(
                     _rs.getString(
                         "MachineCategoryRenderers.controllerStatus."
                         +item.getString(
                             "_SYSTEM_CONTROLLER_STATUS")));

                 _controllerOwner.setText(
                     item.getString("_SYSTEM_CONTROLLER_OWNER"));

                 // This field is called TTY but it is really the
                 // device name, e.g. /dev/ttyd2
                 _controllerTTY.setText(
                     item.getString("_SYSTEM_CONTROLLER_DEVICE"));

                 // Clears the no-controller message so it does not show alongside real details.
                 _noController.setText("");
            } else {
                // Without a controller, every detail label is emptied so values from a previously
                // shown machine do not remain.
                _noController.setText(_noControllerString);
                _controllerType.setText("");
                _controllerReset.setText("");
                _controllerStatus.setText("");
                _controllerOwner.setText("");
                _controllerTTY.setText("");
            }

            // Marks the controller panel for a fresh layout, since its label texts, and so their
            // sizes, may have changed.
            _cPanel.invalidate();
        } // end of renderInfoAgain()

        /**
         * Unlike renderInfoAgain's else branch, this also empties the no-controller message, so
         * the panel shows no text at all. The table is given a null item.
         */
        public void renderInfoBlank() {

            if (_nodeType != null)
                _nodeType.setText("");

            if (_failAction != null)
                _failAction.setText("");

            _noController.setText("");
            _controllerType.setText("");
            _controllerReset.setText("");
            _controllerStatus.setText("");
            _controllerOwner.setText("");
            _controllerTTY.setText("");

            _model.setItem(null);
        } // end of renderInfoBlank()

    } // end of class AdditionalInfoRenderer

} // end of class MachineCategoryRenderers
