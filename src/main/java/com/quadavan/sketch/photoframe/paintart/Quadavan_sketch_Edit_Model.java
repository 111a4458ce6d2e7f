/*
 * Holds one sticker drawable resource id for the sticker strip.
 */
package com.quadavan.sketch.photoframe.paintart;

public class Quadavan_sketch_Edit_Model {

    int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

}
