package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The <code>PopClickListener</code> is used to show a popup menu on a right
 * click.
 *
 */
public class PopClickListener extends MouseAdapter {

    private JMenuItem menuItem;
    private GlobalData global;
    JPopupMenu popupmenu;

    /**
     * Creates new <code>PopClickListener</code> instance.
     */
    public PopClickListener() {
    }

    /**
     * Creates new <code>PopClickListener</code> instance.
     */
    public PopClickListener(GlobalData global, JPopupMenu pmenu) {
        this.global = global;
        popupmenu = pmenu;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int mod = e.getModifiers();

        // Either the right-button bit in the modifiers or the platform popup trigger opens the
        // menu, so both ways of detecting a right click are covered.
        if (((InputEvent.BUTTON3_MASK & mod) > 0) || e.isPopupTrigger())
            doPop(e);
    }

    // Shows the popup menu at the clicked position
    private void doPop(MouseEvent e) {

        // Needs the two-argument constructor; with the no-argument one, popupmenu is null and show
        // fails.
        popupmenu.show(e.getComponent(), e.getX(), e.getY());
    }
}
