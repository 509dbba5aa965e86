package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.LaunchProfile (a launch profile of a
 * host), written from the program's callers. Every member throws UnsupportedOperationException
 * (issue 9).
 */
public class LaunchProfile {

    public LaunchProfile() {
        throw new UnsupportedOperationException("LaunchProfile.LaunchProfile: issue 9");
    }

    public void SetProfileName(String name) {
        throw new UnsupportedOperationException("LaunchProfile.SetProfileName: issue 9");
    }

    public void SetActive(boolean active) {
        throw new UnsupportedOperationException("LaunchProfile.SetActive: issue 9");
    }
}
