/*
 * Collects the names shared across the cluster manager: category class names, resource-bundle
 * keys, numeric limits, command names and status strings. Classes implementing this interface,
 * such as ClusterSelection, use them unqualified, and through CLIKeys they also get that
 * interface's constants. ClusterSelection passes CLUSTER_CATEGORY to HostContext.getCategory and
 * looks up its own "ClusterSelection." keys through a ResourceStack.
 */
package com.dravotec.clmgr;

public interface ClusterConstants extends CLIKeys {
    /**
     * The value is the constant's own name, so a lookup by this key finds the same spelling.
     */
    static final String PRODUCT_NAME = "PRODUCT_NAME";

    /**
     * Fully qualified class names kept as strings; ClusterSelection passes CLUSTER_CATEGORY to
     * HostContext.getCategory, so each string must match the category's class name exactly.
     */
    static final String CLUSTER_CATEGORY =
        "com.dravotec.clmgr.category.ClusterCategory";
    static final String MACHINE_CATEGORY =
        "com.dravotec.clmgr.category.MachineCategory";
    static final String ENUMERATE_CATEGORY =
        "com.dravotec.clmgr.category.EnumerateCategory";
    static final String GLOBAL_PARAMETERS_CATEGORY =
        "com.dravotec.clmgr.category.GlobalParametersCategory";
    static final String LOG_GROUP_CATEGORY =
        "com.dravotec.clmgr.category.LogGroupCategory";
    static final String HAFENCE_CATEGORY =
        "com.dravotec.clmgr.category.HAFenceCategory";


    /**
     * The numeric length limit; MAX_NAME_LENGTH_STR below is a separate resource key, not this
     * number in text form.
     */
    static final int MAX_NAME_LENGTH = 255;
    static final String UNDERSCORE = "_";

    static final String NAME = "_NAME";
    /**
     * These "Prefix.key" strings have the same form as the keys ClusterSelection passes to
     * ResourceStack.getString, so a change here needs a matching bundle entry.
     */
    static final String MAX_NAME_LENGTH_STR = "ClmgrTask.maxNameLength";
    static final String UNDERSCORE_STR = "ClmgrTask.underscore";
    static final String TASK_TITLE_FORMAT_WITH_CLUSTER_NAME =
                   "ClmgrTask.taskTitleFormatWithClusterName";
    static final String TOO_MANY_OPERANDS = "Error.tooManyOperands";
    static final String MISSING_NAME = "Error.missingName";
    static final String MISSING_NEW_NAME = "Error.missingNewName";
    static final String INVALID_NAME = "Error.invalidName";
    static final String INVALID_START_CHAR = "Error.invalidStartChar";
    static final String NAME_TOO_LONG = "Error.nameTooLong";

    /**
     * All limits here are long, so comparisons against int values widen to long.
     */
    static final long MIN_INTERFACES_IN_CN = 1;
    static final long MAX_INTERFACES_IN_CN = 8;
    static final long CX_MIN_HB_IN_CN = 1;
    /**
     * The heartbeat minimum under the FS prefix is 2, one more than the CX minimum of 1.
     */
    static final long FS_MIN_HB_IN_CN = 2;
    static final long MIN_CTRL_IN_CN = 1;
    static final long MIN_NODE_ID = 1;
    /**
     * The same upper value as MAX_NODE_WEIGHT, while node weight starts at 0 and node ID at 1.
     */
    static final long MAX_NODE_ID = 32767;
    static final long MIN_PARTITION_ID = 1;
    static final long MAX_PARTITION_ID = 63;
    /**
     * A string, not a long, and "0" lies below MIN_PARTITION_ID of 1.
     */
    static final String PARTITION_ID_RESET = "0";
    //
    //  Characters filtered out of partition ID input.
    //
    static final String PARTITION_ID_FILTERED_CHARS =
        "qwertyuiopasdfghjkl;zxcvb-=[]nm,/'`~\b\r \n\\\"!@#$%^&*()_+QWERTYUIOP{}|ASDFGHJKL:ZXCVBNM<>?";

