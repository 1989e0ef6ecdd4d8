/*
 * Drives a wizard for modifying an existing cluster machine: the main page picks a machine through
 * an item finder, and each selection change calls updateMainPage and then updatePortPage. Those
 * two methods copy the chosen Item's attributes into the shared _taskData and refresh the
 * read-only labels, or reset everything when nothing is selected. Behaviour forks throughout on
 * _isCXFS, which decides which intro text, node-type toggle, conversion warning and weight
 * handling apply. Two verifiers decide which attribute names go to _taskContext.dataOK: one for
 * the main page and one for the whole task, and the latter also includes the system controller
 * attributes when "_set_sys_ctrl" is true.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ItemFinderState;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.event.ItemFinderEvent;
import com.dravotec.sysadm.ui.event.ItemFinderListener;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;
import java.util.Vector;

/**
 *  Modify an existing cell node Machines Management task.
 */
public class ModifyMachineTask extends AbstractMachineTask
    implements ClusterConstants
{
    /**
     * Read-only label that shows the selected machine's "_HOSTNAME"; updateMainPage sets it, or
     * clears it when no machine is selected.
     */
    ValueLabel   _primaryNet;
    private FilteredTextField   _partitionIdField;
    /**
     * Read-only label showing "_NODEID" as a decimal string, or empty when no machine is selected.
     */
    ValueLabel   _nodeIdField;
    /**
     * Message pattern for the conversion warning, loaded in createUI from the mode-specific
     * warningKey; setConvertFieldVisible fills its single placeholder with the machine name.
     */
    String       _convertString;
    /**
     * Warning text that is hidden by default and shown together with _nodeType only when the
     * machine also carries the other mode's node flag.
     */
    RichTextArea _convertWarning;
    /**
     * Checkbox bound to "_NODE_IS_FAILSAFE" in CXFS mode and to "_NODE_IS_CELLULAR" otherwise; it
     * starts hidden and setConvertFieldVisible toggles it.
     */
    RCheckBox    _nodeType;
    /**
     * Created only when _isCXFS is true, so it is only written to under the same test.
     */
    ValueLabel   _nodeFunction;

    private static final String CLASS_NAME = "ModifyMachineTask";

    /** Resource keys */
    private static final String PRI_NET_LENGTH = "MainPage.priNetLength";
    private static final String PRI_NET_LABEL  = "MainPage.priNetLabel";

    /**
     * Password value that updatePortPage treats the same as an empty password.
     */
    static final String NONE = "none";


    /**
     * Attribute names handed to the parent constructor along with the false flag.
     */
    private static final String[] _myCopyAttrs =
        {
            "_MACHINE","_NODE_IS_CELLULAR","_NODE_IS_FAILSAFE"
        };


    public ModifyMachineTask( TaskContext context )
    {
        // After the parent is set up, the whole-task verifier is appended to the context's
        // "TaskContext.allDataVerifier" chain.
        super( context, false, _myCopyAttrs );


        // add custom verifier
        _taskContext.appendTaskDataVerifier("TaskContext.allDataVerifier",
            new TaskDataVerifier() {
                // Builds the list of attributes to check in a fixed order: machine, weight (CXFS
                // only), addresses, network count, partition id (only if one exists), then the
                // controller owner and device when "_set_sys_ctrl" is true. For example, in CXFS
                // mode with a partition and a controller, the list has 7 names.
                public void dataOK( Object key, ResultListener listener ) {

                    Vector attr_list = new Vector();
                    attr_list.addElement("_MACHINE");

                    if ( _isCXFS ) {
                        attr_list.addElement("_CELL_WEIGHT");
                    }
                    attr_list.addElement("_IPADDR_");
                    attr_list.addElement("_NUM_CTRLNETS");
                    if( _partitionIDExists ) {
                        attr_list.addElement("_PARTITIONID");
                    }
                    if ( _taskData.getBoolean( "_set_sys_ctrl" ) ) {
                        attr_list.addElement("_SYSTEM_CONTROLLER_OWNER");
                        attr_list.addElement("_SYSTEM_CONTROLLER_DEVICE");
                        // The same test records whether the port page's data should be sent, so
                        // _sendPortPage always matches the last verification.
                        _sendPortPage = true;
                    }
                    else {
                        _sendPortPage = false;
                    }
                    // convert vector to an array
                    String[] alist =
                        new String[ attr_list.size() ];
                    // dataOK takes a String array, so the Vector is copied into an array of
                    // exactly its size.
                    attr_list.copyInto( alist );

                    _taskContext.dataOK( alist, key, listener);
                }
            }
        );
    }


    /**
     *  Set the operands for this task.
     *  @param  operands Vector of one String.  Which is the name of the
     *          Machine to Modify.
     */
    public void setOperands( Vector operands ) throws TaskInitFailedException {

        Log.trace("ModifyMachineTask.setOperands", "running");
        // An empty operand list is accepted and leaves "_MACHINE" unchanged, so the user picks the
        // machine on the main page.
        if ( operands.size() == 0 ) {
            return;
        }
        if ( operands.size() > 1 ) {
            // More than one operand is rejected with code -2, the same code used for a wrong
            // operand type.
            throw new TaskInitFailedException(
                    _rs.getString( "Error.tooManyOperands" ),
                    -2 );
        }

        if ( operands.size() == 1 ) {
            if ( !(operands.elementAt( 0 ) instanceof String ) ) {
                 throw new TaskInitFailedException(
                          _rs.getString( "Error.badTypeForMachine" ),
                          -2);
            }

            // The single String operand becomes "_MACHINE", which the item finder binder on the
            // main page then displays.
            String name = (String) operands.elementAt( 0 );
            _taskData.setString( "_MACHINE", name );
            Log.trace("ModifyMachineTask.setOperands", name);
        }
    }


    /**
     *  Check data entered to see if it is basically valid before
     *  calling parent verifier.
     */
    public void verifyPrereqsBeforeCheckPrivs( ResultListener rl)
    {
        Log.trace( "ModifyMachineTask", "Running verifyPrereqsBeforeCheckPrivs." );
        // Reads the machine name from task data, which either setOperands or the main page's
        // binder has filled.
        String machName = _taskData.getString( "_MACHINE" );

        ResultEvent result = new ResultEvent(this);

        // An empty name passes at once without an existence check, so later page verifiers decide
        // what to do with a missing machine.
        if ( machName.equals(""))
        {
            rl.succeeded(result);
            return;
        }

        // Names longer than MAX_NAME_LENGTH fail, with a reason formatted from "Error.tooLong"
        // using the machine label text.
        if ( machName.length() > MAX_NAME_LENGTH )
        {
            result.setReason(
                    MessageFormat.format( _rs.getString( "Error.tooLong"),
                            _rs.getString("MainPage.machLabel.label") ) );

            rl.failed( result );

            return;
        }

        // Only a non-empty name of allowed length reaches the existence check, which then reports
        // to rl by itself.
        verifyMachineExists( rl );

    }

    public void registerPages()
    {
        // Kept in a local variable because the anonymous page classes below read it.
        ResourceStack stack = _rs;

        //
        // Position 1 - Main Page
        //
        TaskPage mainPage =
            new TaskPage( stack, "MainPage" ) {
                public void createUI() {
                    super.createUI();
                    // The user cannot move past the main page while its verifier reports an error.
                    setAllowTurnPageOnError( false );

                    // intro text
                    RichTextArea introText = new RichTextArea("introText",stack,
                        _hc, getTaskLaunchRequestListener(),
                        getItemViewLaunchRequestListener()  );
                    if ( _isCXFS  ) {

                        introText.setText( stack.getString("MainPage.cxIntroText") );
                    }else {
                        introText.setText( stack.getString("MainPage.fsIntroText") );
                    }
                    setIntroText(introText);

                    // The finder searches _machineCategory, and its selection is bound to
                    // "_MACHINE" so typing or choosing a machine updates task data.
                    ItemFinder machFinder = new ItemFinder(_hc, new ThisProductTester() );

                    machFinder.setCategory( _machineCategory );
                    addTaskComponent( machFinder, "MainPage.machLabel" );

                    // bind machine name
                    _taskData.addTaskDataBinder(  "_MACHINE" ,
                        new TextItemFinderBinder(machFinder));

                    // primary network
                    _primaryNet = new ValueLabel( "", stack );
                    addTaskComponent( _primaryNet, PRI_NET_LABEL );

                    if ( _isCXFS  ) {
                        // Machine OS
                        final ValueLabel osLabel = new ValueLabel( "", stack );
                        addTaskComponent( osLabel, "PortPage.OSLabel" );
                        // Translates the raw "_OPERATING_SYSTEM" value to a display name by using
                        // the parallel arrays "PortPage.OSValue" and "PortPage.OSName". The first
                        // index whose value matches picks the name at that index, and a value with
                        // no match is shown as it is.
                        _taskData.addTaskDataBinder(
                        "_OPERATING_SYSTEM", new TaskDataBinder() {
                            public void taskDataChanged( TaskDataEvent evt) {
                                String OSvalue = evt.getTaskData().getString(evt.getName());
                                String[] OSName = stack.getStringArray( "PortPage.OSName");
                                String[] OSValue = stack.getStringArray( "PortPage.OSValue");
                                String desireOSValue = OSvalue;
                                for ( int i = 0; i < OSName.length; i++ ) {
                                    if ( OSvalue.equals(OSValue[i] )) {
                                        desireOSValue = OSName[i];
                                        break;
                                    }
                                }
                                osLabel.setText(desireOSValue);
                            }
                        } );

                        // The node function label exists only in CXFS mode, and updateMainPage
                        // fills it from the client-only flag and the cell weight.
                        _nodeFunction = new ValueLabel( "", stack );
                        addTaskComponent( _nodeFunction, "MainPage.nodeFunction" );
                    }

                    // Node ID
                    _nodeIdField = new ValueLabel( "", stack );
                    addTaskComponent( _nodeIdField, "MainPage.nodeIdLabel" );

                    // control network editor
                    createNetworkEditor(  this );
                    createPartitionIdField(  this );

                    // Each mode offers to preserve the other product's parameters: in CXFS mode
                    // the toggle is bound to the FailSafe flag, and otherwise to the cellular
                    // flag.
                    String key, attToggle, warningKey;
                    if ( _isCXFS ) {
                         key =  "MainPage.preserveFailSafeParameters";
                         attToggle = "_NODE_IS_FAILSAFE";
                         warningKey = "MainPage.convertFailSafeWarning";
                     }
                     else {
                         key =  "MainPage.preserveCXFSParameters";
                         attToggle = "_NODE_IS_CELLULAR";
                         warningKey = "MainPage.convertCXFSWarning";
                     }
                     _convertString = stack.getString( warningKey );

                    // Cellular or Failsafe choose or warning
                    _nodeType = new RCheckBox( "" );
                    addTaskComponent( _nodeType, key );
                    // The binder keeps the checkbox and the toggle attribute in step, so setting
                    // that attribute in updateMainPage also sets the box.
                    _taskData.addTaskDataBinder ( attToggle,
                        new BooleanAbstractButtonBinder( _nodeType  ));
                    _nodeType.setVisible( false );

                    _convertWarning = new RichTextArea(warningKey,stack,
                         _hc, getTaskLaunchRequestListener(),
                         getItemViewLaunchRequestListener()  );
                    addTaskComponent( _convertWarning );
                    _convertWarning.setVisible( false );

                    // Action on failure
                    createResetOrFailActionField( this );

                    // attach listeners
                    machFinder.addItemFinderListener(
                        new ItemFinderListener() {
                            public void itemFinderStateChanged(  ItemFinderEvent ev ) {
                                ItemFinderState ifs = ev.getItemFinderState();
                                // May be null when the finder holds no valid machine, which sends
                                // updateMainPage into its reset branch.
                                _machineItem = ifs.getItem();
                                updateMainPage();
                                updatePortPage();
                            }
                        }
                    );

                }

            };
        // add custom verifier

        mainPage.setVerifier(
            new TaskDataVerifier() {
                public void dataOK( Object key, ResultListener listener ) {

                    Vector attr_list = new Vector();
                    attr_list.addElement("_MACHINE");

                    if ( _isCXFS ) {
                        attr_list.addElement("_CELL_WEIGHT");
                    }
                    attr_list.addElement("_IPADDR_");
                    attr_list.addElement("_NUM_CTRLNETS");
                    if( _partitionIDExists ) {
                        attr_list.addElement("_PARTITIONID");
                    }

                    // convert vector to an array
                    String[] alist =
                        new String[ attr_list.size() ];
                    attr_list.copyInto( alist );

                    _taskContext.dataOK(alist, key, listener);
                }

            }
        );

        appendPage( mainPage );

        // The port page fills its controls right after createPortPage builds them, so it shows the
        // current machine's data the first time it is displayed.
        TaskPage portPage = new TaskPage( stack, "PortPage" ) {
            public void createUI() {
                super.createUI();
                createPortPage( this );
                updatePortPage();
            }
        };
        // Whether the port page is actually added is decided by maybeAppendPage and not here.
        maybeAppendPage( portPage );

    }


    /**
     *  Update the data on the main page.
     */
    public void updateMainPage()
    {
        // A non-null item copies its attributes into task data, and a null item resets every field
        // and flag shown on the main page.
        if ( _machineItem != null )
        {
            Log.trace("ModifyMachineTask", _machineItem.toString() );

            String hostname = _machineItem.getString("_HOSTNAME");

            Log.trace("ModifyMachineTask", "Hostname is " + hostname );

            _taskData.setString("_HOSTNAME", hostname);

            _primaryNet.setText( hostname );
            _primaryNet.invalidate();
            // invalidate followed by validating the parent makes the layout resize for the new
            // label text.
            _primaryNet.getParent().validate();

            // The warning is hidden first so one left from a previously selected machine cannot
            // remain; the checks below show it again when needed.
            setConvertFieldVisible( false, _machineItem );

            // Get the cellular flag
            Attribute cellular = _machineItem.getAttr("_NODE_IS_CELLULAR");
            if ( _isCXFS ) {
                // In CXFS mode the node is always marked cellular no matter what the item holds,
                // and the warning only depends on the stored failsafe flag.
                cellular = new Attribute("_NODE_IS_CELLULAR", true );
            }
            if ( cellular != null )
            {
                _taskData.setAttr( cellular );
                if ( !_isCXFS && cellular.booleanValue() ) {
                    setConvertFieldVisible( true, _machineItem );
                }
            }

            // Get the failsafe flag
            Attribute failsafe = _machineItem.getAttr("_NODE_IS_FAILSAFE");
            if ( !_isCXFS ) {
                // The opposite forcing applies outside CXFS: failsafe is always true, and the
                // warning depends on the stored cellular flag.
                failsafe = new Attribute("_NODE_IS_FAILSAFE", true );
            }
            if ( failsafe != null )
            {
                _taskData.setAttr( failsafe );
                if ( _isCXFS && failsafe.booleanValue() ) {
                    setConvertFieldVisible( true, _machineItem );
                }
            }
            // Get the client only flag
            boolean clientOnly = false;
            Attribute cisclient = _machineItem.getAttr("_NODE_IS_CISCLIENT");
            if ( cisclient != null )
            {
                _taskData.setAttr( cisclient );
                // A missing "_NODE_IS_CISCLIENT" leaves clientOnly false.
                clientOnly = cisclient.booleanValue();
            }

            // Get the Machine OS
            String[] OSValue = _rs.getStringArray( "PortPage.OSValue");
            Attribute OSattribute = _machineItem.getAttr("_OPERATING_SYSTEM");
            boolean existOSValue = false;
            if ( OSattribute != null ) {
                String osVal = OSattribute.stringValue();
                // Checks the stored OS value against the known values in "PortPage.OSValue"; a
                // missing or unknown value is replaced with the fixed default below so the OS
                // always holds a value from the list.
                for ( int i = 0; i < OSValue.length; i++ ) {
                    if ( osVal.equals(OSValue[i] )) {
                        existOSValue = true;
                    }
                }
            }
            if ( !existOSValue ) {
                OSattribute = new Attribute( "_OPERATING_SYSTEM", "IRIX" );
            }
            _taskData.setAttr( OSattribute );

            // Get the Machine Partition id
            Attribute partitionID = _machineItem.getAttr("_PARTITIONID");
            if ( partitionID != null )
            {
                _taskData.setAttr( partitionID );
            }

            // Get the weight of this node
            Attribute weight = _machineItem.getAttr("_CELL_WEIGHT");
            if ( weight != null )
            {
                _taskData.setAttr( weight );
            }else   if ( _isCXFS ) {
                      // CXFS nodes without a stored weight get 1, so weight is never null inside
                      // the following CXFS block.
                      weight = new Attribute("_CELL_WEIGHT", (long) 1 );
                      _taskData.setAttr( weight );
                }
            if (_isCXFS ) {
                long cellWeight = weight.longValue();
                Log.trace("ModifyMachineTask","Node weight " + cellWeight);

                // Client-only nodes are labelled as such whatever their weight; otherwise weight 0
                // means admin and any other weight means server.
                if ( clientOnly ) {
                    _nodeFunction.setText(_rs.getString("MainPage.clientOnly"));
                }else {
                    if (  cellWeight == 0 ) {
                        _nodeFunction.setText(_rs.getString("MainPage.admin"));
                    }else {
                        _nodeFunction.setText(_rs.getString("MainPage.server"));
                    }
                }
            }

            // Let's figure out the failure actions.
            long actions = 0L;
            Attribute numFailActions = _machineItem.getAttr("_NUM_FAIL_ACTIONS_");
            if ( numFailActions != null )
            {
                actions = numFailActions.longValue();
            }
            long failAction = 0L;
            // Combines the stored fail actions "_FAIL_ACTION_0" through "_FAIL_ACTION_<n-1>" into
            // bits: reset is 1, fence is 2 and fencereset is 4, with case ignored. For example
            // "Reset" and "fencereset" give 5; unknown strings add no bit.
            for ( int i = 0; i < actions; i++ ) {
                   String action =  _machineItem.getString("_FAIL_ACTION_" + i).toLowerCase();
                   Log.debug( "ModifyMachineTask",action );
                   if ( action.equals( "reset" )) {
                       failAction = failAction | 1L;
                   }
                   else if ( action.equals( "fence" )) {
                       failAction = failAction | 2L;
                   }
                   else if ( action.equals( "fencereset" )) {
                       failAction = failAction | 4L;
                   }
           }
           // The bit mask is stored as a decimal string, e.g. "5".
           _taskData.setString("_FAIL_ACTION_", Long.toString(failAction) );
           Log.debug( "ModifyMachineTask","FAIL_ACTION " + failAction );

          updateControlNetworks();

          // Refreshes the list after updateControlNetworks has changed the control network data.
          _list.updateList();

          long nodeId = _machineItem.getLong("_NODEID");

          Log.trace( "ModifyMachineTask", "Node ID is " + nodeId );

          _taskData.setLong("_NODEID", nodeId );

          _nodeIdField.setText( String.valueOf( nodeId ) );
          _nodeIdField.invalidate();
          _nodeIdField.getParent().validate();

          boolean set_sys_ctrl = false;
          // The controller settings are turned on if any controller attribute exists or a
          // reset-type action is set (mask 0x5 tests bits 1 and 4). For example, fence alone gives
          // 2 & 5 = 0, which does not turn them on.
          if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_TYPE") != null ||
               _machineItem.getAttr("_SYSTEM_CONTROLLER_PASSWD") != null ||
               _machineItem.getAttr("_SYSTEM_CONTROLLER_OWNER") != null ||
               _machineItem.getAttr("_SYSTEM_CONTROLLER_DEVICE") !=null ||
               (failAction & 0x5) != 0 )
          {
              set_sys_ctrl = true;
          }
          // This flag controls whether the whole-task verifier checks the controller owner and
          // device.
          _taskData.setBoolean( "_set_sys_ctrl", set_sys_ctrl );

        }
        else
        {
             _taskData.setBoolean( "_set_sys_ctrl", false );

            _taskData.setString("_HOSTNAME","");

            // -1 marks the weight as unset when no machine is selected.
            _taskData.setLong("_CELL_WEIGHT", -1L);

            _primaryNet.setText("");
            _primaryNet.invalidate();
            _primaryNet.getParent().validate();

            _taskData.setLong( "_NUM_CTRLNETS", 0L );

            _list.updateList();

            _taskData.setLong("_NODEID", 0L );

            _nodeIdField.setText( "" );
            _nodeIdField.invalidate();
            _nodeIdField.getParent().validate();

            setConvertFieldVisible( false, null );

            if ( _isCXFS ) {
                _nodeFunction.setText("");
            }

        }
    }

    /**
     * Update the data on the Port page
     */
    public void updatePortPage()
    {
        // Does nothing until _portPageReady is set, because it writes to port page controls such
        // as _password and _disablePort.
        if ( !this._portPageReady ) return;
        Log.trace("ModifyMachineTask", "updatePortPage is called.");

        if ( _machineItem != null ) {
           // The section label names the node when the name is not blank, using the format key
           // that holds one placeholder.
           String nodeName = _machineItem.getString("_MACHINE").trim();

           if ( nodeName.equals("") ) {
               _localNodeSectionLabel.setText(_rs.getString("PortPage.localNodeSection.text"));
           }
           else {
               Object arguments[] = { nodeName };
               _localNodeSectionLabel.setText( MessageFormat.format(_rs.getString("PortPage.localNodeSectionWithNode.text"),
                                                     arguments));
           }

           String port;
           // A stored controller type is used as it is, with an empty value turned into the
           // literal "null". With no stored type the default is "vacm" on Linux and "l2"
           // elsewhere.
           if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_TYPE") != null ) {
                port = _machineItem.getString("_SYSTEM_CONTROLLER_TYPE");
                if( port.equals("") ) {
                    port = "null";
                }
           }else {
               if ( _isLinux ) {
                   port = "vacm";
               }else {
            	   port = "l2";
               }
           }

           _taskData.setString("_SYSTEM_CONTROLLER_TYPE", port);

           Attribute resetAction = _machineItem.getAttr("_RESET_TYPE");

           if ( resetAction != null ) {
                _taskData.setAttr( resetAction );
           }
           else {
                resetAction = null;
                // With no stored reset type, the first entry of "PortPage.resetTypeValue" is used,
                // so that array must not be empty.
                String[] resetTypeValue = _rs.getStringArray("PortPage.resetTypeValue");
                _taskData.setString("_RESET_TYPE", resetTypeValue[0] );
           }

           if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_PASSWD") != null ) {
               String passwd = _machineItem.getString("_SYSTEM_CONTROLLER_PASSWD");

               // Empty or "none" both mean no password; any other value is shown as one asterisk
               // per character, e.g. a 6-character password becomes "******", and task data holds
               // that masked string.
               if ( passwd.equals("") || passwd.equals(NONE) ) {
                    Log.trace("ModifyMachineTask", "Node has NO password.");
                    _password.setText("");
                    _taskData.setString("_SYSTEM_CONTROLLER_PASSWD","");
                }
                else {
                    String maskPasswd = new String();
                    for ( int i = 0; i < passwd.length(); i++ ) {
                        maskPasswd = maskPasswd.concat("*");
                    }
                    Log.trace("ModifyMachineTask", "Node has password");
                    _password.setText(maskPasswd);
                    _taskData.setString("_SYSTEM_CONTROLLER_PASSWD", maskPasswd );
                }
            }
            else {
                _password.setText("");
            }
            // The port shows as disabled for any stored status other than "enabled"; a missing
            // status means enabled.
            if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_STATUS") != null ) {
                if ( _machineItem.getString("_SYSTEM_CONTROLLER_STATUS").equals("enabled") ) {
                	_disablePort.setSelected(false);
                	_taskData.setBoolean("sysctrl_disabled",false);
                }
                else {
                	_disablePort.setSelected(true);
                	_taskData.setBoolean("sysctrl_disabled",true);
                }
            }
            else {
            	_disablePort.setSelected(false);
            	_taskData.setBoolean("sysctrl_disabled",false);
            }
           if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_OWNER") != null ) {
               // The nodeName variable is reused here for the controller owner's name, which is
               // put into the pool item finder and task data.
               nodeName = _machineItem.getString("_SYSTEM_CONTROLLER_OWNER");

               _machPoolItemFinder.setTextByName( nodeName );
               _taskData.setString("_SYSTEM_CONTROLLER_OWNER", nodeName);
           }
           else {
               _machPoolItemFinder.setTextByName("");
               _taskData.setString("_SYSTEM_CONTROLLER_OWNER","");
           }
           if ( _machineItem.getAttr("_SYSTEM_CONTROLLER_DEVICE") != null ) {
               String deviceName = _machineItem.getString("_SYSTEM_CONTROLLER_DEVICE");

               // An empty device name falls back to the "PortPage.deviceDefault" text in both the
               // field and task data.
               if( deviceName.equals("") ) {
                    _ownerHost.setText(_rs.getString("PortPage.deviceDefault"));
                    _taskData.setString("_SYSTEM_CONTROLLER_DEVICE",
                     _rs.getString("PortPage.deviceDefault"));
               }
               else {
                    _ownerHost.setText(deviceName);
                    _taskData.setString("_SYSTEM_CONTROLLER_DEVICE", deviceName );
               }
            }else {
               // When the device attribute is absent, only the field text is set to the default,
               // and the task data value is left as it was.
               _ownerHost.setText( _rs.getString("PortPage.deviceDefault"));
           }

       }
       else {
           // The reset branch selects the first port type and stores the fail action "1", the
           // reset bit, as the default.
           _localNodeSectionLabel.setText(_rs.getString("PortPage.localNodeSection.text"));

           _portType.setSelectedIndex(0);
           _taskData.setString("_SYSTEM_CONTROLLER_TYPE",(_isLinux ? "vacm" : "l2"));
           _taskData.setString("_FAIL_ACTION_",Long.toString(1L));

           String[] resetTypeValue = _rs.getStringArray("PortPage.resetTypeValue");
           _taskData.setString("_RESET_TYPE", resetTypeValue[0] );
           _password.setText("");
           _taskData.setString("_SYSTEM_CONTROLLER_PASSWD","");
           _disablePort.setSelected(false);
           _taskData.setBoolean("sysctrl_disabled",false);
           _machPoolItemFinder.setTextByName("");
           _taskData.setString("_SYSTEM_CONTROLLER_OWNER","");
           _ownerHost.setText( _rs.getString("PortPage.deviceDefault"));
           _taskData.setString("_SYSTEM_CONTROLLER_DEVICE",_rs.getString("PortPage.deviceDefault"));
        }
    }


    /**
     * Shows or hides the node type checkbox and the conversion warning together. The item is only
     * read when visible is true, which is why callers pass null when hiding.
     */
    private void setConvertFieldVisible( boolean visible, Item item ) {

        if ( visible ) {
            // The warning text is rebuilt on each display, with the machine name put into
            // _convertString.
            _convertWarning.setText(
                MessageFormat.format( _convertString,  item.getString("_MACHINE") ));
        }
        _nodeType.setVisible( visible );
        _nodeType.invalidate();

        _convertWarning.setVisible( visible );
        _convertWarning.invalidate();
        _convertWarning.getParent().validate();
    }

   /**
     * Provide result window
     */
    public ResultViewPanel createResultViewPanel() {

        // No result view panel is supplied for this task.
        return null;
    }

} ////////////////// End of ModifyMachineTask definition ////////////////////////
