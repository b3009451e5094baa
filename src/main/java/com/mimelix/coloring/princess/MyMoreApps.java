/*
 * Pairs a drawable resource ID with a link string for one promoted app. MyConstant builds
 * seventeen of these and reads both fields through the getters.
 */
package com.mimelix.coloring.princess;

public class MyMoreApps {

    int imageName;
    String linkName;

    public MyMoreApps(int name, String link) {
        imageName = name;
        linkName = link;
    }

    public int getImageName() {return imageName;}
    public String getLinkName() {return linkName;}

    public void setImageName(int imageName1) {imageName = imageName1;}
    public void setLinkName(String linkName1) {linkName = linkName1;}
}
