// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import java.util.EventObject;

public class ProcessEvent extends EventObject
{
    private final byte[] _bytes;
    private final int _exitCode;

    public ProcessEvent(Object source, byte[] bytes, int exitCode)
    {
        super(source);
        _bytes = bytes;
        _exitCode = exitCode;
    }

    public byte[] getBytes() { return _bytes; }

    public int getExitCode() { return _exitCode; }
}
