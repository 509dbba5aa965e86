/*
 * Submits a model run as a batch job on a remote host over SSH and SCP. submitJob deletes leftover
 * local files and makes a remote job folder named by the tag fixed at construction, trying up to
 * three times. It then writes an rc script ending with go and quit lines for the chosen component
 * and port and uploads it. Next, createJobInitialisationScript builds and uploads bocca.sh, and
 * the configured qsub submit script is run. remoteCMTTmpPath and pathSettings are set inside
 * submitJob, so the private script builder must run after them; remote errors are logged, not
 * thrown.
 */
package edu.zalnero.csdms.cmt.job;

import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.action.CMTServerLogInfo;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JobScript {

    private CMTData cmtData;
    private GlobalData global;
    /**
     * Set once in the constructor, so the job folder name, the qsub argument and both status
     * reports of one instance use the same value.
     */
    private String tag;
    /**
     * Job folder path; submitJob adds a trailing slash before the uploads, and later paths such as
     * its bocca.sh are built by plain concatenation.
     */
    private String remoteCMTTmpPath;
    private String localRCScriptPath;
    private String remoteRCScriptPath;
    private String remoteBoccaScriptPath;
    private String localBoccaScriptPath;
    private String jobName;
    /**
     * Holds first the remote path of cmt_path_settings and then the path of its local copy, which
     * the script builder reads and deletes.
     */
    private String pathSettings;
    private Scp scp;
    protected String componentName;
    protected String portName;

    public JobScript(GlobalData global) {

        this.global = global;
        cmtData = global.getCmtData();
        tag = cmtData.getDateTime("yyddMMHHmmss");
        jobName = "CMT-" + cmtData.getProjectName();
        scp = new Scp();
    }

    /*
     * Builds bocca.sh from the project's bocca backend script and copies it to the remote job folder.
     */
    private void createJobInitialisationScript() {

        // Needs remoteCMTTmpPath and pathSettings from submitJob; the local path is built by
        // appending the file name, so the local CMT folder string must end with a separator.
        remoteBoccaScriptPath = cmtData.getProjectPath() + "/utils/bocca-gui-backend.sh";
        scp.copyToLocal(cmtData, remoteBoccaScriptPath, cmtData.getLocalCMTFolder());
        localBoccaScriptPath = cmtData.getLocalCMTFolder() + "bocca-gui-backend.sh";
        String scriptInput = createCMTInitialisationScript(localBoccaScriptPath, pathSettings);
        cmtData.getCMTAction().createFile(cmtData.getLocalCMTFolder() + "bocca.sh", scriptInput, true);
        scp.copyToRemote(cmtData, cmtData.getLocalCMTFolder() + "bocca.sh", remoteCMTTmpPath);
    }

    private void createRemoteTmpFolder(String folder) {

        String command = "mkdir -p " + folder + " \r ";
        try {
            cmtData.getRemoteAction().
                    executeCommand(cmtData.getRemoteAction().
                    createSession(cmtData, cmtData.getHost()), cmtData.getRemotePort(), command, "I");
        } catch (JSchException ex) {
            Logger.getLogger(JobScript.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void submitJob(String componentname, String portname) {

        try {
            String command = null;
            String val = "F";

            cmtData.printWarningSeparator();
            System.out.println("CMT INFO: Submiting run as a separate job on cluster.example...");
            cmtData.printWarningSeparator();
            if (new File(cmtData.getLocalCMTFolder() + "bocca.sh").exists()) {
                cmtData.getCMTAction().deleteFiles(new File(cmtData.getLocalCMTFolder() + "bocca.sh"));
            }
            if (new File(cmtData.getLocalCMTFolder() + "guitest.gen.rc").exists()) {
                cmtData.getCMTAction().deleteFiles(new File(cmtData.getLocalCMTFolder() + "guitest.gen.rc"));
            }
            if (new File(cmtData.getLocalCMTFolder() + "cmt.rc").exists()) {
                cmtData.getCMTAction().deleteFiles(new File(cmtData.getLocalCMTFolder() + "cmt.rc"));
            }

            remoteCMTTmpPath = cmtData.getRemoteJobFolder() + tag;

            // Retry until the remote folder is confirmed to exist, three times at most
            int tries = 0;
            // The loop runs at most three times, because tries 0, 1 and 2 pass the test. It ends
            // early once the reply starts with anything but F or No Return. Each pass reruns mkdir
            // -p, which succeeds if the folder already exists, and a session error leaves val
            // unchanged so the next pass retries.
            while ((val.startsWith("F") || val.startsWith("No Return")) && tries++ < 3) {

                createRemoteTmpFolder(remoteCMTTmpPath);
                try {
                    val = cmtData.getRemoteAction().
                            getReturnValue(cmtData.getRemoteAction().
                            createSession(cmtData, cmtData.getHost()),
                            cmtData.getRemotePort(), "[ -d " + remoteCMTTmpPath + " ] && echo True || echo False\r ", "I");
                } catch (JSchException ex) {
                    Logger.getLogger(JobScript.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // After three failed checks the method returns before anything is uploaded or
            // submitted.
            if (val.startsWith("F") || val.startsWith("No Return")) {
                System.out.println("CMT WARNING: Unable to create the job folder " + remoteCMTTmpPath);
                return;
            }

            pathSettings = cmtData.getRemoteScriptFilePath() + "cmt_path_settings";
            scp.copyToLocal(cmtData, pathSettings, cmtData.getLocalCMTFolder());
            pathSettings = cmtData.getLocalCMTFolder() + "cmt_path_settings";

            remoteRCScriptPath = cmtData.getProjectPath() + "/components/tests/guitest.gen.rc";
            scp.copyToLocal(cmtData, remoteRCScriptPath, cmtData.getLocalCMTFolder());
            String localrcFile = cmtData.getLocalCMTFolder() + "guitest.gen.rc";
            // The rc script is the global rc input plus two lines: for component driver and port
            // run it ends with go driver run and then quit.
            String scriptInput = global.getRCInput();
            scriptInput += "go " + componentname + " " + portname + "\n";
            scriptInput += "quit\n";
            cmtData.getCMTAction().createFile(localrcFile, scriptInput, true);
            localRCScriptPath = cmtData.getLocalCMTFolder() + "cmt.rc";
            // The copy is named cmt.rc because the generated bocca.sh runs ccafe-single on that
            // file in the job folder.
            cmtData.getCMTAction().copyFile(localrcFile, localRCScriptPath);
            remoteCMTTmpPath += "/";
            scp.copyToRemote(cmtData, localRCScriptPath, remoteCMTTmpPath);

            // Create bocca.sh
            createJobInitialisationScript();

            // Arguments in order: working directory, job folder, path of bocca.sh in that folder,
            // job name CMT- followed by the project name, and the tag.
            command = cmtData.getQsubSubmitJobScript() + " "
                    + cmtData.getWorkingDirectory() + " " + remoteCMTTmpPath + " " + remoteCMTTmpPath + "bocca.sh"
                    + " " + jobName + " " + tag + "\r";

            cmtData.getRemoteAction().executeCommand(cmtData.getRemoteAction().
                    createSession(cmtData, cmtData.getHost()), cmtData.getRemotePort(), command, "I");

            cmtData.printWarningSeparator();
            System.out.println("CMT DEBUG: " + command);
            cmtData.printWarningSeparator();
            // The server log is sent only after the submit command has been issued.
            new CMTServerLogInfo().sendModelToServerLog(global.getCmtData());

        } catch (JSchException ex) {
            Logger.getLogger(JobScript.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getComponentName() {

        return componentName;
    }

    public void setComponentName(String componentName) {

        this.componentName = componentName;
    }

    public String getPortName() {

        return portName;
    }

    public void setPortName(String portName) {

        this.portName = portName;
    }

    /**
     * Keeps the backend script's lines up to the first call to testComponent.sh and inserts PBS
     * directives after its first line. It then appends the path settings file, a change to the PBS
     * submit directory, the ccafe-single run of cmt.rc and a Done status report. Both input files
     * are deleted once read, and any exception prints its message and returns the text built so
     * far, which may be empty.
     */
    public String createCMTInitialisationScript(String filename, String pathsettingsFile) {

        String script = "";
        String line = "";
        try {
            FileInputStream fstream = new FileInputStream(filename);
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            int lineCount = 0;
            // Example: the lines #!/bin/bash, export X and then the testComponent.sh call give
            // #!/bin/bash, the #PBS lines with the Running report, module load, and export X,
            // while the call and everything after it are dropped; a file with only one kept line
            // gets no directives.
            while ((line = br.readLine()) != null) {
                if (!line.startsWith("$PROJECT_DIR/buildutils/testComponent.sh")) {
                    if (lineCount == 1) {
                        // The #PBS directives follow the first line, ahead of every command.
                        script = createQsubCommand(script) + "module load python/2.6\n";
                    }
                    lineCount++;
                    script = script + line + "\n";

                } else if (line.startsWith("$PROJECT_DIR/buildutils/testComponent.sh")) {
                    break;
                }
            }
            in.close();
            cmtData.getCMTAction().deleteFiles(new File(filename));

            // Get the settings for append to the the intiialisation script.
            fstream = new FileInputStream(pathsettingsFile);
            in = new DataInputStream(fstream);
            br = new BufferedReader(new InputStreamReader(in));
            while ((line = br.readLine()) != null) {
                script = script + line + "\n";
            }
            script = script + "cd $PBS_O_WORKDIR\n";
            script = script + "/data/progs/cca/nightly/bin/ccafe-single --ccafe-rc " + remoteCMTTmpPath + "/cmt.rc" + "\n";
            script = script + "python " + cmtData.getUpdateStatusScript() + " $PBS_JOBID " + tag + " $PBS_JOBNAME $PBS_O_QUEUE $HOSTNAME Done\n";
            in.close();
            cmtData.getCMTAction().deleteFiles(new File(pathsettingsFile));
        } catch (Exception e) {//Catch exception if any
            System.err.println("Error: " + e.getMessage());
        }
        return script;
    }

    /**
     * Appends directives to the given text. The email, walltime and memory lines are skipped when
     * the setting is Not Set, and the mail-state line is skipped when it is empty. The nodes and
     * ppn line is always written, so node count 2 and processor count 8 give nodes=2:ppn=8. The
     * closing line reports Running with the same tag used for Done.
     */
    public String createQsubCommand(String command) {

        if (!cmtData.getEmailStates().equals("")) {
            command += "#PBS -m " + cmtData.getEmailStates() + "\n";
        }
        if (cmtData.getEmail().equals("Not Set") == false) {
            command += "#PBS -M " + cmtData.getEmail() + "\n";
        }

        if (cmtData.getRunTime().equals("Not Set") == false) {
            command += "#PBS -l walltime=" + cmtData.getRunTime() + "\n";
        }

        command += "#PBS -l nodes=" + cmtData.getNodeCount() + ":ppn="
                + cmtData.getProcessorCount() + "\n";

        if (cmtData.getMemory().equals("Not Set") == false) {
            command += "#PBS -l mem=" + cmtData.getMemory() + "\n";
        }

        command += "python " + cmtData.getUpdateStatusScript() + " $PBS_JOBID " + tag + " $PBS_JOBNAME $PBS_O_QUEUE $HOSTNAME Running\n";
        return command;
    }
}
