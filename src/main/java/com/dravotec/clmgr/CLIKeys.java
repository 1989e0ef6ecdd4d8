package com.dravotec.clmgr;

/**
 * Keys of the cluster administration commands' arguments, shared by
 * every class that implements ClusterConstants.
 */
public interface CLIKeys {
}
