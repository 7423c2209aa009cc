/*
 * Groups a list of Key buttons under a page name, color and label. The three-argument constructor
 * trims the name and seeds one default Key, while the four-argument one stores its arguments as
 * given.
 */
package apow;

import java.util.ArrayList;
import java.util.List;

public class Page {
    String pageName;
    List<Key> keys = new ArrayList<Key>();
    String pageColor;
    String pageLabel;

    public Page() {

    }

    public Page(String pageName, String pageColor, String pageLabel) {
        setPageName(pageName);
        this.pageColor = pageColor;
        keys.add(new Key());
        this.pageLabel = pageLabel;
    }

    public Page(String pageName, List<Key> keys, String pageColor, String pageLabel) {
        this.pageName = pageName;
        // Keeps the caller's list itself, so later setKeys calls clear and refill that same list.
        this.keys = keys;
        this.pageColor = pageColor;
        this.pageLabel = pageLabel;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        // Names longer than 10 characters are cut to the first 10, e.g. "Appetizers1" becomes
        // "Appetizers"; a null name throws NullPointerException.
        if (pageName.length() > 10) {
            pageName = pageName.substring(0, 10);
        }
        this.pageName = pageName;
    }

    public List<Key> getKeys() {
        return keys;
    }

    public void setKeys(List<Key> keys) {
        this.keys.clear();
        this.keys.addAll(keys);
    }

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    public String toString(){
        String str = "Page{" +
                "pageName=" + pageName +
                ", pageColor=" + pageColor +
                ", pageLabel=" + pageLabel +
                '}'+'\n';
        for(int i = 0;i<keys.size();i++)
        {
            str += "\tkeys=" +keys+'\n';
        }
        return str;
    }

}
