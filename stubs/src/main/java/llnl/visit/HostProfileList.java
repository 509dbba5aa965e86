package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.HostProfileList (the list of host
 * profiles, as returned by ViewerState.GetHostProfileList()), written from the program's callers.
 * Every member throws UnsupportedOperationException (issue 9).
 */
public class HostProfileList {

    public void ClearMachines() {
        throw new UnsupportedOperationException("HostProfileList.ClearMachines: issue 9");
    }

    public void AddMachines(MachineProfile profile) {
        throw new UnsupportedOperationException("HostProfileList.AddMachines: issue 9");
    }

    public void Notify() {
        throw new UnsupportedOperationException("HostProfileList.Notify: issue 9");
    }

    public String toString(String indent) {
        throw new UnsupportedOperationException("HostProfileList.toString: issue 9");
    }
}
