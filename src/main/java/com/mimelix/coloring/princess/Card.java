/*
 * Bundles an ImageView with public, mutable x and y integer values.
 */
package com.mimelix.coloring.princess;

import android.widget.ImageView;

public class Card
{
    public int x, y;
    public ImageView button;

    public Card(ImageView button, int x, int y)
    {
        this.x = x;
        this.y = y;
        this.button = button;
    }
}
