// Stand-in for the unserved UpdateAppUtils library: shows the update dialog only, no download.
package model;

/** Update options; only {@link #isForce()} changes the stand-in dialog (no cancel, not cancelable). */
public class UpdateConfig {
    /**
     * The library's config has more options, such as the APK save path and notification settings;
     * only these five are kept here.
     */
    private boolean isDebug;
    private boolean alwaysShow;
    private boolean thisTimeShow;
    private boolean alwaysShowDownLoadDialog;
    private boolean force;

    public UpdateConfig() {
        this(true, true, false, false, false);
    }

    public UpdateConfig(boolean isDebug, boolean alwaysShow, boolean thisTimeShow,
                        boolean alwaysShowDownLoadDialog, boolean force) {
        this.isDebug = isDebug;
        this.alwaysShow = alwaysShow;
        this.thisTimeShow = thisTimeShow;
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
        this.force = force;
    }

    public boolean isDebug() { return isDebug; }
    public void setDebug(boolean debug) { isDebug = debug; }
    public boolean getAlwaysShow() { return alwaysShow; }
    public void setAlwaysShow(boolean alwaysShow) { this.alwaysShow = alwaysShow; }
    public boolean getThisTimeShow() { return thisTimeShow; }
    public void setThisTimeShow(boolean thisTimeShow) { this.thisTimeShow = thisTimeShow; }
    public boolean getAlwaysShowDownLoadDialog() { return alwaysShowDownLoadDialog; }
    public void setAlwaysShowDownLoadDialog(boolean v) { alwaysShowDownLoadDialog = v; }
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
}
