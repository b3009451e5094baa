/*
 * Data holder tying a color id to an object image id, a completed-object image id and two sound
 * ids, all plain int fields with getters and setters and no checks.
 */
package com.mimelix.coloring.princess;

public class ImageClassColor {
    int imageColorId;
    int colorSoundId;
    int imageColorObjectId;
    int imageColorObjectCompleteId;
    int colorObjectSoundID;

    /**
     * Parameters come in a different order from the fields: color id, object id, complete-object
     * id, color sound id, object sound id. All five are int, so a swapped pair still compiles and
     * only shows up when the app runs.
     */
    public ImageClassColor(int imageColorId, int imageColorObjectId,int imageColorObjectCompleteId,  int colorSoundId, int colorObjectSoundID) {
        this.imageColorId = imageColorId;
        this.imageColorObjectId = imageColorObjectId;
        this.colorSoundId = colorSoundId;
        this.colorObjectSoundID = colorObjectSoundID;
        this.imageColorObjectCompleteId = imageColorObjectCompleteId;

    }

    public int getColorObjectSoundID() {
        return colorObjectSoundID;
    }

    public void setColorObjectSoundID(int colorObjectSoundID) {
        this.colorObjectSoundID = colorObjectSoundID;
    }

    public int getColorSoundId() {
        return colorSoundId;
    }

    public void setColorSoundId(int colorSoundId) {
        this.colorSoundId = colorSoundId;
    }

    public int getImageColorId() {
        return imageColorId;
    }

    public void setImageColorId(int imageColorId) {
        this.imageColorId = imageColorId;
    }

    public int getImageColorObjectId() {
        return imageColorObjectId;
    }

    public void setImageColorObjectId(int imageColorObjectId) {
        this.imageColorObjectId = imageColorObjectId;
    }

    public int getImageColorObjectCompleteId() {
        return imageColorObjectCompleteId;
    }

    public void setImageColorObjectCompleteId(int imageColorObjectCompleteId) {
        this.imageColorObjectCompleteId = imageColorObjectCompleteId;
    }
}
