package gov.sandia.ccaffeine.dc.user_iface.MVC.event;

/**
 * Compile-only stand-in for the outside interface
 * gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener, written from the program's callers.
 * The program only registers and removes listeners, so no methods are declared; the real
 * interface comes with issue 4.
 */
public interface GuiListener {
}
