/*
 * Mutable holder for one item: an image id, text, colour sequence number, colour id and a clicked
 * flag, each readable and writable through getters and setters.
 */
package com.mimelix.coloring.princess;

public class Data
{
  public   int imageId;
  public String txt;
  public int colorSeq;
  public boolean clicked=false;

    int colorId;

    /**
     * Arguments come as colorSeq, imageId, txt, colorId, which differs from the field order;
     * clicked always starts false.
     */
    public Data(int colorSeq, int imageId, String txt,int colorId)
    {
        this.imageId = imageId;
        this.txt = txt;
        this.colorSeq = colorSeq;
        this.colorId = colorId;
        this.clicked = false;
    }

    public int getColorId() {
        return colorId;
    }

    public int getColorSeq() {
        return colorSeq;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setColorSeq(int colorSeq) {
        this.colorSeq = colorSeq;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
