/*
 * Holds one drawn stroke: its Path, colour, brush width, whether it is a pattern stroke, and the
 * pattern's name. All five values can be changed through setters after construction.
 */
package com.mimelix.coloring.princess;

import android.graphics.Path;

public class PathPoints {

	/**
	 * Stored by reference, so later edits made to the same Path object show up here.
	 */
	private Path	     path;
	private int		     color;
	private int		     brush_width;
	private boolean	     is_Pattern;
	private String	     Pattern_Name;

	public PathPoints(Path path, int color, int brush_width,
			boolean is_Pattern, String Pattern_Name) {
		this.path = path;
		this.color = color;
		this.brush_width = brush_width;
		this.is_Pattern = is_Pattern;
		this.Pattern_Name = Pattern_Name;
	}

	public int getBrush_width() {
		return brush_width;
	}

	public int getColor() {
		return color;
	}

	public Path getPath() {
		return path;
	}

	public String getPattern_Name() {
		return Pattern_Name;
	}

	public boolean isIs_Pattern() {
		return is_Pattern;
	}

	public void setBrush_width(int brush_width) {
		this.brush_width = brush_width;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setIs_Pattern(boolean is_Pattern) {
		this.is_Pattern = is_Pattern;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public void setPattern_Name(String pattern_Name) {
		Pattern_Name = pattern_Name;
	}

}
