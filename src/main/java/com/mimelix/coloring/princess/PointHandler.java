/*
 * SAX handler that turns an XML document into a list of ImageModel objects. Each image element
 * starts a new model with its integer id and a fresh point list. Each point element adds a
 * DifferencePoints built from its integer id, x, y, w and h attributes. The closing image tag
 * appends the model to the list. The list stays null until the first image element is seen, so
 * getImgList returns null for a document without one.
 */
package com.mimelix.coloring.princess;

import com.mimelix.coloring.princess.model.ImageModel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PointHandler extends DefaultHandler {

    private ArrayList<ImageModel> imgList	  = null;
    private ArrayList<DifferencePoints> poinList	  = null;
    private ImageModel	            im	      = null;
    private DifferencePoints	    pd	      = null;

    private StringBuilder	     data	  = null;

    // Getter method to Parsed Image list
    public ArrayList<ImageModel> getImgList() {
	return imgList;
    }

    /**
     * starting xml to read and assign data
     */
    @Override
    public void startElement(String uri, String localName, String qName,
	    Attributes attributes) throws SAXException {

	if (qName.equalsIgnoreCase("image")) {
	    String attributeImageImage = attributes.getValue("id");
	    im = new ImageModel();
	    im.setImage_id(Integer.parseInt(attributeImageImage));
	    if (imgList == null) {
		imgList = new ArrayList<ImageModel>();

	    }
	    poinList = new ArrayList<DifferencePoints>();
	}

	if (qName.equalsIgnoreCase("point")) {
	    // A missing or non-numeric attribute makes parseInt throw NumberFormatException, which
	    // stops the parse.
	    pd = new DifferencePoints(
		    Integer.parseInt(attributes.getValue("id")),
		    Integer.parseInt(attributes.getValue("x")),
		    Integer.parseInt(attributes.getValue("y")),
		    Integer.parseInt(attributes.getValue("w")),
		    Integer.parseInt(attributes.getValue("h")));
	    poinList.add(pd);
	    // Called again after each point, but with the same list object, so the model ends up
	    // holding every point of its image.
	    im.setPointData(poinList);
	}
	data = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length)
	    throws SAXException {
	data.append(new String(ch, start, length));
    }

	@Override
    public void endElement(String uri, String localName, String qName)
	    throws SAXException {
	if (qName.equalsIgnoreCase("image")) {
	    // Added only at the close tag, so the image's points are complete when the model joins the
	    // list.
	    imgList.add(im);
	}

    }
}
