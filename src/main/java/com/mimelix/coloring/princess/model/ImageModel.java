/*
 * A plain holder pairing a picture id with its list of difference points, with no checks;
 * pointData stays null until set, and the getter hands out the stored list itself.
 */
package com.mimelix.coloring.princess.model;

import com.mimelix.coloring.princess.DifferencePoints;

import java.util.ArrayList;

/** A difference picture's id and its points. */
public class ImageModel {
    private int image_id;
    private ArrayList<DifferencePoints> pointData;

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public ArrayList<DifferencePoints> getPointData() {
        return pointData;
    }

    public void setPointData(ArrayList<DifferencePoints> pointData) {
        this.pointData = pointData;
    }
}
