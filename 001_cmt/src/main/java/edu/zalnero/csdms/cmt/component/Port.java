package edu.zalnero.csdms.cmt.component;

import java.awt.Color;

/**
 * A provider or user port of a component instance.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 5: it holds
 * only the members the callers use, and every method throws UnsupportedOperationException.
 */
public class Port {

    /**
     * The port name; ports are matched by it.
     */
    public String NAME;

    /**
     * The component instance the port belongs to.
     */
    public ComponentInstance PARENT;

    /**
     * Filled by issue 5.
     *
     * @param color the new background colour of the port
     */
    public void changeBackgroundColor(Color color) {
        throw new UnsupportedOperationException("Port.changeBackgroundColor: issue 5");
    }
}
