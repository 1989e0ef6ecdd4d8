package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.category.HAFenceCategoryRenderers;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.RPasswordField;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.StringJComboBoxBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.JComboBox;

public abstract class AbstractSwitchTask extends Task implements ClusterConstants, ItemTester {

    protected TaskContext _taskContext;
    protected TaskData _taskData;
    protected ResourceStack _rs;
    protected HostContext _hc;
    protected Category _switchCategory;
    protected int MAX_PORTS;
    protected String PATTERN_HEX;
    protected String PATTERN_DEC;
    private static String CLASS_NAME = "AbstractSwitchTask";

    // Characters filtered out of the mask field; hex digits, '#', ','
    // and '-' can still be typed
    private static final String HEX_DEC_FILTERED_CHARS =
        "ghijklmnopqrstuvwxyzGHIJKLMNOPQRSTUVWXYZ"
        + ";=[]/'`~\b\r \n\\\"!@$%^&*()_+{}|:<>?";

    public AbstractSwitchTask (TaskContext taskContext) {
        super(taskContext);
        _taskContext = taskContext;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();
        _hc = _taskContext.getHostContext();
        _switchCategory = _hc.getCategory("com.dravotec.clmgr.category.HAFenceCategory");
        MAX_PORTS = _rs.getInt("switch.maxports");

        // Allow 4 bits per hex character in the regex
        PATTERN_HEX = "^[0-9a-fA-F]{1," + (MAX_PORTS / 4) + "}$";
        // Numbers    or range of numbers
        PATTERN_DEC = "^#[0-9]+(-[0-9]+)?(,[0-9]+(-[0-9]+)?){0," + (MAX_PORTS - 1) + "}$";

        // Initialize task data
        _taskData.setString("_SWITCH_NAME_", "");
        _taskData.setString("_SWITCH_HOSTNAME_", "");
        _taskData.setString("_SWITCH_USERNAME_", "");
        _taskData.setString("_SWITCH_PASSWORD_", "");
        _taskData.setString("_SWITCH_MASK_", "");
        _taskData.setString("_SWITCH_VENDOR_", "");
    }

