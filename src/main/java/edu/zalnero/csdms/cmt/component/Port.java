package edu.zalnero.csdms.cmt.component;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A provider or user port of a component instance, shown as a label in the
 * colour of its name; a left click on it goes to its instance.
 */
public class Port extends JLabel {

    /**
     * The port name; ports are matched by it.
     */
    public String NAME;

    /**
     * The port type; only ports of the same type can be connected.
     */
    public String TYPE;

    /**
     * True for a provides port, false for a uses port.
     */
    public boolean PROVIDES;

    /**
     * The component instance the port belongs to.
     */
    public ComponentInstance PARENT;

    /**
     * Creates a port of a component instance.
     *
     * @param name the port name
     * @param type the port type, for example "GoPort" or "ParameterPort"
     * @param provides true for a provides port, false for a uses port
     * @param parent the component instance
     * @param color the colour of the port's name
     */
    public Port(String name, String type, boolean provides, ComponentInstance parent, Color color) {
        super(name);
        NAME = name;
        TYPE = type;
        PROVIDES = provides;
        PARENT = parent;
        setName(parent.getInstanceName() + "." + name); // NOI18N
        setToolTipText(name + " (" + type + ")");
        setOpaque(true);
        setBackground(color);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray),
                BorderFactory.createEmptyBorder(1, 3, 1, 3)));
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (SwingUtilities.isLeftMouseButton(evt)) {
                    PARENT.doPortLeftClick(Port.this);
                }
            }
        });
    }

    /**
     * @param color the new background colour of the port
     */
    public void changeBackgroundColor(Color color) {
        setBackground(color);
        repaint();
    }
}
