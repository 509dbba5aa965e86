package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.MachineProfile (a host profile), written
 * from the program's callers. Every member throws UnsupportedOperationException (issue 9).
 */
public class MachineProfile {

    public MachineProfile() {
        throw new UnsupportedOperationException("MachineProfile.MachineProfile: issue 9");
    }

    public void SetHost(String host) {
        throw new UnsupportedOperationException("MachineProfile.SetHost: issue 9");
    }

    public void SetUserName(String userName) {
        throw new UnsupportedOperationException("MachineProfile.SetUserName: issue 9");
    }

    public void SetClientHostDetermination(int mode) {
        throw new UnsupportedOperationException("MachineProfile.SetClientHostDetermination: issue 9");
    }

    public void SetTunnelSSH(boolean tunnel) {
        throw new UnsupportedOperationException("MachineProfile.SetTunnelSSH: issue 9");
    }

    public void SetDirectory(String directory) {
        throw new UnsupportedOperationException("MachineProfile.SetDirectory: issue 9");
    }

    public void AddLaunchProfiles(LaunchProfile profile) {
        throw new UnsupportedOperationException("MachineProfile.AddLaunchProfiles: issue 9");
    }
}
