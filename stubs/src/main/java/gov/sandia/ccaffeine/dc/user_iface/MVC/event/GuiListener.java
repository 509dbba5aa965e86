package gov.sandia.ccaffeine.dc.user_iface.MVC.event;

/**
 * Stand-in for the outside interface gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener,
 * written from the program's callers: a listener told of each command the user's actions send
 * to the component framework (one line of the protocol in
 * stubs/cluster/remote/framework/FrameworkServer.java).
 */
public interface GuiListener {

    /**
     * A command for the component framework.
     *
     * @param command one protocol line, for example "display pallet"
     */
    void guiCommand(String command);
}
