package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.LaunchProfile (a launch profile of a host), written
 * from the program's callers. It keeps its settings for HostProfileList.toString; the stand-in
 * viewer opens files on this machine only and launches nothing with them.
 */
public class LaunchProfile {

    String profileName = "";
    boolean active;

    public LaunchProfile() {
    }

    public void SetProfileName(String name) {
        profileName = name;
    }

    public void SetActive(boolean active) {
        this.active = active;
    }
}
