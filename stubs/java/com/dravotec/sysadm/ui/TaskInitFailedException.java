// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

/** Thrown by a task that cannot start with the operands given; the message is shown. */
public class TaskInitFailedException extends Exception
{
    private final int _exitCode;

    public TaskInitFailedException(String message, int exitCode)
    {
        super(message);
        _exitCode = exitCode;
    }

    public int getExitCode() { return _exitCode; }
}
