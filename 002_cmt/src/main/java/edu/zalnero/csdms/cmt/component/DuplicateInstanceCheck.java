package edu.zalnero.csdms.cmt.component;

import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 *A class that checks the arena for duplicate component instances and provider ports
 */
public class DuplicateInstanceCheck{
    /**	GLOBAL DATA OBJECT */
    private final GlobalData global;
    /**
     * Set only by checkDuplicateProviderInstance and read by setOptions. isDuplicateInstance does
     * not reset it, so its dialog acts on the instance from the last provider check.
     */
    private ComponentInstance instance;
    
    /** CONSTRUCTOR */
    public DuplicateInstanceCheck(GlobalData globalDataObject) {
        global = globalDataObject;
    }
    /**
     * This method checks if a provider port with the same name
     * already exists on another component instance
     * @param port
     * @return true if a duplicate exists and the user chose not to keep it
     */
    public boolean checkDuplicateProviderInstance(Port port) {              
        
        ArrayList<ComponentInstance> duplicateComponentList =new ArrayList();
        List<Port> providerList = new ArrayList();
        
        // Kept so that setOptions can turn off wireless mode on the port's owner.
        instance = port.PARENT;
            
        boolean isDuplicate = false;
        
        // Retrieve the map of components which are in the arena
        Map compList = global.getComponentRegistry();
            
        Set set = compList.entrySet();
            
        /** Pass a Set for Iterator to traverse the Map's key and value pair */
        Iterator i = set.iterator();
            
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            String cname = (String) me.getKey();
                  
            // Get the provider ports of every other component instance
            if(!global.getProviderportLookup().isEmpty() && !Objects.equals(cname, this.instance.getInstanceName()))
            {
                // Every registry name needs an entry here once the lookup is non-empty.
                providerList = global.getProviderportLookup().get(cname);
             
                for(int k=0; k < providerList.size(); k++)
                {                    
                    // Port names are compared exactly, including case.
                    if(providerList.get(k).NAME.equals(port.NAME))
                    {
                        // Remember the component instance that already provides this port
                        duplicateComponentList.add(global.getArena().getComponentInstance(cname));
                        isDuplicate = true;
                    }
                }
            }           
        }
        
        if(isDuplicate) {            
            String message = "Similar Provider Port is available in the Arena! Do you really want to keep this?\n";            
            String information = "Component instance will be in manual mode! For more information please refer to Help menu";
            // The result flips here: it stays true only if the user declines to keep the
            // duplicate.
            isDuplicate = setOptions(message, information );
        }
        
        return isDuplicate;
    }
    
    /**
     * This method checks if there already is a duplicate instance name exists
     * @param instanceName
     * @return true if a duplicate exists and the user chose not to keep it
     */
    public boolean isDuplicateInstance(String instanceName)
    {        
        //Reset the duplicate check flag
        global.setInstanceDuplicateCheckDone(false);
        
        boolean isDuplicate = false;
        
        // Retrieve the map of components which are in the arena
        Map compList = global.getComponentRegistry();
        
        Set set = compList.entrySet();
        
        /** Pass a Set for Iterator to traverse the Map's key and value pair */
        Iterator i = set.iterator();
        
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            String cname = (String) me.getKey();
              
            // Exact match. The search stops at the first hit, and the done flag is set even if the
            // user keeps the duplicate.
            if(cname.equals(instanceName))  
            {
                global.setInstanceDuplicateCheckDone(true);
                String message = "Similar Component Instance is available in the Arena! Do you really want to keep this?";            
                String information = "Component instance will be in manual mode! For more information please refer to Help menu";               
                isDuplicate = setOptions(message, information );                
                break;
            }
        }       
        return isDuplicate;
    }
    
    /**
     * Shows JOptionPane dialog, warning user about selected duplicate action
     * @param message
     * @param information
     * @return false if the user chose to keep the duplicate, true otherwise
     */
    private boolean setOptions(String message, String information) {
        String msgString = message;
        JLabel label = new JLabel(information);
        label.setFont(new Font("Lucida Grande", Font.PLAIN, 13));
        
        Object[] array = {msgString,label};

        int result = JOptionPane.showConfirmDialog(global.getBuilder(),
            array,"CMT WARNING",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        // Any answer other than YES, including closing the dialog, counts as not keeping the
        // duplicate.
        if(result == 0) { // YES - 0
            // The global wireless flag is cleared only on YES, but the instance's own wireless
            // mode is turned off either way.
            global.setInstanceWirelessMode(false);
            if (instance != null) {
                instance.setWirelessMode(false);
            }
            global.getBuilder().getCMTProgressBar().setIndeterminate(false);
            global.getBuilder().getCMTProgressBarLabel().setText("");
        } else {
            // turn off wireless mode for the instance
            if (instance != null) {
                instance.setWirelessMode(false);
            }            
            global.getBuilder().getCMTProgressBar().setIndeterminate(false);
            global.getBuilder().getCMTProgressBarLabel().setText("");
            // return the option opted by user
            return true;
        } 
        // return the option opted by user
        return false;
    }
    
    /** 
     * Method which returns base instance name of the component
     * @param instanceName
     * @return the part of the name before the first number
     */
    public String getBaseInstanceName(String instanceName) {
        
       String temp[];
       String delims;
       
       // Remove leading and trailing whitespace from the instance name
       instanceName = instanceName.trim();
       // Matches the first run of digits in the trimmed name.
       String pattern= "(\\d+)";
       Pattern r = Pattern.compile(pattern);
       Matcher m = r.matcher(instanceName);
       if (m.find()) {
           System.out.println("Component match exists...");
       } else {
           System.out.println("NO MATCH");
           return instanceName;
       }
       
       delims = m.group();
       // The digit run is used as the split pattern, so the part before its first occurrence is
       // returned. For example, " river12model " gives "river", and a name that starts with digits
       // gives an empty string.
       temp = instanceName.split(delims);
       
       return temp[0];
    }
}
