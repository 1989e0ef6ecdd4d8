package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TwoColumnPanel;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Used to select a default cluster when there is more than one.
 */

public class ClusterSelection implements ClusterConstants {


    public final static String CLUSTER_LABEL =
        "ClusterSelection.clusterLabel";
    public final static String CLUSTER_NOT_FOUND =
        "ClusterSelection.clusterNotFound";
    public final static String OK =
        "ClusterSelection.okString";
    public final static String CANCEL =
        "ClusterSelection.cancelString";
    public final static String TEXT_AREA = "ClusterSelection";
    public final static String NO_CLUSTER_DEFINED =
        "ClusterSelection.noClusterDefined";
    public final static String ONE_CLUSTER_DEFINED =
        "ClusterSelection.oneClusterDefined";
    public final static String CHOOSE_CLUSTER =
        "ClusterSelection.chooseCluster";
    public final static String NO_CLUSTER_SET_STR =
        "ClusterSelection.noClusterSet";
    public final static String DIALOG_TITLE =
        "ClusterSelection.dialogTitle";
    public final static String CLUSTER_DELETED =
        "ClusterSelection.clusterDeleted";

    private static final String CREATE_CLUSTER_META_TASK =
        "com.dravotec.clmgr.task.CreateClusterMetaTask";

    
    /**
     * Wrapper method for setting the _CLUSTER product attribute in
     * the task data, but which first searches for a default cluster to be
     * set.
     * @param hc The HostContext.
     * @param td The TaskData.
     * @param listener The result listener.
     * @param taskLaunchListener The listener given to the tool.
     * @param itemViewLaunchListener The listener given to the tool.
     */
    public static void putDefaultClusterInTaskData(HostContext hc,
        final TaskData td, final ResultListener listener,
        TaskLaunchRequestListener taskLaunchListener, ItemViewLaunchRequestListener itemViewLaunchListener) {
        Attribute pa = hc.getProductAttribute("com.dravotec.clmgr","_CLUSTER");
        if (pa != null) {
            td.setAttr(pa);
            listener.succeeded(null);
            return;
        }
        ResultListener clusterFoundListener = new ResultListener() {
            public void succeeded(ResultEvent e) {
                td.setAttr(hc.getProductAttribute("com.dravotec.clmgr","_CLUSTER"));
                listener.succeeded(null);
            }
            public void failed(ResultEvent e) {
                listener.failed(e);
            }
        };
        // If no cluster information was found for the given machine,
        // maybe the user should be forced to choose one, and make that 
        // the default for the time being.
        getDefaultCluster(hc, true, clusterFoundListener, taskLaunchListener, itemViewLaunchListener);
    }



    static UIContext _uic = new UIContext();
    private static UIContext _dialogUIC = new UIContext();
    static HostContext _hc;
    static ResourceStack _rs = new ResourceStack();
    static {
        _rs.pushBundle(
            "com.dravotec.sysadm.ui.SysadmUIP");
        _rs.pushPackageBundles("com.dravotec.clmgr");
    }
    private static Category _clusterCategory;
    static Hashtable _clusters = new Hashtable();
    private static TaskLaunchRequestListener _taskLaunchListener;
    private static ItemViewLaunchRequestListener _ivLaunchListener;
    static int _itemCount;

    static JDialog _dialog;

    static boolean _endExistsCalled;


    /**
     * Searches for a default cluster, and will set the Attribute,
     *  "_CLUSTER" if successful.
     * @param hc The HostContext.
     * @param showDialogIfNoCluster If set to "true", then if no cluster is
     * found, the user will be asked if they wish to create a (or another)
     * cluster; otherwise, the search will continue silently.
     * @param listener A result listener.
     * @param taskLaunchListener A TaskLaunchRequestListener.
     * @param itemViewLaunchListener An ItemViewLaunchRequestListener.
     */
    public static void getDefaultCluster(final HostContext hc,
        final boolean showDialogIfNoCluster,
        final ResultListener listener, TaskLaunchRequestListener taskLaunchListener,
        ItemViewLaunchRequestListener itemViewLaunchListener) {


        if (_clusterCategory != null) {
            selectCluster(listener, false, showDialogIfNoCluster);
            return;
        }
        _hc = hc;
        _ivLaunchListener = itemViewLaunchListener;
        _taskLaunchListener = taskLaunchListener;
        _clusterCategory = _hc.getCategory(CLUSTER_CATEGORY);
        _clusterCategory.addCategoryListener(new CategoryAdapter() {
            public void itemAdded(Item item) {
                String clusterName = item.getString("_CLUSTER");
                String clusterSelector = item.getSelector();
                _clusters.put(clusterSelector,clusterName);
                _itemCount++;
                if (_endExistsCalled && _itemCount == 1)
                    selectCluster(null, false, false);
            }

            public void endExists() {
                selectCluster(listener, false, showDialogIfNoCluster);
                _endExistsCalled = true;
            }

            public void itemRemoved(Item item) {
                String clusterName = item.getString("_CLUSTER");
                String clusterSelector = item.getSelector();
                _itemCount--;
                Attribute pa = _hc.getProductAttribute("com.dravotec.clmgr","_CLUSTER");
                if (pa != null) {
                    if (pa.stringValue().equals(clusterSelector)) {
                        _hc.unsetProductAttribute("com.dravotec.clmgr","_CLUSTER");
                        String tt = MessageFormat.format(_rs.getString(CLUSTER_DELETED),
                            clusterName);
                        _uic.postWarning(tt,
                            new ActionListener() {
                            public void actionPerformed(ActionEvent ve) {
                                selectCluster(null, true, showDialogIfNoCluster);
                            }
                        });
                    }
                }
                _clusters.remove(clusterSelector);
            }
        });
    }

