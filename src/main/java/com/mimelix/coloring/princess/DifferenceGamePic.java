/*
 * Holds one difference-game entry: an id, the main picture string and its changed counterpart,
 * read back through getters.
 */
package com.mimelix.coloring.princess;

public class DifferenceGamePic {

    String id;
    String picture,dPicture;


    public DifferenceGamePic(String sl_no, String picture,String d_Pic) {


        this.id = sl_no;
        this.picture = picture;
        this.dPicture = d_Pic;

    }


    public String getD_picture() {
        return dPicture;
    }

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }
}
