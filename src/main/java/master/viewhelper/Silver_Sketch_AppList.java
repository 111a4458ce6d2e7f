package master.viewhelper;

/**
 * App entry of the server's app lists, whose values are set in the constructor and exposed only
 * through getters.
 */
public class Silver_Sketch_AppList {
    int Code;
    String Title;
    String PackageName;
    String ImgPath;
    String ButtonColor;

    public Silver_Sketch_AppList(int code, String title, String packageName, String imgPath, String buttoncolor) {
        Code = code;
        Title = title;
        PackageName = packageName;
        ImgPath = imgPath;
        ButtonColor = buttoncolor;
    }

    public int getCode() {
        return Code;
    }

    public String getTitle() {
        return Title;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getImgPath() {
        return ImgPath;
    }
}
