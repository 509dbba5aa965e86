/*
 * Shows a small window with an indeterminate progress bar and a status label while a background
 * worker asks each registered component for its full configuration over the view socket, then
 * finishes a save, reload or run step. The constructor builds and shows the frame, and startTask
 * must be called afterwards to start the worker. The worker holds global.doSave true for its whole
 * run and sends one "parameters <instance> Configure ALL" request per registry key, with a
 * one-second pause before and after each. It rewrites the label whenever
 * global.configurationSettingsUpdated grows. done() then runs on the event thread: it resets that
 * counter, acts on command, clears doSave and disposes the frame.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.launch.CMTApp;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SaveBldProgressPanel extends javax.swing.JFrame implements PropertyChangeListener{

	private CMTData cmtData;
	private Component parent;
	private GlobalData global;
	/**
	 * "SAVE", "RELOAD" or "RUN" picks what done() does; any other value only resets the shared
	 * state and closes the window.
	 */
	private String command;
	/**
	 * Replaced on each startTask call.
	 */
	private Task task;

	// Variables declaration - do not modify
	private javax.swing.JPanel jPanel1;
	private javax.swing.JProgressBar progressBar;
	private javax.swing.JLabel statusLabel;
	// End of variables declaration

	/**
	 * Creates new form SaveBldProgressPanel
	 */
	public SaveBldProgressPanel(Component parent, GlobalData global, String command, CMTData cmtData) {
		this.parent = parent;
		this.cmtData = cmtData;
		this.global = global;
		this.command = command;
		// cmtData must be assigned before this call, since initComponents reads its background
		// colour.
		initComponents();
		// pack() inside initComponents has already fixed the frame size, so centring on the screen
		// uses the final size.
		this.setLocationRelativeTo(null);
		this.toFront();
		this.setVisible(true);
	}

	/**
	 * Starts the background save task.
	 */
	public void startTask() {
		// A SwingWorker can execute only once, so each start needs a new Task.
		task = new Task();
		// The listener is added before execute so that no property event from the worker is
		// missed.
		task.addPropertyChangeListener(this);
		task.execute();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		statusLabel = new javax.swing.JLabel();
		progressBar = new javax.swing.JProgressBar();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setName("Form"); // NOI18N

		jPanel1.setBackground(cmtData.getBackgroundColor());
		jPanel1.setName("jPanel1"); // NOI18N

		// The label's font and starting text come from the application's resource map for this
		// class.
		ResourceMap resourceMap = Application.getInstance(CMTApp.class).getContext().getResourceMap(SaveBldProgressPanel.class);
		statusLabel.setFont(resourceMap.getFont("statusLabel.font")); // NOI18N
		statusLabel.setText(resourceMap.getString("statusLabel.text")); // NOI18N
		statusLabel.setName("statusLabel"); // NOI18N

		progressBar.setBackground(cmtData.getBackgroundColor());
		progressBar.setIndeterminate(true);
		progressBar.setName("progressBar"); // NOI18N

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// The label is indented 79 pixels and is 277 wide. The bar fills the width between the
		// container gaps, with a preferred width of 386.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
				.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
				.add(79, 79, 79)
				.add(statusLabel, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE))
				.add(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.add(progressBar, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)))
				.addContainerGap())
				);
		// There is an 11-pixel top gap, then the label. A gap that prefers 30 pixels and can grow
		// follows, then the bar at its preferred height.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
				.add(11, 11, 11)
				.add(statusLabel)
				.addPreferredGap(LayoutStyle.RELATED, 30, Short.MAX_VALUE)
				.add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
				);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Property change event for progress bar
	 * @param evt property change event information
	 */
	@Override
	public void propertyChange (PropertyChangeEvent evt) {
		// SwingWorker also fires "state" events; only "progress" reaches the bar.
		if ("progress" == evt.getPropertyName()) {
			// SwingWorker's progress property carries an Integer from 0 to 100.
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);
		}
	}

	/**
	 * Runs thread
	 */
	class Task extends SwingWorker<Void, Void>{
		int progress = 0;
		/*
		 * Main task. Executed in background thread.
		 */
		@Override
		public Void doInBackground(){
			// Cleared only in done(), so other code sees a save in progress for the whole loop.
			global.doSave = true;
			// The label is set on the event thread; this method runs on the worker's thread.
			final String status = "Saving Configuration of " + global.configurationSettingsUpdated + "/" + global.getComponentRegistry().keySet().size() + " components...";
			SwingUtilities.invokeLater(() -> statusLabel.setText(status));
			// shownCount holds the last count shown, so the label is rewritten only when
			// configurationSettingsUpdated has grown, for example from 2/5 to 3/5.
			int shownCount = global.configurationSettingsUpdated;
			// Each key costs two seconds of sleep, so five components take at least ten seconds.
			// With an empty registry the label reads "0/0" and done() follows at once.
			for(String componentInstance : global.getComponentRegistry().keySet()){
				// wait one second before requesting the configuration
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ignore) {}
				// The count is checked right after each write, so a reply that lands during the
				// later pause shows on the next pass.
				global.getViewSocket().write("parameters " + componentInstance + " Configure ALL");
				if(shownCount < global.configurationSettingsUpdated){
					final String saved = "Saving Configuration of " + global.configurationSettingsUpdated + "/" + global.getComponentRegistry().keySet().size() + " components...";
					SwingUtilities.invokeLater(() -> statusLabel.setText(saved));
					shownCount = global.configurationSettingsUpdated;
				}
				// wait one second after requesting the configuration
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ignore) {}
			}

			return null;
		}

		/*
		 * Executed in event dispatching thread
		 */
		@Override
		public void done(){
			// Keeps cmtData in the data field, readable through getData once the worker ends.
			setData(cmtData);
			// Reset so the next save counts replies from zero.
			global.configurationSettingsUpdated = 0;
			if(command.equals("SAVE")){
				global.getActionsPanel().saveDialog();
			}else if(command.equals("RELOAD")){
				// RELOAD first writes the recent configuration file, then reopens the project with
				// parent as the owning component.
				cmtData.getGlobalData().getActionsPanel().writeFile(cmtData.getRecentConfigurationFile());
				cmtData.getCMTAction().openSelectedProject(cmtData, parent);
			}else if(command.equals("RUN")){
				cmtData.getGlobalData().getActionsPanel().writeFile(cmtData.getRecentConfigurationFile());
				// RUN first writes the file, then replays the left click on the port that was in
				// action.
				cmtData.getComponentInstanceInAction().doPortLeftClick(cmtData.getPortInAction());
			}
			// Cleared after the chosen step, so doSave is still true while that step runs.
			global.doSave = false;
			dispose();
		}
	}

	/**
	 * Set only through setData, which done() calls.
	 */
	protected CMTData data;

	public CMTData getData() {
		return data;
	}

	public void setData(CMTData data) {
		this.data = data;
	}
}
