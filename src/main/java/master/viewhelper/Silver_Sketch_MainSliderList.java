/*
 * Value holder pairing an integer code with a package name and an image path; the constructor
 * fills all three, and getters read them back.
 */
package master.viewhelper;

public class Silver_Sketch_MainSliderList {
    int Code;
    String PackageName;
    String ImgPath;

    public Silver_Sketch_MainSliderList(int code, String packageName, String imgPath) {
        Code = code;
        PackageName = packageName;
        ImgPath = imgPath;
    }

    public int getCode() {
        return Code;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getImgPath() {
        return ImgPath;
    }
}
