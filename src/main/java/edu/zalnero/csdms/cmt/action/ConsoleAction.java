/*
 * Shows everything the program prints to System.out in a Swing text area and in a dated log file,
 * and picks session events out of that output. The two-argument constructor points System.out at a
 * pipe. startReading then starts a thread whose run loop calls readLine on the pipe's reading end,
 * displays each non-empty result and writes it to the log. While the session status is "START",
 * readLine also scans each chunk for server readiness, the job ID, the job status, environment
 * paths and crash markers, and stores them in the shared CMTData.
 */
package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.job.JobStatusPanelAction;
import edu.zalnero.csdms.cmt.utils.MsgLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import javax.swing.JTextArea;

public class ConsoleAction implements ActionListener, Runnable {

    private JTextArea textArea;
    private Thread reader;
    private boolean quit;
    /**
     * Reading end of the pipe that System.out writes into; readLine drains it.
     */
    private PipedInputStream pin;
    private CMTData cmtData;

    public ConsoleAction(CMTData cmtData) {
        this.cmtData = cmtData;
    }

    public ConsoleAction(JTextArea inTextArea, CMTData cmtData) {
        textArea = inTextArea;
        this.cmtData = cmtData;

        // Set up System.out
        pin = new PipedInputStream();
        try {
            PipedOutputStream pout = new PipedOutputStream(pin);
            // Autoflush is on, so each println is pushed into the pipe at once instead of waiting
            // in a buffer. If creating the pipe or calling setOut fails, System.out stays as it
            // was and the reason is shown in the text area.
            System.setOut(new PrintStream(pout, true));
        } catch (IOException io) {
            textArea.append("Couldn't redirect STDOUT to this console\n" + io.getMessage());
        } catch (SecurityException se) {
            textArea.append("Couldn't redirect STDOUT to this console\n" + se.getMessage());
        }
    }

    public void startReading() {
        // Each call starts a new reader thread on the same pipe.
        quit = false;
        reader = new Thread(this);
        reader.start();
    }

    /**
     * Month and day are zero-padded, so month 1 day 12 gives "0112" and month 11 day 2 gives
     * "1102" before the year.
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        String day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
        String month = String.format("%02d", cal.get(Calendar.MONTH) + 1);
        String year = Integer.toString(cal.get(Calendar.YEAR));
        return month + day + year;
    }

    /**
     * Clears the console; because it is synchronized like readLine, it cannot run in the middle of
     * a read.
     */
    public synchronized void actionPerformed(ActionEvent evt) {
        textArea.setText("");
    }
    MsgLog log = new MsgLog();
    protected JobStatusPanelAction jobStatusPanelAction;

    public void run() {
        // The log name is fixed once when the thread starts, so output after midnight still goes
        // to the file named for the start day.
        String outputFilename = cmtData.getLocalCMTFolder() + "consoleOut_" + getDate() + ".log";
        cmtData.setCmtLogFile(outputFilename);
        try {
            while (true) {
                String input = readLine(pin);

                // readLine returns an empty string when nothing is waiting in the pipe, so those
                // polls print and log nothing.
                if (input == null || !input.equals("")) {
                    // This can be also Written to File.
                    if (jobStatusPanelAction != null) {
                        if (jobStatusPanelAction.isDirectOutputToJobPane()) {
                            // The job pane is emptied once when its clear flag is set, then the
                            // flag is dropped so later output accumulates.
                            if (jobStatusPanelAction.isClearConsole()) {
                                jobStatusPanelAction.getJobEditorPane().setText("");
                                jobStatusPanelAction.setClearConsole(false);
                            }
                            jobStatusPanelAction.getJobEditorPane().append(input);
                        }
                    }
                    textArea.append(input);
                    log.write(outputFilename, input);
                    
                }
                // The short sleep keeps the polling loop from spinning while the pipe is empty;
                // the caret is then moved to the end so the area scrolls to the latest text.
                Thread.sleep(10);
                textArea.setCaretPosition(textArea.getDocument().getLength());
            }
        } catch (Exception e) {
            textArea.append("\nConsole reports an Internal error.");
            textArea.append("The error is: " + e);
        }
    }

    public JobStatusPanelAction getJobStatusPanelAction() {
        return jobStatusPanelAction;
    }

    public void setJobStatusPanelAction(JobStatusPanelAction jobStatusPanelAction) {
        this.jobStatusPanelAction = jobStatusPanelAction;
    }

