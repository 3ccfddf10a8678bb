package model;

/**
 * One telecom circle of the stored circle list: the name shown and the code sent on.
 */
public class CircleItem {

    private String title;
    private String code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
