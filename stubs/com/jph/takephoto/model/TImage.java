// Stand-in for com.jph.takephoto.model.TImage (TakePhoto library, not served here): only the compressed file's path.
package com.jph.takephoto.model;

public class TImage {

    private String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
