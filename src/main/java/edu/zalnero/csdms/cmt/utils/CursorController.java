package edu.zalnero.csdms.cmt.utils;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Controls the wait cursor shown on a component while CMT is busy.
 * <p/>
 * CMTData keeps one instance, and the wireless and duplicate instance checks call
 * {@link #stopWaitCursor} directly on the class once their work is done.
 */
public class CursorController {

    /**
     * The controller keeps no state, so one instance serves every component.
     */
    public CursorController() {
    }

    /**
     * Puts the default cursor back on the component, ending the wait cursor.
     *
     * @param component the component that showed the wait cursor
     */
    public static void stopWaitCursor(Component component) {
        component.setCursor(Cursor.getDefaultCursor());
    }
}
