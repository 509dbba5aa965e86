package edu.zalnero.csdms.cmt.gui;

/**
 * Monitor the frame waits on until the builder client has loaded.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 4: it holds
 * only the members the callers use, and every method and constructor throws
 * UnsupportedOperationException.
 */
public class BuilderClientMonitor {

    /**
     * Creates the monitor. Filled by issue 4.
     */
    public BuilderClientMonitor() {
        throw new UnsupportedOperationException("BuilderClientMonitor.BuilderClientMonitor: issue 4");
    }

    /**
     * Waits until the builder client has loaded. Filled by issue 4.
     */
    public void doWait() {
        throw new UnsupportedOperationException("BuilderClientMonitor.doWait: issue 4");
    }
}
