// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

import java.util.EventObject;

public class ResultEvent extends EventObject
{
    private String _reason;
    private Object _result;

    public ResultEvent(Object source) { super(source); }

    public ResultEvent(Object source, Object result, String reason)
    {
        super(source);
        _result = result;
        _reason = reason;
    }

    public void setReason(String reason) { _reason = reason; }

    public String getReason() { return _reason; }

    public void setResult(Object result) { _result = result; }

    public Object getResult() { return _result; }
}
