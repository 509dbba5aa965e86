package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The class created for running system calls.
 *
 */
public class CMTRuntimeCommand extends Thread {

    private CMTData cmtData = null;
    private String command = null;

    public CMTRuntimeCommand() {
    }

    public CMTRuntimeCommand(CMTData cmtData, String command) {
        this.cmtData = cmtData;
        this.command = command;
    }

    /**
     * Starts the command and returns at once. It does not wait for the process or read any of its
     * output.
     */
    @Override
    public void run() {

        try {
            Runtime.getRuntime().exec(command);
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to run " + command + ": " + ex.getMessage());
        }
    }

    public String executeCommand(CMTData cmtData, String command) {

        // If an IOException occurs, it is reported and whatever was collected so far is returned;
        // this is the empty string if exec itself fails.
        String output = "";

        try {

            Process p = Runtime.getRuntime().exec(command);
            BufferedReader reader;

            // On Windows the standard output is read, elsewhere the error stream; the other stream
            // is drained on a thread of its own, so that a full pipe cannot stop the command.
            boolean windows = cmtData.getOS().startsWith("Windows");
            if (windows)
                reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            else
                reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            final InputStream unread = windows ? p.getErrorStream() : p.getInputStream();
            new Thread() {
                @Override
                public void run() {
                    try (InputStream in = unread) {
                        in.transferTo(OutputStream.nullOutputStream());
                    } catch (IOException ex) {
                    }
                }
            }.start();
            
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so "a" followed by "b" gives "ab".
                output += line;
                System.out.println(line);
            }
            reader.close();
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to run " + command + ": " + ex.getMessage());
        }
        return output;
    }
}
