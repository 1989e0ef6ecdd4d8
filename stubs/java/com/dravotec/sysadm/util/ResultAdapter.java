// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

/** Passes both results on to another listener; subclasses override one. */
public class ResultAdapter implements ResultListener
{
    protected ResultListener _listener;

    public ResultAdapter(ResultListener listener) { _listener = listener; }

    public void succeeded(ResultEvent event) { _listener.succeeded(event); }

    public void failed(ResultEvent event) { _listener.failed(event); }
}