    /**
     * Returns true if the port mask string is a valid hexadecimal string or a list of numbers
     * (beginning with a '#')
     * @param maskString	represents an external switch port mask string
     * @return	true if the mask is valid
     */
    public boolean validateSwitchMask(String maskString) {
        boolean success = true;
        try {
            // Port mask can be hexadecimal or a list of port numbers beginning with '#'
            success = maskString.matches(PATTERN_HEX);
            if (!success) {
                success = maskString.matches(PATTERN_DEC);

                // Additional string is valid decimal, expand it to the list of numbers to determine
                // whether the range itself is valid
                if (success) {
                    String bitString = expandMaskList(maskString.substring(1));
                    if (bitString.equals("")) {
                        success = false;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            success = false;
        }
        return success;
    }

    /**
     * Returns a valid, comma separated list of port numbers or an empty string if maskRange
     * is not valid
     * @param maskRange	must be a range "M-N"
     * @return	comma separated list of port numbers
     */
    public String maskRangeToList(String maskRange) {
        try {
            // Mask is not a valid range, but could be a single number
            if (!maskRange.matches("^[0-9]+-[0-9]+$")) {
                return maskRange;
            }

            // Split the range into two port numbers
            String[] maskNumbers = maskRange.split("-");

            long firstPort = Long.parseLong(maskNumbers[0]);

            // Second port number does not exist
            if (maskNumbers.length < 2) {
                return String.valueOf(firstPort);
            }

            long lastPort = Long.parseLong(maskNumbers[1]);

            // First port must be less than or equal to second port
            if (firstPort > lastPort) {
                return "";
            }

            String list = String.valueOf(firstPort);

            // Loop over all ports in range and append to end of list
            for (long port = firstPort + 1; port <= lastPort; port++) {
                list = list + "," + String.valueOf(port);
            }

            return list;
        } catch(IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Returns a comma separated list of port numbers or an empty string if maskList is invalid
     * @param maskList	in the form of a CSV string (i.e. "1,2,3-5,8-12,17,20")
     * @return	list of port numbers
     */
    public String expandMaskList(String maskList) {
        try {
            if (maskList.indexOf('-') == -1) {
                return maskList;
            }

            // Split the mask on commas
            String[] maskRanges = maskList.split(",");

            // If the list does not have commas, expand it as a single range
            if (maskRanges == null) {
                return maskRangeToList(maskList);
            }

            // First element
            String list = maskRangeToList(maskRanges[0]);

            // Append each expanded element to the list
            for (int i = 1; i < maskRanges.length; i++) {
                list = list + "," + maskRangeToList(maskRanges[i]);
            }

            // A reversed range expands to nothing, which makes the list invalid
            return Arrays.asList(list.split(",", -1)).contains("") ? "" : list;
        } catch(IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Returns a hexadecimal switch mask string or an empty string if listMask is invalid
     * @param listMask	in the form of a CSV string (i.e. "1,2,3,4,5,6,7,8,9,10")
     * @return	hex string with one digit per 4 of the MAX_PORTS bits
     */
    public String listMaskToHex(String listMask) {
        try {
            // Strip the pound sign
            String strippedMask = listMask.replaceFirst("^#","");

            // Expand the list of ports to bits, ranges are included as many ports
            String expandMask = expandMaskList(strippedMask);

            String[] maskAsNumbers = expandMask.split(",");

            char[] charArray = new char[MAX_PORTS];
            String hexString = "";

            // Initialize all bits to 0
            Arrays.fill(charArray, '0');

            for (int i = 0; i < maskAsNumbers.length; i++) {
                int portNum = Integer.parseInt(maskAsNumbers[i]);

                // If portNum is out of range, ignore it
                if (portNum >= 0 && portNum < MAX_PORTS) {
                    charArray[MAX_PORTS - 1 - portNum] = '1';
                }
            }

            // Pack bits into hex string, 4 bits (nibble) at a time
            String binString = new String(charArray);
            for (int i = 0; i < binString.length(); i += 4) {
                String nibble = Integer.toHexString(Integer.parseInt(binString.substring(i,i+4), 2));
                hexString += nibble;
            }

            return hexString;
        } catch(IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Compares two port mask strings to determine if they are equal. Either string may be
     * hexadecimal or a '#'-prefixed list of port numbers
     * @param maskString1	port mask to be compared
     * @param maskString2	port mask to be compared
     * @return	true if the two masks are equivalent
     */
    public boolean isMaskEqual(String maskString1, String maskString2) {
        try {
            // Convert to hexadecimal
            if (!maskString1.matches(PATTERN_HEX)) {
                maskString1 = listMaskToHex(maskString1);
            }

            // Convert to hexadecimal
            if (!maskString2.matches(PATTERN_HEX)) {
                maskString2 = listMaskToHex(maskString2);
            }

            // Remove all leading '0' and compare are the same
            if (!maskString1.replaceFirst("^[0]*","").equalsIgnoreCase(maskString2.replaceFirst("^[0]*",""))) {
                return false;
            }

            return true;
        } catch(IllegalArgumentException e) {
            return false;
        }
    }

    public void addSwitchMenu (TaskPage taskPage, ItemTester itemTester) {
        ItemFinder itemFinder = new ItemFinder(_hc, itemTester);
        itemFinder.setCategory(_switchCategory);
        taskPage.addTaskComponent(itemFinder, CLASS_NAME + ".switch");
        _taskData.addTaskDataBinder("_SWITCH_NAME_", new SelectorItemFinderBinder(itemFinder));

        // Fill in the selected switch's attributes
        _taskData.addTaskDataBinder("_SWITCH_NAME_",
                                    new TaskDataBinder() {
                                        public void taskDataChanged(TaskDataEvent e) {
                                            TaskData taskData = e.getTaskData();
                                            String switchName = taskData.getString("_SWITCH_NAME_");
                                            _switchCategory.getItem(switchName, new ResultListener(){
                                                    public void succeeded(ResultEvent e) {
                                                        Item item = (Item)e.getResult();
                                                        Attribute attr = item.getAttr("_SWITCH_HOSTNAME_");
                                                        taskData.setAttr(attr);
                                                        attr = item.getAttr("_SWITCH_USERNAME_");
                                                        taskData.setAttr(attr);

                                                        // Mask for display to user
                                                        attr = item.getAttr("_SWITCH_MASK_");
                                                        String cachedHexMask = (String)attr.getValue();
                                                        String displayMask = HAFenceCategoryRenderers.hexMaskToList(cachedHexMask);
                                                        // Display hex mask
                                                        if (! displayMask.startsWith("#")) {
                                                            taskData.setAttr(attr);
                                                        } else {
                                                            // Display the mask as a list of port numbers
                                                            attr = new Attribute("_SWITCH_MASK_", displayMask);
                                                            taskData.setAttr(attr);
                                                        }
                                                        taskData.setString("_SWITCH_PASSWORD_", "");
                                                        attr = item.getAttr("_SWITCH_VENDOR_");
                                                        taskData.setAttr(attr);
                                                    }
                                                    public void failed(ResultEvent e) {
                                                        taskData.setString("_SWITCH_HOSTNAME_", "");
                                                        taskData.setString("_SWITCH_USERNAME_", "");
                                                        taskData.setString("_SWITCH_PASSWORD_", "");
                                                        taskData.setString("_SWITCH_MASK_", "");
                                                        taskData.setString("_SWITCH_VENDOR_", "");
                                                    }
                                                });
                                        }
                                    });
    }

    // Add username, password and mask fields; name and vendor fields
    // are added separately
    public void addSwitchFields(TaskPage taskPage) {
        // Username selector and label
        RTextField textField = new RTextField(_rs.getInt(CLASS_NAME
                                                         + ".username.length"));
        taskPage.addTaskComponent(textField, CLASS_NAME + ".username");
        _taskData.addTaskDataBinder("_SWITCH_USERNAME_",
                                    new StringJTextComponentBinder(textField));

        // Password selector and label
        RPasswordField passwordField = new RPasswordField(_rs.getInt(CLASS_NAME
                                                                     + ".passwd.length"));
        taskPage.addTaskComponent(passwordField, CLASS_NAME + ".passwd");
        _taskData.addTaskDataBinder("_SWITCH_PASSWORD_",
                                    new StringJTextComponentBinder(passwordField));

        // Mask
        FilteredTextField maskField =
            new FilteredTextField(_rs.getInt(CLASS_NAME + ".mask.length"),
                                  HEX_DEC_FILTERED_CHARS, '\0');
        taskPage.addTaskComponent(maskField, CLASS_NAME + ".mask");
        _taskData.addTaskDataBinder("_SWITCH_MASK_",
                                    new StringJTextComponentBinder(maskField));
        _taskContext.appendTaskDataVerifier("_SWITCH_MASK_",
                                            new TaskDataVerifier() {
                                                public void dataOK(Object objectChanged,
                                                                   ResultListener resultListener) {
                                                    ResultEvent event = null;
                                                    event = new ResultEvent(_taskContext.getTask());
                                                    String maskString = _taskData.getString("_SWITCH_MASK_").trim();

                                                    // A mask is required
                                                    if (maskString.length() <= 0) {
                                                        event.setReason(_rs.getString("Error.noMask"));
                                                        resultListener.failed(event);
                                                        return;
                                                    }

                                                    if (!validateSwitchMask(maskString)) {
                                                        event.setReason(MessageFormat.format
                                                                        (_rs.getString("Error.badMask"),
                                                                         maskString)
                                                            );
                                                        resultListener.failed(event);
                                                    } else {
                                                        resultListener.succeeded(event);
                                                    }
                                                }
                                            });
    }

    public void addVendorMenu (TaskPage taskPage) {
        String[] values = null;
        String[] names = null;

        names =
            _rs.getStringArray(CLASS_NAME + ".switchVendorName");
        values =
            _rs.getStringArray(CLASS_NAME + ".switchVendorValue");
        Log.assertTrue(names.length == values.length,
                       "Number of switch vendors and vendor values do not match in resource stack");

        JComboBox vendorCombo = new JComboBox(names);
        taskPage.addTaskComponent(vendorCombo, CLASS_NAME + ".vendor");
        for (int i = 0; i < names.length; i++) {
            _taskData.addTaskDataBinder("_SWITCH_VENDOR_",
                                        new StringJComboBoxBinder(vendorCombo,
                                                                  names[i], values[i]));
        }
        // Allow the user to enter a vendor value that is not in the list
        vendorCombo.setEditable(true);
        vendorCombo.setSelectedIndex(0);
    }

    public void addVendorField(TaskPage taskPage) {
        RTextField textField = new RTextField(_rs.getInt(CLASS_NAME + ".vendor.length"));
        textField.setEditable(false);
        taskPage.addTaskComponent(textField, CLASS_NAME + ".vendor");
        _taskData.addTaskDataBinder("_SWITCH_VENDOR_",
                                    new StringJTextComponentBinder(textField));
    }

    public ItemTestResult testItem (Item item) {
        // Pass only the switch whose hostname matches the task data
        if (!item.getString("_SWITCH_HOSTNAME_").equals(_taskData.getString("_SWITCH_HOSTNAME_"))) {
            return ItemTestResult.TEST_FAILED;
        }
        else {
            return ItemTestResult.TEST_PASSED;
        }
    }
}
