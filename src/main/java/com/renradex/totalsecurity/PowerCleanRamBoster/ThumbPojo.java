/*
 * Holds one thumbnail entry: its display name, its full path and whether the user has selected it.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

public class ThumbPojo {

    /**
     * ThumbNails stores the full file path in folderName and the bare file name in thumbName.
     */
    String folderName, thumbName;
    /**
     * Starts false, so each newly built entry is unselected until the adapter flips it.
     */
    public boolean Seleted = false;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }


    public boolean isSeleted() {
        return Seleted;
    }

    public void setSeleted(boolean seleted) {
        Seleted = seleted;
    }

}
