package edu.zalnero.csdms.cmt.gui;

/**
 * Monitor the frame waits on until the builder client has loaded: the frame's
 * thread waits, the framework's reader releases it once the state has arrived.
 * A release that comes before the wait is kept, so the wait then returns at once.
 */
public class BuilderClientMonitor {

    private boolean released = false;

    /**
     * Waits until the builder client has loaded.
     */
    public synchronized void doWait() {
        while (!released) {
            try {
                wait();
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /**
     * Tells the waiting frame that the builder client has loaded.
     */
    public synchronized void release() {
        released = true;
        notifyAll();
    }
}