    static void callListenerSucceeded(ResultListener listener) {
        if (listener != null)
            listener.succeeded(null);
    }

    public static void callListenerFailed(ResultListener listener,
        ResultEvent result) {
        if (listener != null)
            listener.failed(result);
    }

    /**
     * Selects a default cluster according to how many clusters exist:
     * none, exactly one, or more than one (the user is asked to choose).
     * @param listener The result listener, may be null.
     * @param infoDone If true, tell the user when the only cluster is chosen.
     * @param showDialogIfNoCluster If true, offer to create a cluster when there is none.
     */
    static void selectCluster(final ResultListener listener,
        boolean infoDone, boolean showDialogIfNoCluster) {
        ResultEvent returnResult = new ResultEvent("");

        switch (_itemCount) {
        case 0: // No cluster available.
            if (!showDialogIfNoCluster) callListenerFailed(listener, returnResult);
            else {
                // Give the user an opportunity to create a cluster.
                String msg = MessageFormat.format(
                    _rs.getString(NO_CLUSTER_DEFINED),
                    _hc.getHostName(),
                    _rs.getString("ClusterSelection.taskManagerButton"));
                _uic.postQuestion(msg, new myActionListener(listener),
                    new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            callListenerFailed(listener, returnResult);
                        }
                    },
                    _rs.getString("ClusterSelection.taskManagerButton"),
                    _rs.getString(CANCEL));
            }
            break;
        case 1: // 1 cluster available.
            // Simply set product id, and return.
            Log.assertTrue(_clusters.size() == 1,
                "Too many clusters in _clusters.");
            String clusterSelector = (String)_clusters.keys().nextElement();
            String clusterName = (String)_clusters.get(clusterSelector);
            Log.debug(_class,"CLUSTER "+clusterSelector);
            _hc.setProductAttribute("com.dravotec.clmgr",
                new Attribute("_CLUSTER",clusterSelector));
            if (infoDone) {
                String tt = MessageFormat.format(_rs.getString(ONE_CLUSTER_DEFINED),
                    new String[] {clusterName, _hc.getHostName()});
                _uic.postInfo(tt);
            }
            callListenerSucceeded(listener);
            break;
        default:  // more than 1 cluster available, prompt
            // a dialog containing a drop-down list of 
            // available clusters, and selector buttons.

            final JPanel panel = new JPanel();

            final int spacing = _rs.getPixels("ClusterSelectionPanel.marginHeight");
	    int wspacing = _rs.getPixels("ClusterSelectionPanel.marginWidth");
            int completeSpacing =
                _rs.getPixels("ClusterSelectionPanel.comboToButtonSpacing");

            panel.setBorder(BorderFactory.createEmptyBorder(spacing,
                wspacing, spacing, wspacing));

            //  Finder to choose a previously-defined cluster.
            final ItemFinder clusterItemFinder = new ItemFinder(_hc);
            clusterItemFinder.setLightWeightPopupEnabled(false);
            clusterItemFinder.setCategory(_clusterCategory);

            RichTextArea ta = new
                RichTextArea(TEXT_AREA, _rs, null, null, null);
            ta.setMargins(new Insets(0,0,0,0));

            //  Place the finder in a TwoColumnPanel with explanatory text.
            TwoColumnPanel selectionParametersPanel =
                new TwoColumnPanel(_rs, "ClusterSelectionPanel");
            selectionParametersPanel.setBorder(
                BorderFactory.createEmptyBorder(0, 0, completeSpacing, 0));
            selectionParametersPanel.addSpanningComponent(ta);
            selectionParametersPanel.addComponent(clusterItemFinder,
                _rs.getString(CLUSTER_LABEL));

