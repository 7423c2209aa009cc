/*
 * Holds static JDBC settings: a MySQL URL, user name and password for each of two environments,
 * plus an Access ODBC prefix that ends at DBQ=, the ODBC key whose value is a database file path.
 */
package apow;

public class DBConnectInfo {

    //Deployment
    public static final String MYSQL_CONN_STRING_DEPLOYMENT = "jdbc:mysql://203.0.113.10:3306/pos_wizard";
    public static final String MYSQL_USERNAME_DEPLOYMENT = "db_test_user";
    public static final String MYSQL_PASSWORD_DEPLOYMENT = "CHANGE_ME";


    //Staging
    public static final String MYSQL_CONN_STRING_STAGING = "jdbc:mysql://db.staging.example:2550/pos_wizard";
    public static final String MYSQL_USERNAME_STAGING = "db_user";
    public static final String MYSQL_PASSWORD_STAGING = "CHANGE_ME";

    public static final String ACCESS_CONN_STRING = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
}
