package master.viewhelper;

/**
 * App entry of the server's app lists, whose values are set in the constructor and exposed only
 * through getters.
 */
public class Silver_Sketch_AppList {
    int Code;
    String Title;
    String PackgeName;
    String ImgPath;
    String ButtonColor;

    public Silver_Sketch_AppList(int code, String title, String packgeName, String imgPath, String buttoncolor) {
        Code = code;
        Title = title;
        PackgeName = packgeName;
        ImgPath = imgPath;
        ButtonColor = buttoncolor;
    }

    public int getCode() {
        return Code;
    }

    public String getTitle() {
        return Title;
    }

    public String getPackgeName() {
        return PackgeName;
    }

    public String getImgPath() {
        return ImgPath;
    }
}