    static final long MIN_CLUSTER_ID = 1;
    static final long MAX_CLUSTER_ID = 128;
    static final long MIN_NODE_WEIGHT = 0;
    static final long MAX_NODE_WEIGHT = 32767;

    /**
     * Each type has a string name and an int code: "string" with 0, "integer" with 1.
     */
    static final String STRING_TYPE = "string";
    static final int STR_TYPE = 0;
    static final String INTEGER_TYPE = "integer";
    static final int INT_TYPE = 1;

    /**
     * Create and modify share a command: both cluster constants are "clusterModify" and both
     * machine constants are "machineModify".
     */
    static final String CREATE_CLUSTER_CLI = "clusterModify";
    static final String CREATE_MACHINE_CLI = "machineModify";
    static final String ADD_MACHINES_CLI   = "clusterAddMachine";
    static final String CL_ACTIVATE_CLI    = "cxActivate";
    static final String DELETE_CLUSTER_CLI = "clusterDelete";
    static final String DELETE_MACHINE_CLI = "machineDelete";
    static final String REMOVE_MACHINES_CLI =
                                      "clusterRemoveMachine";
    static final String CL_DEACTIVATE_CLI  = "cxDeActivate";
    static final String MODIFY_CLUSTER_CLI = "clusterModify";
    static final String MODIFY_MACHINE_CLI = "machineModify";
    static final String MODIFY_LOG_GROUP_CLI = "loggroupModify";
    static final String RENAME_CLUSTER_CLI = "clusterRename";
    static final String RESET_MACHINE_CLI  = "sysctlrKill";
    static final String TEST_CONNECTIVITY_CLI = "ClusterDiags";
    static final String MACHINE_GET_HOSTNAME_CLI = "machineGetHostname";
    static final String CXFS_ADMIN_CLI     = "cxfsAdmin";
    static final String CX_PARAMS_MODIFY_CLI = "cxParamsModify";
    static final String HAFENCE_CLI        = "hafence";

    static final String MACHINE_NAME_NOT_STRING = "Error.machineNameNotString";
    static final String MACHINE_NOT_IN_CLUSTER="Error.machineNotInCluster";
    static final String LOCALHOST_NOT_DEFINED = "Error.localhostNotDefined";
    static final String BAD_TYPE_FOR_CLUSTER = "Error.badTypeForCluster";
    static final String BAD_TYPE_FOR_MACHINE = "Error.badTypeForMachine";
    static final String INVALID_CLUSTER = "Error.invalidCluster";

    /**
     * Starts with a dot, so it reads as a suffix.
     */
    static final String RESULT_VIEW_TASK = ".resultViewTask";

    static final String SELECTOR = "_selector";

   /**
    * Status Stuff
    */
    static final String STATUS_KEY = "CAM_STATUS";
    /**
     * Both keys add a suffix to STATUS_KEY's value "CAM_STATUS".
     */
    static final String CX_STATUS_KEY = "CAM_STATUS_CX";
    static final String HA_STATUS_KEY = "CAM_STATUS_HA";

    static final String STATUS_UNKNOWN = "UNKNOWN";
    static final String STATUS_INACTIVE = "INACTIVE";
    static final String STATUS_UP = "UP";
    static final String STATUS_DOWN = "DOWN";
    static final String STATUS_ACTIVE = "ACTIVE";
    static final String STATUS_ONLINE = "ONLINE";
    static final String STATUS_ERROR = "ERROR";
    static final String STATUS_ONLINE_READY = "ONLINE_READY";
    /**
     * Lower case, unlike the upper-case status values above, so a comparison that ignores case
     * would treat the two sets differently.
     */
    static final String FS_ENABLED	     = "enabled";
    static final String FS_DISABLED	    = "disabled";

}
