package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The palette panel that lists the project's component classes, each with its
 * name and, unless the preferences remove it, its class name. Driver classes
 * are listed in the driver panel instead. Dragging a class into the arena, or
 * a double click on it, places an instance of it.
 */
public class Palette extends JPanel {

    private final GlobalData global;

    /**
     * Creates the palette.
     *
     * @param global the global data
     */
    public Palette(GlobalData global) {
        this.global = global;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(global.getCmtData().getBackgroundColor());
        setName("palette"); // NOI18N
    }

    /**
     * Adds a component class of the project: its name is the part of the class
     * name after the last dot.
     *
     * @param className the class name, for example "river.Discharge"
     * @param driver true for a driver class, which goes to the driver panel
     */
    public void addComponentClass(final String className, boolean driver) {
        CMTData cmtData = global.getCmtData();
        JLabel nameLabel = new JLabel(className.substring(className.lastIndexOf('.') + 1));
        nameLabel.setFont(cmtData.getGUIFont().deriveFont(Font.BOLD));
        nameLabel.setName(className);
        JLabel classLabel = new JLabel(className);
        classLabel.setFont(cmtData.getGUIFont());
        classLabel.setName(className);
        classLabel.setVisible(!cmtData.isRemoveClassNamesFromPalette());
        global.getComponentNameLabelsList().add(nameLabel);
        global.getComponentClassLabelsList().add(classLabel);

        JPanel entry = new JPanel();
        entry.setLayout(new BoxLayout(entry, BoxLayout.Y_AXIS));
        entry.setBackground(cmtData.getBackgroundColor());
        entry.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.gray),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
        entry.setAlignmentX(Component.LEFT_ALIGNMENT);
        entry.setName(className);
        entry.add(nameLabel);
        entry.add(classLabel);

        entry.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    global.getArena().addComponent(className, null);
                }
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                // A drag that ends over the arena places the instance there.
                Arena arena = global.getArena();
                Point drop = SwingUtilities.convertPoint(evt.getComponent(), evt.getPoint(), arena);
                if (arena.isShowing() && arena.getVisibleRect().contains(drop)) {
                    arena.addComponent(className, drop);
                }
            }
        });

        JPanel panel = driver ? cmtData.getDriverPanel() : this;
        panel.add(entry);
        panel.revalidate();
        panel.repaint();
    }
}
