package gov.sandia.ccaffeine.dc.user_iface.MVC;

/**
 * Compile-only stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket,
 * written from the program's callers. The program only stores and passes it on, so it has no
 * members; the real class comes with issue 4.
 */
public class ClientSocket {
}
