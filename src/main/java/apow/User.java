/*
 * Holds one user's name, password, group, server flag as a String, and carry-cash flag, with
 * toString printing every field on one line.
 */
package apow;

public class User {
    private String userName;
    private String userPassword;
    private String userGroup;
    private String isServer;
    /**
     * Defaults to false until setCarryCash is called.
     */
    private boolean carryCash;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        // Names longer than 7 characters keep only the first 7, so "Cashier12" becomes "Cashier";
        // a null name throws NullPointerException.
        if (userName.length() > 7) {
            userName = userName.substring(0, 7);
        }
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getIsServer() {
        return isServer;
    }

    public void setIsServer(String isServer) {
        this.isServer = isServer;
    }

    public boolean isCarryCash() {
        return carryCash;
    }

    public void setCarryCash(boolean carryCash) {
        this.carryCash = carryCash;
    }

    public String toString(){
        return  new StringBuilder().
                append("Username:").append(userName).append(", ").
                append("Password:").append(userPassword).append(", ").
                append("User Group:").append(userGroup).append(", ").
                append("isServer:").append(isServer).append(", ").
                append("Carry Cash:").append(carryCash).append("\n").toString();
    }
}
