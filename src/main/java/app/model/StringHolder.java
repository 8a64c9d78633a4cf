/*
 * Holds a mutable title string and body string; setTitle and setBody are the only methods that
 * store anything, and the other setters leave both fields unchanged.
 */
package app.model;

public class StringHolder {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void resetBody(String value) {
    }


    public void setBody(String body) {
        this.body = body;
    }

    public void setTitleQuiet(String title) {
    }

    public void setBodyQuiet(String body) {
    }
}
