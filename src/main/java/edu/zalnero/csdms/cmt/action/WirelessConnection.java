/*
 * Connects one component instance automatically to registered components whose ports share a name
 * with its own. makeWirelessConnection walks the component registry. For each entry it matches the
 * instance's user ports against that entry's provider ports, then the instance's provider ports
 * against that entry's user ports, using GlobalData's port lookups keyed by the registry key. Each
 * match is joined through the components' port click methods, and both ports get a brighter shade
 * of their looked-up color. The wait cursor on the palette is stopped when the method ends,
 * whatever happens.
 */
package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.utils.CursorController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WirelessConnection {

    private GlobalData global;
    private ArrayList<Port> providerPortList;
    private ArrayList<Port> userPortList;
    private ComponentInstance instance;
    private ComponentInstance targetInstance;

    public WirelessConnection(ComponentInstance instance, GlobalData global) {
        this.global = global;
        // The constructor keeps references to the instance's own port lists, not copies.
        providerPortList = instance.providesPortList;
        userPortList = instance.userPortList;
        this.instance = instance;
    }

    public void makeWirelessConnection() {
        Map compList = global.getComponentRegistry();
        Set set = compList.entrySet();
        List<Port> providerList;
        List<Port> userList;
        //Get the list of matching provider Ports
        Iterator i = set.iterator();
        try {
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                targetInstance = (ComponentInstance) me.getValue();
                //Run through the providers list and check for matching  port names.

                providerList = global.getProviderportLookup().get(me.getKey());

                for (int k = 0; k < userPortList.size(); k++) {

                    for (int j = 0; j < providerList.size(); j++) {
                        // Only the target's wireless mode is checked, not the instance's. Every
                        // name match makes a link, so a name shared by several provider ports on
                        // one component gives several links. The instance's user port is clicked
                        // before the target's provider port, and successfulConnection is called on
                        // the provider's owner.
                        if (userPortList.get(k).NAME.equals(providerList.get(j).NAME) && targetInstance.isWirelessMode()) {
                            Port inport = providerList.get(j);
                            Port outport = userPortList.get(k);

                            instance.outportClicked(outport, instance);
                            targetInstance.inportClicked(inport, targetInstance);
                            targetInstance.successfulConnection();
                            // change the background for the connected ports.
                            outport.changeBackgroundColor(global.getPortColorLookup(outport.NAME).get(outport.NAME).brighter());
                            inport.changeBackgroundColor(global.getPortColorLookup(inport.NAME).get(inport.NAME).brighter());
                        }
                    }
                }

                userList = global.getUserportLookup().get(me.getKey());

                for (int k = 0; k < providerPortList.size(); k++) {

                    for (int j = 0; j < userList.size(); j++) {
                        // Reverse direction: the target's user port is clicked first, then the
                        // instance's provider port, and the instance is the one told of the
                        // connection.
                        if (providerPortList.get(k).NAME.equals(userList.get(j).NAME) && targetInstance.isWirelessMode()) {
                            Port inport = providerPortList.get(k);
                            Port outport = userList.get(j);
                            targetInstance.outportClicked(outport, targetInstance);
                            instance.inportClicked(inport, instance);
                            instance.successfulConnection();
                            // change the background for the connected ports.
                            outport.changeBackgroundColor(global.getPortColorLookup(outport.NAME).get(outport.NAME).brighter());
                            inport.changeBackgroundColor(global.getPortColorLookup(inport.NAME).get(inport.NAME).brighter());
                        }
                    }
                }
            }
            if (!global.isMatchingPort()) {
                System.out.println("Trying to connect Wireless, unable to find a match!\n"
                        + "To connect manually Choose Wireless--> Manual");
            }
        } catch (NullPointerException ne) {
            // No Components
        	System.err.println("WirelessConnection: NullPointerException...");
        } finally {
            CursorController.stopWaitCursor(global.getPalette());
        }

    }
}
