package edu.zalnero.csdms.cmt.job;

/**
 * Plain holder for one job's fields as strings. JobListXML writes every field with toCharArray, so
 * none of them may be null when the list is saved.
 */
public class JobDetails {

    /**
     * Fields are public as well as reachable through the accessors. Unset fields stay null.
     */
    public String index;
    public String id;
    public String tag;
    public String stime;
    public String etime;
    public String jobname;
    public String queue;
    public String status;
    public String nodename;

    public void setEtime(String etime) {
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

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getEtime() {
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

    public String getStime() {
        return stime;
    }

    public String getTag() {
        return tag;
    }
}
