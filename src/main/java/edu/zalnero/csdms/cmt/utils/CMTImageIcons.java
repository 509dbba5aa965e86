/*
 * Loads the GUI's images from the classpath and hands out the same ImageIcon objects on request.
 * The constructor calls initImages, which passes one resource path per icon to the matching
 * setter. Each setter resolves its path with the current thread's context class loader and wraps
 * the resulting URL in a new ImageIcon. Getters return whatever the last setter call stored, so
 * any icon can later be swapped by calling its setter with another path.
 */
package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

import javax.swing.ImageIcon;

/**
 * The <code>CMTImageIcons</code> class stores the icons used in the GUI.
 *
 */
public class CMTImageIcons {

    /**
     * Each of these fields is null only until initImages finishes; after a successful construction
     * every getter here returns a loaded icon.
     */
    private ImageIcon openIcon = null;
    private ImageIcon open16Icon = null;
    private ImageIcon importIcon = null;
    private ImageIcon saveIcon = null;
    private ImageIcon eraserIcon = null;
    private ImageIcon refreshIcon = null;
    private ImageIcon terminalIcon = null;
    private ImageIcon exitIcon = null;
    private ImageIcon visualizeIcon = null;
    private ImageIcon workspaceIcon = null;
    private ImageIcon jobIcon = null;
    private ImageIcon cmttabhelpIcon = null;
    private ImageIcon CSDMS_Icon = null;
    private ImageIcon CSDMSGuiLogo = null;
    private ImageIcon helpIcon = null;
    private ImageIcon job_refreshIcon = null;
    private ImageIcon doneIcon = null;
    private ImageIcon runIcon = null;
    private ImageIcon aborticon = null;
    private ImageIcon downloadIcon = null;
    private ImageIcon resetIcon = null;
    private final CMTData cmtData;

    /**
     * Construction either loads all 21 icons or fails: a path with no matching resource makes
     * getResource return null, and ImageIcon(URL) then throws NullPointerException out of this
     * constructor.
     */
    public CMTImageIcons(CMTData cmtData) {
        this.cmtData = cmtData;
        initImages();
    }

    /**
     * Paths are relative to the classpath root, because ClassLoader.getResource takes no leading
     * slash; for example icons/open.png is found as the entry icons/open.png in a jar or under a
     * classes directory.
     */
    private void initImages() {

        setOpenIcon("icons/open.png");
        setOpen16Icon("icons/open16.png");
        setImportIcon("icons/import.png");
        setSaveIcon("icons/save.png");
        setEraserIcon("icons/eraser.png");
        setRefreshIcon("icons/refresh.png");
        setTerminalIcon("icons/terminal.png");
        setExitIcon("icons/exit.png");
        setVisualizeIcon("icons/visualize.png");
        setWorkspaceIcon("icons/workspace.png");
        setJobIcon("icons/job.png");
        setCmttabhelpIcon("icons/tabhelp.png");
        // Inside a jar the lookup is case-sensitive, so the path must match the file name's case
        // exactly.
        setCSDMS_Icon("icons/CSDMS_Icon.png");
        setCSDMSGuiLogo("icons/CSDMSGuiLogo.png");
        setHelpIcon("icons/help.png");
        setJob_refreshIcon("icons/job_refresh.png");
        setDoneIcon("icons/done.png");
        setRunIcon("icons/run.png");
        setAborticon("icons/abort.png");
        setDownloadIcon("icons/download.png");
        setResetIcon("icons/reset.png");
    }

    /**
     * Returns the shared instance; a caller that changes it, for example by setting another image
     * on it, changes it for every other user of the same icon.
     */
    public ImageIcon getOpenIcon() {
        return openIcon;
    }

