/*
 * Handles a failure by reading a crash-event tag that other code sets beforehand, then reacting in
 * a way chosen by that tag. The reactions are a console warning, a restart dialog, or saving
 * preferences and relaunching the login window. The handler registers itself with the shared
 * CMTData when it is built.
 */
package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.gui.RestartDialog;
import edu.zalnero.csdms.cmt.launch.CMTLogin;

import javax.swing.JOptionPane;

public class CMTCrash {
	private final CMTData cmtData;
	private final GlobalData global;
	
	public CMTCrash (CMTData cmtData) {
		this.cmtData = cmtData;
		this.global = this.cmtData.getGlobalData(); 
		// Registering here makes this instance the shared crash handler, so callers can set its
		// event before calling catchCrash.
		this.cmtData.setCMTCrashes(this);
	}

	/**
	 * Each matched branch except "General" resets the event to "General", so a later crash without
	 * a new tag only prints the warning; an unmatched tag does nothing.
	 */
	public void catchCrash() {
		if ("RUN".equals(getCrashEvent())) {
			cmtData.printWarningSeparator();
			System.out.println("CMT WARNING: Run is interupted. This may have to do with the configuration settings...\n" +
					"Please refresh, this will import current settings in most cases!");
			cmtData.printWarningSeparator();
			RestartDialog restart = new RestartDialog (true, cmtData, "" +
					"Run is interupted, to continue please 'Refresh/Exit'. \n 'Refresh' will load " +
						"your current settings! (See Console/log files for details)");
			restart.show();
			//Clear run variables
			cmtData.getBuilder().configureBuilderSettings(false);
			//Reset crashEvent
			setCrashEvent ("General");
		}
		
		else if ("General".equals(getCrashEvent())) {
			cmtData.printWarningSeparator();
			System.out.println("CMT WARNING: Looks like the communication to the server is broken, trying to reconnect..." +
					"If the problem persist, please restart (File --> Restart) the session...");
			
			cmtData.printWarningSeparator();
		}
		
		else if ("BOCCA".equals(getCrashEvent())) {
			JOptionPane.showMessageDialog (cmtData.getBuilder(), "The project you selected seems to have problems. " +
					"Restaring CMT now...\nPlease report the bug(Help --> Report a bug).");
			//Reset crashEvent
			setCrashEvent ("General");
			// The project is reset before the preferences are saved, so they carry the four-part
			// "Not Set" default.
			cmtData.setDefaultProject("Not Set:Not Set:Not Set:Not Set");
			cmtData.setProjectName("Not Set");
			cmtData.setDefaultProjectSet(false);
			cmtData.getPreferencesConfig().savePreferences(cmtData);
			CMTLogin launch = new CMTLogin();
			launch.launch(); 
		}
		
		else if (getCrashEvent().equals ("ADDRESSINUSE")) {
			JOptionPane.showMessageDialog (cmtData.getBuilder(), "Sorry, Remote Port is already " +
					"in use. Restaring CMT and trying a different port now...\nPlease report the bug(Help --> Report a bug).");
			// The current window is hidden before a new login session is launched, so only one is
			// left showing.
			cmtData.getParentFrame().setVisible(false);
			setCrashEvent ("General");
			cmtData.getPreferencesConfig().savePreferences(cmtData);
			CMTLogin launch = new CMTLogin();
			launch.launch();
		}
		
	}
	
	/**
	 * The default, "General", is the warning-only case.
	 */
	protected String crashEvent = "General";	

	public String getCrashEvent() {
		return crashEvent;
	}

	public void setCrashEvent(String crashEvent) {
		this.crashEvent = crashEvent;
	}

}
