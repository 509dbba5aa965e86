package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

/**
 * Copies files between the local CMT folder and the remote system.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 3: it holds
 * only the members the callers use, and every method and constructor throws
 * UnsupportedOperationException.
 */
public class Scp {

    /**
     * Filled by issue 3.
     */
    public Scp() {
        throw new UnsupportedOperationException("Scp.Scp: issue 3");
    }

    /**
     * Copies a remote file to a local path. Filled by issue 3.
     *
     * @param cmtData the CMTData with the connection settings
     * @param remoteFile the remote file
     * @param localPath the local folder or file
     * @return whether the file was copied
     */
    public boolean copyToLocal(CMTData cmtData, String remoteFile, String localPath) {
        throw new UnsupportedOperationException("Scp.copyToLocal: issue 3");
    }

    /**
     * Copies a local file to a remote path. Filled by issue 3.
     *
     * @param cmtData the CMTData with the connection settings
     * @param localFile the local file
     * @param remotePath the remote folder or file
     */
    public void copyToRemote(CMTData cmtData, String localFile, String remotePath) {
        throw new UnsupportedOperationException("Scp.copyToRemote: issue 3");
    }
}