            //  Selector buttons.
            JPanel buttonPanel = new JPanel();
            final JButton okButton = new JButton(_rs.getString(OK));
            buttonPanel.add(okButton);
            final JButton cancelButton = new JButton(_rs.getString(CANCEL));
            buttonPanel.add(cancelButton);

            //  Lay out the panel.
            panel.setLayout(new BorderLayout());
            panel.add(selectionParametersPanel, BorderLayout.CENTER);
            panel.add(buttonPanel, BorderLayout.SOUTH);

            //  Listener for "Ok" button.
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    //  Did a cluster get selected?
                    Item myItem =
                        clusterItemFinder.getItemFinderState().getItem();
                    String txt =
                        clusterItemFinder.getItemFinderState().getText();
                    if (myItem == null) {
                        if (txt.equals("")) {
                            _dialogUIC.postError(
                                _rs.getString(CHOOSE_CLUSTER));
                        } else {
                            String mc = MessageFormat.format(
                                 _rs.getString(CLUSTER_NOT_FOUND), txt);
                            _dialogUIC.postError(mc);
                        }
                    } else {
                        String clusterSelector = myItem.getSelector(); 
                        _hc.setProductAttribute("com.dravotec.clmgr",
                            new Attribute("_CLUSTER",clusterSelector));
                        callListenerSucceeded(listener);
                        _dialog.dispose();
                    }
                } // end, actionPerformed()
            }); // end, Ok button listener

            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    _dialog.dispatchEvent(new WindowEvent(_dialog,
                        WindowEvent.WINDOW_CLOSING));
                }
            });

            //  Set up and display the dialog.
            _dialogUIC.setDialogParent(panel,
                new ResultListener() {
                    public void succeeded(ResultEvent re) {
                        _uic.postDialog(panel, 
                            _rs.getString(DIALOG_TITLE),
                            new ResultListener() {
                                public void succeeded(ResultEvent re) {
                                    _dialog = (JDialog)re.getResult();
                                    _dialog.addWindowListener(new WindowAdapter(){
                                        public void windowClosing(WindowEvent e) {
                                            _dialog.dispose();
                                            if (_hc.getProductAttribute(
                                               "com.dravotec.clmgr","_CLUSTER") != null) {
                                                callListenerSucceeded(listener);
                                            } else {   
                                                returnResult.setReason(
                                                    _rs.getString(
                                                    NO_CLUSTER_SET_STR));
                                                callListenerFailed(listener,
                                                    returnResult);
                                            }
                                        }
                                    } );
                                }
                                public void failed(ResultEvent re) {
                                }
                        });
                    } // end succeeded, setDialogParent()
                    public void failed(ResultEvent re) {
                    }
                }); // end, setDialogParent()
            break;
        } // end, switch statement
    } // end, selectCluster()


    /**
     * Action listener that launches the create-cluster task when the user
     * accepts the offer to create a cluster.
     */
    private static class myActionListener implements ActionListener {

        private ResultListener _listener;

        public myActionListener(ResultListener listener) {
            _listener = listener;
        }

        public void actionPerformed(ActionEvent ae) {
            // This listener runs AFTER a user has observed the warning dialog
            // that says that no default cluster exists.
            // At this point, create a new TaskFrame for the user's choice.
            TaskLoader tl = new TaskLoader(_hc, CREATE_CLUSTER_META_TASK);
            TaskLaunchRequestEvent tlre =
                new TaskLaunchRequestEvent(this, tl);
            TaskFrame.launchTaskFrame(tlre, _uic,
                0, 
                new ResultListener() {
                    public void succeeded(ResultEvent re) {
                        callListenerFailed(_listener, new ResultEvent("",null,""));
                    }
                    public void failed(ResultEvent re) {
                        callListenerFailed(_listener, new ResultEvent("",null,""));
                    }
            }, _taskLaunchListener, _ivLaunchListener);
        } // end actionPerformed()

    } // end, private class myActionListener

    static Class classClusterSelection;

    static Class classForName(String p) {
        try { return Class.forName(p); }
        catch (ClassNotFoundException cnf)
            { throw new NoClassDefFoundError(cnf.getMessage()); }
    }

    private static final String _class = ResourceStack.getClassName(
        classClusterSelection == null ?
        (classClusterSelection = classForName("com.dravotec.clmgr.ClusterSelection")) :
        classClusterSelection);


} // end, Class ClusterSelection
