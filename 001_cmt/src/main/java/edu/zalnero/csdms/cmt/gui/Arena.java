package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.util.Timer;

import javax.swing.JPanel;

/**
 * The arena panel where component instances are assembled and wired up.
 * <p/>
 * Its members other than the constructor are still compile-only: they throw
 * UnsupportedOperationException naming issue 5, which fills them.
 */
public class Arena extends JPanel {

    private final GlobalData global;

    /**
     * Timer of the arena's wireless animation; the reminder beep cancels it.
     */
    public Timer timer;

    /**
     * The component instance the arena is working on; the reminder beep makes its wireless
     * connection.
     */
    public ComponentInstance instance;

    /**
     * Creates the arena. The instances are placed where they are dropped, so the arena has no layout manager.
     *
     * @param global the global data
     */
    public Arena(GlobalData global) {
        this.global = global;
        setLayout(null);
        setBackground(global.getCmtData().getBackgroundColor());
        setName("arena"); // NOI18N
    }

    /**
     * Filled by issue 5.
     *
     * @param instanceName the instance name
     * @return the component instance of that name
     */
    public ComponentInstance getComponentInstance(String instanceName) {
        throw new UnsupportedOperationException("Arena.getComponentInstance: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return the selected component instance
     */
    public ComponentInstance getSelectedComponentInstance() {
        throw new UnsupportedOperationException("Arena.getSelectedComponentInstance: issue 5");
    }

    /**
     * Removes the component instance from the arena. Filled by issue 5.
     *
     * @param instance the component instance
     */
    public void removeComponentInstance(ComponentInstance instance) {
        throw new UnsupportedOperationException("Arena.removeComponentInstance: issue 5");
    }
}