    /**
     * Reads all available bytes as one chunk per pass and keeps appending chunks until the text
     * ends with a newline or quit is set. If the pipe is empty it returns what it has, which is ""
     * on the first pass. Markers are matched within a single chunk, so a marker split across two
     * reads is not seen.
     */
    public synchronized String readLine(PipedInputStream in) throws IOException {
        String input = "";
        do {
            int available = in.available();
            if (available == 0) {
                break;
            }
            byte b[] = new byte[available];
            in.read(b);
            String line = new String(b, 0, b.length);
            if (cmtData.getSessionStatus().equals("START")) {
                if (line.contains("Type: Server")) {
                    cmtData.setReadyToLoad(true);
                    cmtData.printWarningSeparator();
                    System.out.println("CMT INFO: Backend setup Done. Ready to load CMT");
                    cmtData.printWarningSeparator();
                }
                if (line.contains(".ib-net to start")) {
                    String tokens[] = line.split("\\s+");
                    // Only the first job ID seen is kept; once it is set, later matching lines are
                    // ignored.
                    if (cmtData.getJobID().equals("Not Set")) {
                        // The first whitespace-separated token containing "ib-net" is taken as the
                        // ID.
                        for (int i = 0; i < tokens.length; i++) {
                            if (tokens[i].contains("ib-net")) {
                                cmtData.setJobID(tokens[i]);
                                cmtData.printWarningSeparator();
                                System.out.println("CMT INFO: Job ID of this session is " + tokens[i].trim());
                                cmtData.printWarningSeparator();
                                break;
                            }
                        }
                    }
                }
                if (line.contains("CMT-JobStatus:")) {
                    // Takes the text after the marker up to the next colon, so "CMT-JobStatus:R"
                    // gives "R". With no colon after it, the rest of the chunk is kept, newline
                    // included, and with nothing after it the status is empty.
                    String status = line.substring(line.indexOf("CMT-JobStatus:")).split(":", -1)[1];
                    cmtData.setCmtJobStatus(status);

                    cmtData.printWarningSeparator();
                    if (status.startsWith("R")) {
                        System.out.println("CMT INFO: CMT Job Status: Job is up and Running");
                    } else if (status.startsWith("Q")) {
                        System.out.println("CMT INFO: CMT Job Status: Job is in Queue");
                    }
                    cmtData.printWarningSeparator();
                }

                if (line.contains("LDPATH=") || line.contains("PYTHONPATH=") || line.contains("CLASSPATH=")) {
                    // Removes whitespace that ends in a newline, joining wrapped lines. This
                    // cleaned text is used only when the settings are separated by "###";
                    // otherwise the raw line is parsed.
                    String s = line.replaceAll("\\s+\\n", "");

                    if (line.contains("###")) {
                        // For example "LDPATH=/a###PYTHONPATH=/b" yields two settings, each parsed
                        // on its own.
                        String settings[] = s.split("###");
                        for (int i = 0; i < settings.length; i++) {
                            parseEnvironmentSettings(settings[i]);
                        }
                    } else {
                        parseEnvironmentSettings(line);
                    }

                    // loginfo holds the environment lines parsed from this chunk. It is appended
                    // to the session log info and then emptied.
                    String info = cmtData.getCMTLogInfo();
                    info += loginfo;
                    loginfo = "";

                    cmtData.setCMTLogInfo(info);
                }

                if (line.contains("utils/bocca-gui-backend.sh: No such file or directory")) {
                    cmtData.getCMTCrashes().setCrashEvent("BOCCA");
                }
                if (line.contains("remote port forwarding failed for listen port")) {
                    cmtData.getCMTCrashes().setCrashEvent("ADDRESSINUSE");
                }
            }
            // In debug mode every chunk is kept.
            if (cmtData.isDebugMode()) {
                input += line;
            } else { /// This is for displaying CMT-Client prriocity jobs only
                // A chunk beginning with provPI or userPI is dropped, and the text gathered before
                // it is returned at once, ending the read early.
                if (!(line.startsWith("provPI") || line.startsWith("userPI"))) {
                    input += line;
                } else {
                    return input;
                }
            }

        } while (!input.endsWith("\n") && !input.endsWith("\r\n") && !quit);
        return input;
    }
    int occurance = 0;
    /**
     * Buffer shared with readLine: parseEnvironmentSettings appends to it, and readLine moves its
     * contents into CMTData and empties it.
     */
    String loginfo = "";
    String path = "";

    /**
     * Trims the setting, stores the whole NAME=value text in CMTData under the matching variable,
     * and adds a log line with the prefix renamed, so "LDPATH=/usr/lib" adds "env_var_ldpath:
     * /usr/lib". Text that starts with none of the three names is ignored.
     */
    private void parseEnvironmentSettings(String s) {
        

        s = s.trim();
        if (s.startsWith("LDPATH")) {
            cmtData.setLDPATH(s);
            loginfo += s.replace("LDPATH=", "env_var_ldpath: ");
            loginfo += "\n";
        }
        if (s.startsWith("PYTHONPATH")) {
            cmtData.setPYTHONPATH(s);
            loginfo += s.replace("PYTHONPATH=", "env_var_pythonpath: ");
            loginfo += "\n";
        }
        if (s.startsWith("CLASSPATH")) {
            cmtData.setCLASSPATH(s);
            loginfo += s.replace("CLASSPATH=", "env_var_classpath: ");
            loginfo += "\n";
        }
    }

    /**
     * Counts non-overlapping matches by resuming each search after the previous match, so "aa" in
     * "aaaa" counts 2, not 3. An empty search string gives 0.
     */
    public int getStringOccurance(String base, String searchFor) {
        int len = searchFor.length();
        int result = 0;
        if (len > 0) { // search for the String, if it is not an empty String
            int start = base.indexOf(searchFor);
            while (start != -1) {
                result++;
                start = base.indexOf(searchFor, start + len);
            }
        }
        return result;
    }
}
