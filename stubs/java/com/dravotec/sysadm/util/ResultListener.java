// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.util;

public interface ResultListener
{
    void succeeded(ResultEvent event);
    void failed(ResultEvent event);
}
