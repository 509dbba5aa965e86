package edu.zalnero.csdms.cmt.component;

import java.util.ArrayList;

/**
 * A component instance placed in the arena, with its provider and user ports.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 5: it holds
 * only the members the callers use, and every method throws UnsupportedOperationException.
 */
public class ComponentInstance {

    /**
     * The provider ports of the instance.
     */
    public ArrayList<Port> providesPortList;

    /**
     * The user ports of the instance.
     */
    public ArrayList<Port> userPortList;

    /**
     * Filled by issue 5.
     *
     * @return the instance name
     */
    public String getInstanceName() {
        throw new UnsupportedOperationException("ComponentInstance.getInstanceName: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return whether the instance is in wireless mode
     */
    public boolean isWirelessMode() {
        throw new UnsupportedOperationException("ComponentInstance.isWirelessMode: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @param wirelessMode whether the instance is in wireless mode
     */
    public void setWirelessMode(boolean wirelessMode) {
        throw new UnsupportedOperationException("ComponentInstance.setWirelessMode: issue 5");
    }

    /**
     * Handles a click on a user port. Filled by issue 5.
     *
     * @param port the user port
     * @param instance the instance owning the port
     */
    public void outportClicked(Port port, ComponentInstance instance) {
        throw new UnsupportedOperationException("ComponentInstance.outportClicked: issue 5");
    }

    /**
     * Handles a click on a provider port. Filled by issue 5.
     *
     * @param port the provider port
     * @param instance the instance owning the port
     */
    public void inportClicked(Port port, ComponentInstance instance) {
        throw new UnsupportedOperationException("ComponentInstance.inportClicked: issue 5");
    }

    /**
     * Called once a connection between two ports is made. Filled by issue 5.
     */
    public void successfulConnection() {
        throw new UnsupportedOperationException("ComponentInstance.successfulConnection: issue 5");
    }

    /**
     * Handles a left click on a port of the instance. Filled by issue 5.
     *
     * @param port the port
     */
    public void doPortLeftClick(Port port) {
        throw new UnsupportedOperationException("ComponentInstance.doPortLeftClick: issue 5");
    }
}
