package edu.zalnero.csdms.cmt.action;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.launch.CMTLogin;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * These fields are static and shared by every instance. The most recent sshToServer or
 * connectToServer call sets them.
 */
public class RemoteAction {

    private static int remotePort;
    private static int localPort;
    private static int port = 22;
    private static Session session;
    private static CMTData cmtData;
    private static CMTAction cmtAction;
    private JSch jsch;

    // SSHTOSERVER

    public CMTData sshToServer(CMTData inputInfo) throws Exception {

        // The outcome is reported through exceptionMessage: "Successful", "Password", "File" or
        // "Error".
        try {
            cmtData = inputInfo;
            remotePort = cmtData.getRemotePort();
            localPort = cmtData.getLocalPort();
            port = 22;

            // The session must be connected before the project list copy and the port forwarding
            // below.
            session = createSession(cmtData, cmtData.getHost());
            // Copy the Info from Web Server so that we can display it when
            // we are doing Load.
            new Scp().copyToLocal(cmtData, cmtData.getMainProjectListXmlFilePath(), cmtData.getLocalCMTFolder());
            session.setPortForwardingL(localPort, "127.0.0.1", remotePort);

            cmtData.setRemotePort(remotePort);
            cmtData.setSession(session);
            cmtData.setLocalPort(localPort);
            cmtData.setExceptionMessage("Successful");

        } catch (JSchException ex) {
            System.out.println(ex.getMessage());
            // A session that connected before the failure is closed; a retry makes its own.
            if (session != null && session.isConnected()) {
                session.disconnect();
            }
             // The failure is sorted by substrings of the JSch message text.
             if (ex.getMessage().contains("Auth")) {
                cmtData.setExceptionMessage("Password");
                return cmtData;
            } else if (ex.getMessage().contains("cannot be bound") || ex.getMessage().contains("bind")) {
                // On a bind failure the full connection is retried with another local port. The
                // retry's result ends up in cmtData, which is returned below.
                inputInfo.setLocalPort(cmtData.getCMTAction().generateRandomNumber(3000, 65000));
                sshToServer(inputInfo);
            } else if (ex.getMessage().contains("java.io.FileNotFoundException")) {
                cmtData.setExceptionMessage("File");
                return cmtData;
            }else {
                cmtData.setExceptionMessage("Error");
                return cmtData;
            }


        }
        return cmtData;

    }

    public Session createSession(CMTData remoteData, String hostname) throws JSchException {

        jsch = new JSch();
        // Server host keys are checked against the user's known_hosts file. Questions about
        // unknown keys go through promptYesNo.
        jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
        Session sessionObj = jsch.getSession(remoteData.getUsername(), hostname, port);
        sessionObj.setPassword(remoteData.getPassword());
        sessionObj.setUserInfo(new localUserInfo());
        sessionObj.connect();
        remoteData.setSession(sessionObj);
        return (sessionObj);
    }

