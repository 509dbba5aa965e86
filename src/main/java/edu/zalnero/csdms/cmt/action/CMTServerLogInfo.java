/*
 * Writes session and run details as bracketed key-value sections into the local troubleshoot log
 * file, copies that file to the server's log folder with Scp, then deletes the local copy.
 * sendLogToServer writes one [cmt_session] section describing the connection and the local
 * machine. sendModelToServerLog first pulls the server's existing log down to the same local path,
 * then adds a numbered [cmt_run_N] section built from the current model and its history. The local
 * and remote copies share one file name, so each remote path is the remote log folder plus that
 * name.
 */
package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CMTServerLogInfo {

    /**
     * One Scp helper does every copy, in both directions, for both methods.
     */
    private final Scp scp;

    public CMTServerLogInfo() {
        scp = new Scp();
    }

    // Sending information to server

    public void sendLogToServer(CMTData cmtData) {
        cmtData.printWarningSeparator();
        String info;

        System.out.println("CMT INFO: Sending logs to Server");
        cmtData.printWarningSeparator();
        info = "[cmt_session]\n";
        info += "cmt_server: " + cmtData.getHost() + "\n";
        info += "cmt_user: " + cmtData.getUsername() + "\n";
        info += "cmt_project: " + cmtData.getProjectName() + "\n";
        info += "cmt_local_port: " + cmtData.getLocalPort() + "\n";
        info += "cmt_server_port: " + cmtData.getRemotePort() + "\n";
        info += "cmt_user_platform: " + cmtData.getOS() + "\n";
        // If the local host cannot be resolved, the hostname and IP lines are left out and the
        // error is logged; the file is still written and sent.
        try {
            InetAddress address = InetAddress.getLocalHost();
            info += "cmt_user_hostname: " + address.getHostName() + "\n";
            info += "cmt_user_ip: " + address.getHostAddress() + "\n";
        } catch (UnknownHostException ex) {
            Logger.getLogger(CMTAction.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        String filename = cmtData.getTroubleshootLogFile();
        File outFile = cmtData.getCMTAction().createFile(
                cmtData.getLocalCMTFolder() + filename, info, true);
        scp.copyToRemote(cmtData,
                cmtData.getLocalCMTFolder() + filename, cmtData
                .getRemoteLogFilePath() + filename);
        cmtData.getCMTAction().deleteFiles(outFile);
    }

   
    public void sendModelToServerLog(CMTData cmtData) {
        cmtData.printWarningSeparator();
        System.out.println("CMT INFO: Sending logs to Server");
        cmtData.printWarningSeparator();
        // save the old log file into current one, so we don't overwrite the old info.
        scp.copyToLocal(cmtData, cmtData.getRemoteLogFilePath() + cmtData
                .getTroubleshootLogFile(), cmtData.getLocalCMTFolder());

        String info = "";
        // The run counter lives in cmtData, so each call numbers its section one higher. Only the
        // first run carries the environment info gathered from the console, and that info is then
        // cleared so it is written once.
        int runSession = cmtData.getCMTRunSession();
        runSession++;
        cmtData.setCMTRunSession(runSession);
        if (runSession == 1) {
            info = cmtData.getCMTLogInfo() + "\n";
            cmtData.setCMTLogInfo("");
        }

        // The loop body is empty because each test collapses blank lines and repeats until none
        // are left, so "a\n\n\nb" becomes "a\n\nb" and then "a\nb".
        while ((info = info.replaceAll("\n\n", "\n")).indexOf("\n\n") >= 0) {
        }
        info += "\n";
        info += "[cmt_run_" + runSession + "]\n";
        info += "bld_file_name: " + cmtData.getGlobalData().getDocName() + "\n";
        info += "run_start_time: " + cmtData.getDateTime("MMddyy-HHmm") + "\n";
        info += "bld_file:\n";
        info += cmtData.getGlobalData().getHistory();
        String filename = cmtData.getTroubleshootLogFile();

        File outFile = cmtData.getCMTAction().createFile(
                cmtData.getLocalCMTFolder() + cmtData.getTroubleshootLogFile(), info, true);
        scp.copyToRemote(cmtData,
                cmtData.getLocalCMTFolder() + filename,
                cmtData.getRemoteLogFilePath() + filename);
        cmtData.getCMTAction().deleteFiles(outFile);
    }
}
