package master.viewhelper;

/**
 * Slider entry whose values are set in the constructor and exposed only through getters.
 */
public class Silver_Sketch_MainSliderList {
    int Code;
    String PackgeName;
    String ImgPath;

    public Silver_Sketch_MainSliderList(int code, String packgeName, String imgPath) {
        Code = code;
        PackgeName = packgeName;
        ImgPath = imgPath;
    }

    public int getCode() {
        return Code;
    }

    public String getPackgeName() {
        return PackgeName;
    }

    public String getImgPath() {
        return ImgPath;
    }
}