    /**
     * Sends the command as shell input on a "shell" channel and echoes the output to System.out,
     * which reaches the console; System.out stays open when the channel closes. It does not wait for the command to finish, and it always returns
     * true.
     */
    public boolean executeCommand(Session session, int remotePort, String command, String streamType) throws JSchException {
        
        try {
            Channel channel = session.openChannel("shell");
            channel.setInputStream(new ByteArrayInputStream(command.getBytes()));
            channel.setOutputStream(System.out, true);
            // 3 * 1000 ms gives a 3 second connect timeout.
            channel.connect(3 * 1000);

            

        } catch (JSchException ex) {
            if (ex.getMessage().contains("cannot be bound") || ex.getMessage().contains("bind")) {
                remotePort++;
                executeCommand(session, remotePort, command, "I");
                System.err.println("Remote Port  already in use!!!");
                JOptionPane.showMessageDialog(null, "Error, please see  log files for details!", "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception e) {
            System.out.println("Exception while executing the command!!! ");
            e.printStackTrace();
        }
        return (true);
    }

    /**
     * The form JobStatusPanelAction calls: the command runs to its end on an "exec" channel, as in
     * getReturnValue, which also logs its output. Its two flags change nothing.
     */
    public boolean executeCommand(Session session, boolean shell, String command, int remotePort, boolean print) throws JSchException {
        return getReturnValue(session, remotePort, command, "I") != null;
    }

    /**
     * Runs the command on an "exec" channel and reads stdout ("I") or stderr ("E"). Any other
     * streamType leaves in null. The session stays connected.
     */
    public String getReturnValue(Session session, int remotePort, String command, String streamType) throws JSchException {
        InputStream in = null;
        String output = "No Return for the command: " + command;
        try {


            Channel channel = session.openChannel("exec");

            ((ChannelExec) channel).setCommand(command);



            channel.setInputStream(null);
            if (streamType.equals("I")) {

                in = channel.getInputStream();
            } else if (streamType.equals("E")) {

                in = ((ChannelExec) channel).getErrStream();
            }
            channel.connect();
            byte[] tmp = new byte[1024];
            boolean read = false;
            // Polls until the remote command's channel closes and its output is read.
            while (true) {
                while (in.available() > 0) {
                    int i = in.read(tmp, 0, 1024);
                    if (i < 0) {
                        break;
                    }
                    // Each read is added to the chunks before it; the first one replaces the
                    // default text.
                    output = (read ? output : "") + new String(tmp, 0, i);
                    read = true;
                   
                }
                if (channel.isClosed()) {
                    if (in.available() > 0) {
                        continue;
                    }
                    channel.disconnect();

                    break;
                }
            }
        } catch (JSchException ex) {
            if (ex.getMessage().contains("cannot be bound") || ex.getMessage().contains("bind")) {
                remotePort++;
                executeCommand(session, remotePort, command, "I");
                System.err.println("Remote Port  already in use!!!");
                JOptionPane.showMessageDialog(null, "Error, please see  log files for details!", "Warning", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception e) {
            System.out.println("Exception while executing the command!!! ");
            e.printStackTrace();
        }
        cmtData.printWarningSeparator();
        System.out.println("CMT INFO: " + command + " --> " + output);
        cmtData.printWarningSeparator();
        return output;
    }

    // User info for the SSH session; host key questions are put to the user.
    class localUserInfo implements UserInfo {

        /**
         * passwd is never assigned in this class, so getPassword returns null. The password comes
         * from Session.setPassword.
         */
        String passwd;

        public String getPassword() {
            return passwd;
        }

        @Override
        public boolean promptYesNo(String message) {
            // Answering Yes accepts the prompt, for example an unknown host key.
            int answer = JOptionPane.showConfirmDialog(null, message, "Warning",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            return answer == JOptionPane.YES_OPTION;
        }

        public String getPassphrase() {
            return null;
        }

        public boolean promptPassphrase(String message) {
            return true;
        }

        public boolean promptPassword(String message) {
            return true;
        }

        public void showMessage(String message) {
        }
    }

    /**
     * Picks random remote and local ports in the 3000 to 65000 range, stores the credentials,
     * connects, and then acts on the result.
     */
    public void connectToServer(String host,String username, char[] password, CMTData data, Component parent) {
        cmtAction = data.getCMTAction();
        cmtData = data;
        int rPort = cmtAction.generateRandomNumber(3000, 65000);
        int lPort = cmtAction.generateRandomNumber(3000, 65000);

        cmtData.setPassword(new String(password));
        cmtData.setHost(host);
        cmtData.setUsername(username);
        cmtData.setRemotePort(rPort);
        cmtData.setLocalPort(lPort);

        // Zeroes the caller's char array. The String copy kept in CMTData stays.
        for (int i = 0; i < password.length; i++) {
            password[i] = '\0';
        }

        // Create the server Session
        try {
            cmtData = sshToServer(cmtData);
        } catch (FileNotFoundException e) {
            Logger.getLogger(CMTLogin.class.getName()).log(Level.SEVERE, null, e);
            e.printStackTrace();
        } catch (Exception ex) {
             Logger.getLogger(CMTLogin.class.getName()).log(Level.SEVERE, null, ex);
                System.err.println(ex);
                JOptionPane.showMessageDialog(parent, "Error while connecting to Server...", 
                        "CMT WARNING", JOptionPane.WARNING_MESSAGE);
        }
        
        // A "Pass" result turns off saved password and auto login, rewrites the settings and
        // reopens the login window.
        if (cmtData.getExceptionMessage().startsWith("Pass")) {
            JOptionPane.showMessageDialog(parent, "Username/Password seems to be wrong, Please try again!", "Warning", JOptionPane.WARNING_MESSAGE);
            cmtData.setSavePassword(false);
            cmtData.setAutoLogin(false);
            cmtData.getPreferencesConfig().savePreferences(cmtData);
            parent.setVisible(false);
            CMTLogin login = new CMTLogin();
            login.launch();

        } else if (cmtData.getExceptionMessage().startsWith("Error")) {
            JOptionPane.showMessageDialog(parent, "Connection Error, Please see whether your VPN is configured and connected.", "Warning", JOptionPane.WARNING_MESSAGE);
            // Ends the whole application.
            System.exit(0);
        } else {

         
            System.out.println("Successfully connected to Remote Port: " + cmtData.getRemotePort()
                    + " and Local Port: " + cmtData.getLocalPort());
            cmtAction.openSelectedProject(cmtData,parent);

        }
    }
}
