// Stand-in for com.jph.takephoto.model.TResult (TakePhoto library, not served here): one picked image.
package com.jph.takephoto.model;

public class TResult {

    private TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
