package llnl.visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside class llnl.visit.HostProfileList (the list of host profiles, as
 * returned by ViewerState.GetHostProfileList()), written from the program's callers. It keeps the
 * profiles and describes them; the stand-in viewer opens files on this machine only.
 */
public class HostProfileList {

    private final List<MachineProfile> machines = new ArrayList<MachineProfile>();

    public void ClearMachines() {
        machines.clear();
    }

    public void AddMachines(MachineProfile profile) {
        machines.add(profile);
    }

    /**
     * Sends the list to the viewer: the stand-in viewer shares this object, so there is nothing
     * to send.
     */
    public void Notify() {
    }

    /**
     * Describes the profiles, each setting on a line starting with indent.
     */
    public String toString(String indent) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < machines.size(); i++) {
            text.append(indent).append("machine ").append(i).append(":\n");
            text.append(machines.get(i).toString(indent + "    "));
        }
        return text.toString();
    }
}
