/*
 * Pairs a user group name with an integer permission value. The no-argument constructor leaves the
 * name null and permission 0, and toString prints both fields.
 */
package apow;

public class UserGroupPermissions {
    private String userGroupName;
    private int permission;

    public UserGroupPermissions() {

    }

    public UserGroupPermissions(String userGroupName, int permission) {
        this.userGroupName = userGroupName;
        this.permission = permission;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return "UserGroupPermissions{" +
                "userGroupName=" + userGroupName +
                ", permission=" + permission +
                '}';
    }
}
