/*
 * Plain data holder for one picture entry: integer ids for its image resource, sound, name, name
 * sound, background color and type, with a flag beside each of the two sound ids. Every field has
 * a getter and setter, and nothing is checked or derived.
 */
package com.mimelix.coloring.princess;

public class ImageClass {
    /**
     * Package-private, so classes in this package can read these fields without the getters.
     */
    int imageResourceId;
    int imageSoundId;
    int imageName;
    int imageType;
    boolean imageSoundIdFlag;
    boolean imageNameSoundIDFlag;
    int imageNameSoundID;


    public int getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    public void setImageBackgroundColor(int imageBackgroundColor) {
        this.imageBackgroundColor = imageBackgroundColor;
    }

    /**
     * Declared after its accessors, but the constructor sets it like the other fields.
     */
    int imageBackgroundColor;




    /**
     * Arguments come in a different order from the fields: resource id, sound flag, sound id,
     * name-sound flag, name-sound id, name, background color, type. Six of them are int, so
     * swapped arguments still compile.
     */
    public ImageClass(int imageResourceId, boolean imageSoundIdFlag, int imageSoundId,boolean imageNameSoundIDFlag,  int imageNameSoundID, int imageName ,int imageBackgroundColor,int imageType) {
        this.imageResourceId = imageResourceId;
        this.imageSoundIdFlag = imageSoundIdFlag;
        this.imageSoundId = imageSoundId;
        this.imageNameSoundIDFlag = imageNameSoundIDFlag;
        this.imageNameSoundID=imageNameSoundID;
        this.imageName = imageName;
        this.imageBackgroundColor =imageBackgroundColor;
        this.imageType=imageType;

    }

    public boolean isImageNameSoundIDFlag() {
        return imageNameSoundIDFlag;
    }

    public void setImageNameSoundIDFlag(boolean imageNameSoundIDFlag) {
        this.imageNameSoundIDFlag = imageNameSoundIDFlag;
    }

    public int getImageNameSoundID() {
        return imageNameSoundID;
    }

    public void setImageNameSoundID(int imageNameSoundID) {
        this.imageNameSoundID = imageNameSoundID;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public int getImageSoundId() {
        return imageSoundId;
    }

    public void setImageSoundId(int imageSoundId) {
        this.imageSoundId = imageSoundId;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public boolean isImageSoundIdFlag() {
        return imageSoundIdFlag;
    }

    public void setImageSoundIdFlag(boolean imageSoundIdFlag) {
        this.imageSoundIdFlag = imageSoundIdFlag;
    }
}
