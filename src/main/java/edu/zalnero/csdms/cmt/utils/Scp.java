package edu.zalnero.csdms.cmt.utils;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files between the local CMT folder and the remote system with scp,
 * run on an exec channel of the session held in CMTData.
 */
public class Scp {

    /**
     * Copies a remote file to a local path. A local folder keeps the remote
     * file's name.
     *
     * @param cmtData the CMTData with the session
     * @param remoteFile the remote file
     * @param localPath the local folder or file
     * @return whether the file was copied
     */
    public boolean copyToLocal(CMTData cmtData, String remoteFile, String localPath) {
        ChannelExec channel = null;
        try {
            channel = (ChannelExec) cmtData.getSession().openChannel("exec");
            channel.setCommand("scp -f " + remoteFile);
            OutputStream out = channel.getOutputStream();
            InputStream in = channel.getInputStream();
            channel.connect();

            out.write(0);
            out.flush();
            // The header is "C<mode> <size> <name>\n"; anything else is an error message.
            int c = in.read();
            if (c != 'C') {
                System.out.println("CMT WARNING: Unable to copy " + remoteFile + ": " + readLine(in));
                return false;
            }
            String[] header = readLine(in).split(" ", 3);
            long size = Long.parseLong(header[1]);
            File local = new File(localPath);
            if (local.isDirectory()) {
                local = new File(local, header[2]);
            }
            out.write(0);
            out.flush();

            FileOutputStream fos = new FileOutputStream(local);
            byte[] buf = new byte[8192];
            while (size > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, size));
                if (n < 0) {
                    break;
                }
                fos.write(buf, 0, n);
                size -= n;
            }
            fos.close();
            in.read();
            out.write(0);
            out.flush();
            return size == 0;
        } catch (JSchException | IOException ex) {
            System.out.println("CMT WARNING: Unable to copy " + remoteFile + ": " + ex.getMessage());
            return false;
        } finally {
            if (channel != null) {
                channel.disconnect();
            }
        }
    }

    /**
     * Copies a local file to a remote path. A remote folder keeps the local
     * file's name.
     *
     * @param cmtData the CMTData with the session
     * @param localFile the local file
     * @param remotePath the remote folder or file
     */
    public void copyToRemote(CMTData cmtData, String localFile, String remotePath) {
        ChannelExec channel = null;
        try {
            File local = new File(localFile);
            channel = (ChannelExec) cmtData.getSession().openChannel("exec");
            channel.setCommand("scp -t " + remotePath);
            OutputStream out = channel.getOutputStream();
            InputStream in = channel.getInputStream();
            channel.connect();

            if (in.read() != 0) {
                System.out.println("CMT WARNING: Unable to copy " + localFile + ": " + readLine(in));
                return;
            }
            out.write(("C0644 " + local.length() + " " + local.getName() + "\n").getBytes());
            out.flush();
            if (in.read() != 0) {
                System.out.println("CMT WARNING: Unable to copy " + localFile + ": " + readLine(in));
                return;
            }
            FileInputStream fis = new FileInputStream(local);
            byte[] buf = new byte[8192];
            int n;
            while ((n = fis.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            fis.close();
            out.write(0);
            out.flush();
            if (in.read() != 0) {
                System.out.println("CMT WARNING: Unable to copy " + localFile + ": " + readLine(in));
            }
            out.close();
        } catch (JSchException | IOException ex) {
            System.out.println("CMT WARNING: Unable to copy " + localFile + ": " + ex.getMessage());
        } finally {
            if (channel != null) {
                channel.disconnect();
            }
        }
    }

    /**
     * Reads up to the end of the line the scp peer sent.
     */
    private String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n' && c != -1) {
            line.append((char) c);
        }
        return line.toString();
    }
}
