/*
 * Data holder for one entry that groups several images: its own resource id, a sound id with a
 * flag, a name id and a list of Integer values. The accessors read and replace fields directly
 * with no checks.
 */
package com.mimelix.coloring.princess;

import java.util.ArrayList;

public class ImageClassCollection {
    int imageResourceId;
    int imageSoundId;
    int imageName;
    /**
     * The getter returns this same list object, so callers that modify it change this entry.
     */
    ArrayList<Integer> imageCollectionArr;
    boolean imageSoundIdFlag;

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getImageCollectionArr; null is accepted too.
     */
    public ImageClassCollection(int imageResourceId,boolean imageSoundIdFlag, int imageSoundId, int imageName ,ArrayList<Integer> imageCollectionArr) {
        this.imageResourceId = imageResourceId;
        this.imageSoundIdFlag = imageSoundIdFlag;
        this.imageSoundId = imageSoundId;
        this.imageName = imageName;
        this.imageCollectionArr =imageCollectionArr;
    }

    public ArrayList<Integer> getImageCollectionArr() {
        return imageCollectionArr;
    }

    public void setImageCollectionArr(ArrayList<Integer> imageCollectionArr) {
        this.imageCollectionArr = imageCollectionArr;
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
