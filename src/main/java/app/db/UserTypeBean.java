package app.db;

/**
 * Fields are public and are also reached through the getters and setters. The empty constructor
 * leaves type and name null and count at 0.
 */
public class UserTypeBean {
    public String type;
    public String name;
    public int count;

    public UserTypeBean(String type, String name, int count) {
        this.type = type;
        this.name = name;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserTypeBean() {
    }
}
