package edu.zalnero.csdms.cmt.component;

import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.utils.CursorController;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * DuplicateInstanceCheck is a class responsible for checking validity of the
 * similar component instances or provider instances.
 * 
 */
public class DuplicateInstanceCheck {
	private final GlobalData global;
	private ComponentInstance instance;

	public DuplicateInstanceCheck(GlobalData global) {
		this.global = global;

	}

	/**
	 * Method is responsible for checking the validity of same Provider instances
	 * residing in the Architecture surface. It queries the componentRegistry, a
	 * map holding the registered components on the arenaboard for similar
	 * Provider instances.
	 * 
	 * @param port
	 * @return boolean
	 */
	public boolean checkDuplicateProviderInstance(Port port) {
		ArrayList duplicateComponentList = new ArrayList<>();
		List<Port> providerList = new ArrayList<>();
		instance = port.PARENT;
		boolean isDuplicate = false;
		Map compList = global.getComponentRegistry();
		Set set = compList.entrySet();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			String cname = (String) me.getKey();// component instance
			// With an empty provider lookup every entry is skipped, so the result is false and no
			// dialog appears.
			if (global.getProviderportLookup().isEmpty()) {
				continue;
			}
			if (!cname.equals(instance.getInstanceName())) {
				providerList = global.getProviderportLookup().get(cname);
				for (int k = 0; k < providerList.size(); k++) {
					if (providerList.get(k).NAME.equals(port.NAME)) {
						duplicateComponentList.add(global.getArena()
								.getComponentInstance(cname));
						isDuplicate = true;
					}
				}
			}

		}
		// One dialog is shown however many other instances offer the same port name.
		if (isDuplicate) {

			isDuplicate = setOptions(
					"Similar Provider Port is available in the Arena! Do you really want to keep this?\n",
					"Component instance will be in manual mode! For more information please refer to Help menu");

		}
		return isDuplicate;
	}

	/**
	 * This method checks for the similar component instances in the
	 * registry(map holding all instances in the board) and if similar
	 * components are found, the user is asked whether to keep the instance.
	 * 
	 * @param instanceName
	 */
	public boolean isDuplicateInstance(String instanceName) {
		
		// Cleared first so the flag reflects only this call; it becomes true only when a match was
		// found.
		global.setInstanceDuplicateCheckDone(false);
		boolean isDuplicate = false;
		Map compList = global.getComponentRegistry();
		Set set = compList.entrySet();
		Iterator i = set.iterator();

		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			String cname = (String) me.getKey();// component instance
			
			// Substring match, so "Model" matches "Model2" and any other name containing it; only
			// the first match raises a dialog.
			if (cname.contains(instanceName)) {
				global.setInstanceDuplicateCheckDone(true);
				// This does not reset the instance field, so the dialog acts on whatever instance
				// the last provider check stored, or none.
				isDuplicate = setOptions(
						"Similar Component Instance is available in the Arena! Do you really want to keep this?",
						"Component instance will be in manual mode! For more information please refer to Help menu");

				break;
			}

		}

		return isDuplicate;
	}
	
	
	private boolean setOptions(String message, String information){
		JLabel label = new JLabel(information);
		label.setFont(new Font("Lucida Grande", Font.PLAIN, 13));
		Object[] array = { message, label };
		int result = JOptionPane.showConfirmDialog(global.getBuilder(), array,
				"CMT WARNING", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		// Yes means keep it, so the result is false; No or closing the dialog returns true. Both
		// paths turn off the instance's wireless mode and stop the wait cursor.
		if(result == JOptionPane.YES_OPTION){
			global.setInstanceWirelessMode(false);
			if(instance != null)
				instance.setWirelessMode(false);
			CursorController.stopWaitCursor(global.getPalette());
			return false;
		}else {
			if(instance != null)
				instance.setWirelessMode(false);
			CursorController.stopWaitCursor(global.getPalette());
			return true;
		}
		
		
	}
	
	
	public String getBaseInstanceName(String instanceName){
		
		instanceName = instanceName.trim();
		String pattern = "(\\d+)";
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(instanceName);
		
		
		if(m.find()){
			System.out.println("Component match exists...");
		}else{
			System.out.println("NO MATCH");
			// no digits: the whole name is the base name
			return instanceName;
		}
		// The first digit run splits the name: "Model12" gives "Model", and "ab1cd1" gives "ab".
		return instanceName.split(m.group())[0];
	}
}
