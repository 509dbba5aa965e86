/*
 * Holds the details of one job as a plain mutable bean: text fields for index, id, tag, name,
 * queue, status, node and working directory, two Date fields and a selection flag. No setter
 * checks its input, and every field starts null except the flag, which starts false.
 */
package edu.zalnero.csdms.cmt.job;

import java.util.Date;

/**
 * This Class stores all the job details.
 */
public class JobDetails {

	private String index;
	private String id;
	private String tag;
	/**
	 * JobListXML writes stime as start_time and etime as end_time.
	 */
	private Date stime;
	private Date etime;
	private String jobname;
	private String queue;
	private String status;
	private String nodename;
	private String workingDirectory;
	/**
	 * Stays false until setActionCheckbox is called.
	 */
	private boolean actionCheckbox = false;

	public boolean isActionCheckbox() {
		return actionCheckbox;
	}

	public void setActionCheckbox(boolean actionCheckbox) {
		this.actionCheckbox = actionCheckbox;
	}

	

	public void setEtime(Date etime) {
		this.etime = etime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public void setJobname(String jobname) {
		this.jobname = jobname;
	}
	public void setNodename(String nodename) {
		this.nodename = nodename;
	}
	public void setQueue(String queue) {
		this.queue = queue;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStime(Date stime) {
		this.stime = stime;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public Date getEtime() {
		return etime;
	}
	public String getId() {
		return id;
	}
	public String getIndex() {
		return index;
	}
	public String getJobname() {
		return jobname;
	}
	public String getNodename() {
		return nodename;
	}
	public String getQueue() {
		return queue;
	}
	public String getStatus() {
		return status;
	}
	public Date getStime() {
		return stime;
	}
	public String getTag() {
		return tag;
	}
	/**
	 * The underscore-named parameter is stored in workingDirectory, which JobListXML writes as
	 * working_dir.
	 */
	public void setWorkingDirectory(String working_directory) {
		this.workingDirectory = working_directory;
	}
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	

}
