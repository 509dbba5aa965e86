package llnl.visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside class llnl.visit.MachineProfile (a host profile), written from the
 * program's callers. It keeps its settings for HostProfileList.toString; the stand-in viewer
 * opens files on this machine only and connects to no host with them.
 */
public class MachineProfile {

    private String host = "";
    private String userName = "";
    private int clientHostDetermination;
    private boolean tunnelSSH;
    private String directory = "";
    private final List<LaunchProfile> launchProfiles = new ArrayList<LaunchProfile>();

    public MachineProfile() {
    }

    public void SetHost(String host) {
        this.host = host;
    }

    public void SetUserName(String userName) {
        this.userName = userName;
    }

    public void SetClientHostDetermination(int mode) {
        clientHostDetermination = mode;
    }

    public void SetTunnelSSH(boolean tunnel) {
        tunnelSSH = tunnel;
    }

    /**
     * Sets the viewer's installation folder on the host.
     */
    public void SetDirectory(String directory) {
        this.directory = directory;
    }

    public void AddLaunchProfiles(LaunchProfile profile) {
        launchProfiles.add(profile);
    }

    /**
     * Describes the profile, one setting a line, each line starting with indent.
     */
    String toString(String indent) {
        StringBuilder text = new StringBuilder();
        text.append(indent).append("host = ").append(host).append('\n');
        text.append(indent).append("userName = ").append(userName).append('\n');
        text.append(indent).append("clientHostDetermination = ").append(clientHostDetermination).append('\n');
        text.append(indent).append("tunnelSSH = ").append(tunnelSSH).append('\n');
        text.append(indent).append("directory = ").append(directory).append('\n');
        for (LaunchProfile profile : launchProfiles) {
            text.append(indent).append("launchProfile = ").append(profile.profileName)
                    .append(profile.active ? " (active)" : "").append('\n');
        }
        return text.toString();
    }
}
