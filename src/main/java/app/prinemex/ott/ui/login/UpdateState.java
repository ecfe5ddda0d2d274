/*
 * One snapshot posted by UpdateViewModel; a new instance has every flag false, progress 0 and no
 * file.
 */
package app.prinemex.ott.ui.login;

import java.io.File;

class UpdateState{
    Boolean updateAvailable = false;
    Boolean upToDate = false;
    Boolean downloading = false;
    int progress = 0;
    Boolean downloaded = false;
    File apkFile = null;
    Boolean failed = false;
    UpdateState(){}
}