    /**
     * Takes a resource path, not an icon. The lookup uses the context class loader of whichever
     * thread calls, so a call from a thread with a different loader can fail to find the resource.
     */
    public void setOpenIcon(String openIcon) {
        this.openIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(openIcon));
    }

    public ImageIcon getCSDMSGuiLogo() {
        return CSDMSGuiLogo;
    }

    /**
     * ImageIcon waits for the image to load before its constructor returns, so each setter blocks
     * while its file is read.
     */
    public void setCSDMSGuiLogo(String CSDMSGuiLogo) {
        this.CSDMSGuiLogo = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(CSDMSGuiLogo));
    }

    public ImageIcon getCSDMS_Icon() {
        return CSDMS_Icon;
    }

    /**
     * PasswordPrompt takes its window icon from this one through getImage().
     */
    public void setCSDMS_Icon(String CSDMS_Icon) {
        this.CSDMS_Icon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(CSDMS_Icon));
    }

    public ImageIcon getAborticon() {
        return aborticon;
    }

    public void setAborticon(String aborticon) {
        this.aborticon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(aborticon));
    }

    public ImageIcon getCmttabhelpIcon() {
        return cmttabhelpIcon;
    }

    public void setCmttabhelpIcon(String cmttabhelpIcon) {
        this.cmttabhelpIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(cmttabhelpIcon));
    }

    public ImageIcon getDoneIcon() {
        return doneIcon;
    }

    public void setDoneIcon(String doneIcon) {
        this.doneIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(doneIcon));
    }

    public ImageIcon getDownloadIcon() {
        return downloadIcon;
    }

    public void setDownloadIcon(String downloadIcon) {
        this.downloadIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(downloadIcon));
    }

    public ImageIcon getEraserIcon() {
        return eraserIcon;
    }

    public void setEraserIcon(String eraserIcon) {
        this.eraserIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(eraserIcon));
    }

    public ImageIcon getExitIcon() {
        return exitIcon;
    }

    public void setExitIcon(String exitIcon) {
        this.exitIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(exitIcon));
    }

    public ImageIcon getHelpIcon() {
        return helpIcon;
    }

    public void setHelpIcon(String helpIcon) {
        this.helpIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(helpIcon));
    }

    public ImageIcon getImportIcon() {
        return importIcon;
    }

    public void setImportIcon(String importIcon) {
        this.importIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(importIcon));
    }

    public ImageIcon getJobIcon() {
        return jobIcon;
    }

    public void setJobIcon(String jobIcon) {
        this.jobIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(jobIcon));
    }

    public ImageIcon getJob_refreshIcon() {
        return job_refreshIcon;
    }

    public void setJob_refreshIcon(String job_refreshIcon) {
        this.job_refreshIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(job_refreshIcon));
    }

    public ImageIcon getOpen16Icon() {
        return open16Icon;
    }

    public void setOpen16Icon(String open16Icon) {
        this.open16Icon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(open16Icon));
    }

    public ImageIcon getRefreshIcon() {
        return refreshIcon;
    }

    /**
     * Replacing an icon only changes what later getter calls return; components that already hold
     * the previous ImageIcon keep showing it.
     */
    public void setRefreshIcon(String refreshIcon) {
        this.refreshIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(refreshIcon));
    }

    public ImageIcon getResetIcon() {
        return resetIcon;
    }

    public void setResetIcon(String resetIcon) {
        this.resetIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(resetIcon));
    }

    public ImageIcon getRunIcon() {
        return runIcon;
    }

    public void setRunIcon(String runIcon) {
        this.runIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(runIcon));
    }

    public ImageIcon getSaveIcon() {
        return saveIcon;
    }

    public void setSaveIcon(String saveIcon) {
        this.saveIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(saveIcon));
    }

    public ImageIcon getTerminalIcon() {
        return terminalIcon;
    }

    public void setTerminalIcon(String terminalIcon) {
        this.terminalIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(terminalIcon));
    }

    public ImageIcon getVisualizeIcon() {
        return visualizeIcon;
    }

    public void setVisualizeIcon(String visualizeIcon) {
        this.visualizeIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(visualizeIcon));
    }

    public ImageIcon getWorkspaceIcon() {
        return workspaceIcon;
    }

    /**
     * A new icon needs a field, a getter, a setter in this same form and a call in initImages;
     * without that call its getter returns null.
     */
    public void setWorkspaceIcon(String workspaceIcon) {
        this.workspaceIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(workspaceIcon));
    }
}
