/*
 * Listens for changes to "_admin_option" and shows only the help text and input fields for the
 * chosen notification option, hiding those of the option shown before. The field currentOption
 * records which option's widgets are visible, so each change hides the old set before showing the
 * new one. An event carrying the option already shown changes nothing. Some widgets are passed to
 * the constructor; others, and the visibility helper, are reached through the page's task.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;

/////////////////////// ADMIN OPTION SELECTION BINDER ///////////////////////
// Depending on what answer the user has for ADMIN OPTIONS, will change   //
// the UI somewhat to adjust for their answer                             //
/////////////////////////////////////////////////////////////////////////////
class AdminOptionBinder
    extends TaskDataBinder
{
    // 0 = mail, 1 = other command, 2 = none
    long currentOption;

    /**
     * Used only as the prefix of the trace log tag.
     */
    private final String className;
    private final RichTextArea otherText;
    private final RichTextArea mailText;
    private final RTextField adminNotifyMail;
    /**
     * Gives access to the task's _adminNotifyCmd and _adminNotifyAddr fields and its
     * setRTextFieldVisible helper.
     */
    private final ModifyClusterTaskClosure6 page;

    /**
     * ctor
     *
     * @param   page    the associated page
     * @param   clazz   the name of the class
     */
    AdminOptionBinder(final ModifyClusterTaskClosure6 page,
                      final String clazz,
                      final RichTextArea otherTextArea,
                      final RichTextArea mailTextArea,
                      final RTextField adminNotifyMailRField)
    {
        this.page = page;
        className = clazz;
        otherText = otherTextArea;
        mailText = mailTextArea;
        adminNotifyMail = adminNotifyMailRField;

        // Initially no option's fields are shown.
        currentOption = ModifyClusterTask.SELECTED_NONE;
    }

    public void taskDataChanged(final TaskDataEvent tde)
    {
        final TaskData td = tde.getTaskData();
        // A value other than the three selection constants matches no branch, so the widgets and
        // currentOption stay unchanged.
        final long adminOption = td.getLong("_admin_option");

        Log.trace(className + ".taskDataChanged", String.valueOf(adminOption));

        if ((adminOption == ModifyClusterTask.SELECTED_MAIL) &&
            (currentOption != ModifyClusterTask.SELECTED_MAIL))
        {
            // Coming from none there is nothing to hide; only the other-command set may need
            // hiding. For example, a switch from other to mail hides otherText and
            // _adminNotifyCmd, then shows mailText, adminNotifyMail and _adminNotifyAddr.
            if (currentOption == ModifyClusterTask.SELECTED_OTHERS)
            {
                otherText.setVisible(false);
                page.task.setRTextFieldVisible(page.task._adminNotifyCmd, false);
            }

            mailText.setVisible(true);
            page.task.setRTextFieldVisible(adminNotifyMail, true);
            page.task.setRTextFieldVisible(page.task._adminNotifyAddr, true);
            // currentOption is updated only after the widgets change, so it always names the set
            // now visible, and the next event hides the right one.
            currentOption = ModifyClusterTask.SELECTED_MAIL;
        }
        else if ((adminOption == ModifyClusterTask.SELECTED_OTHERS) &&
                 (currentOption != ModifyClusterTask.SELECTED_OTHERS))
        {
            if (currentOption == ModifyClusterTask.SELECTED_MAIL)
            {
                mailText.setVisible(false);
                page.task.setRTextFieldVisible(adminNotifyMail, false);
                page.task.setRTextFieldVisible(page.task._adminNotifyAddr, false);
            }

            otherText.setVisible(true);
            page.task.setRTextFieldVisible(page.task._adminNotifyCmd, true);
            currentOption = ModifyClusterTask.SELECTED_OTHERS;
        }
        else if ((adminOption == ModifyClusterTask.SELECTED_NONE) &&
                 (currentOption != ModifyClusterTask.SELECTED_NONE))
        {
            // Hide the appropriate text areas
            if (currentOption == ModifyClusterTask.SELECTED_OTHERS)
            {
                otherText.setVisible(false);
                page.task.setRTextFieldVisible(page.task._adminNotifyCmd, false);
            }
            else if (currentOption == ModifyClusterTask.SELECTED_MAIL)
            {
                mailText.setVisible(false);
                page.task.setRTextFieldVisible(adminNotifyMail, false);
                page.task.setRTextFieldVisible(page.task._adminNotifyAddr, false);
            }

            // If currentOption held none of the three constants, neither inner branch hides
            // anything and the state is simply reset to none.
            currentOption = ModifyClusterTask.SELECTED_NONE;
        }
    }
}
