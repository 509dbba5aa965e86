package edu.zalnero.csdms.cmt.utils;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the console output to the CMT log file.
 * <p/>
 * The console reader hands every chunk it shows to {@link #write}. The file lives in the local
 * CMT folder and its name is the one kept in CMTData (getCmtLogFile), for example
 * "consoleOut_01122024.log".
 */
public class MsgLog {

    /**
     * The log keeps no state. The file is opened and closed on every write, so the log on disk is
     * complete even when CMT ends without closing anything.
     */
    public MsgLog() {
    }

    /**
     * Appends the text to the end of the log file, creating the file when it does not exist yet.
     * The text is written as it comes, so line breaks are the ones the text already holds.
     *
     * @param fileName path of the log file
     * @param text the text to add
     * @throws IOException when the file cannot be opened or written
     */
    public void write(String fileName, String text) throws IOException {
        FileWriter writer = new FileWriter(fileName, true);
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }
}
