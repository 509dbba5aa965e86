package gov.sandia.ccaffeine.dc.user_iface.gui.guicmd;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

/**
 * Compile-only stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui,
 * written from the program's callers. Every member throws UnsupportedOperationException (issue 4).
 */
public class Gui {

    /**
     * @param global the program's global data
     */
    public Gui(Object global) {
        throw new UnsupportedOperationException("Gui.Gui: issue 4");
    }

    public void addGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("Gui.addGuiListener: issue 4");
    }

    public void removeGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("Gui.removeGuiListener: issue 4");
    }
}
