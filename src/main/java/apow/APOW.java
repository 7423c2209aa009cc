/*
 * Copies one customer's setup from a remote MySQL database into a local Access database opened
 * through UCanAccess. A caller gets the shared instance, sets the user name, opens both
 * connections, runs the import methods, then closes the connections and checks hasException. Most
 * import methods select the first MySQL row joined to `users` on ID for the stored user name, read
 * it by fixed column positions, and insert or update Access tables. Each method catches its own
 * failures: it prints the stack trace, appends a numbered error line to GUI.log() and sets the
 * shared error flag, so the methods after it still run.
 */
package apow;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.PreparedStatement;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds both connections, the user name that filters the import queries, and the error flag. All
 * of this state lives on the single object handed out by getInstance, so every caller shares it.
 */
public class APOW {
    
	/**
	 * Appended to every log line so that each message ends its own line in the GUI log.
	 */
	private final static String newline = "\n";
	
	/**
	 * Bound as the only parameter of every import query. It must be set before those methods run;
	 * a null value binds as SQL NULL, which the `= ?` comparison never matches, so every query
	 * returns no row.
	 */
	private String userName;
    /**
     * Cast to the MySQL driver's own Connection type; the prepared statements made from it are
     * cast to that driver's PreparedStatement in the same way.
     */
    private Connection mySQLConn;
    private java.sql.Connection accessConn;
	
	/**
	 * Created lazily by getInstance and then reused, never replaced.
	 */
	private static APOW instance = null;
    /**
     * Set to true by every catch block except the one in GetAccountType. Nothing in the class
     * resets it to false, so it records whether any step has failed since the instance was
     * created.
     */
    private boolean exception = false;
    
    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * connections and user name carry over between callers.
     */
    public static APOW getInstance() {
        if (instance == null) {
            instance = new APOW();
        }
        
        return instance;
    }

    /**
     * Loads the MySQL driver by name, then connects to the URL in the system property
     * apow.mysql.url, or to the built-in default URL when that property is unset. On failure
     * mySQLConn keeps its previous value, so later queries throw and are logged by their own
     * methods.
     */
    public void openMySQLConnection () { 
        try {
            Class.forName("com.mysql.jdbc.Driver");
            mySQLConn = (Connection) DriverManager.getConnection(System.getProperty("apow.mysql.url", "jdbc:mysql://db.example:2550/setup_db"), "DB_USER", "DB_PASSWORD");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 102: Cannot Connect to remote database" + newline);
            exception = true;
        }
    }
    
    /**
     * Closes MySQL first and Access second inside one try, so if the MySQL close throws, the
     * Access connection is not closed. The fields keep their closed connection objects afterwards.
     */
    public void closeConnection() {
        try {
            if (mySQLConn != null)
                mySQLConn.close();
            
            if (accessConn != null)
                accessConn.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 103: Cannot close the connection to a database" + newline);
            exception = true;
        }
    }
  
    public void openAccessConnection(String LocalDBPath) {
        try {       
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
            accessConn = DriverManager.getConnection("jdbc:ucanaccess://" + LocalDBPath);
            GUI.log().append("Connection to: " + LocalDBPath + " was successful" + newline);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 101: Cannot connect to the local database" + newline);
            exception = true;
        }
    }
    
    /**
     * Reads admin_password from the first `central` row linked to the user and writes it into the
     * Access apuser row whose user is ADMIN. The log lines here go through GUI.getLog() instead of
     * GUI.log().
     */
    public void updateAdminPassword() {      
        GUI.getLog().append("User Name: " + getUserName() + newline);

        GUI.getLog().append("Started to import data..." + newline);

        String qryString = "SELECT `admin_password` FROM `central`\n"
             + "LEFT JOIN `users` ON `central`.ID = `users`.ID\n"
             + "WHERE `users`.user_name = ?";
        // Starts empty so that when no MySQL row is found the isEmpty test below skips the Access
        // update.
        String psw = "";
      
        try {
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
            stMySQL.setString(1, userName);
            ResultSet res = stMySQL.executeQuery();
         
            if (res.next()) {
               psw = res.getString(1);  
            }
         
            // Only a non-empty password is written; an empty value leaves the existing ADMIN
            // password unchanged.
            if (psw.isEmpty() == false) {
                String updateQryString = "UPDATE apuser SET apuser.[password] = ? WHERE (((apuser.user) = 'ADMIN'))";
                java.sql.PreparedStatement stAccess = accessConn.prepareStatement(updateQryString);
                stAccess.setString(1, psw);
                stAccess.executeUpdate();
                stAccess.close();
            }
         
            stMySQL.close();         
            res.close();
        }
        catch (Exception ex) {
               ex.printStackTrace();
               GUI.log().append("Error 201: Cannot update admin password" + newline);
               exception = true;
        }
    }

    /**
     * Collects up to twenty users from the user's `employees` row, then inserts each new one into
     * apuser. It also adds the user's group when missing, and a till named after the user when
     * that user carries cash.
     */
    public void insertUsers() {
        List<User> users = new ArrayList<User>();      
       
        try {
        String qryString = "SELECT * FROM `employees`\n"
                            + "INNER JOIN `users` ON `employees`.ID = `users`.ID\n"
                            + "WHERE `users`.user_name = ?";         
        
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);  
            stMySQL.setString(1, userName);
            ResultSet res = stMySQL.executeQuery();

            if (res.next()) {
                // The loop takes i = 2, 7, 12, … 97, which gives twenty slots of five columns
                // each: name, password, group, server flag and carry-cash flag. The last slot
                // reads columns 97 to 101.
                for (int i = 2; i < 100; i+=5) {
                    String username = res.getString(i);
                    // Skips blank names and names already present in apuser. apuserContainUser
                    // scans the whole table case-insensitively on each call.
                    if (!username.isEmpty() && !apuserContainUser(username)) {
                        User user = new User();
                        user.setUserName(username);
                        user.setUserPassword(res.getString(i+1));
                        user.setUserGroup(res.getString(i+2));
                        user.setIsServer(res.getString(i+3));
                        // The carry-cash column becomes a Java boolean: only a trimmed,
                        // case-insensitive YES gives true.
                        user.setCarryCash(getBooleanFromString(res.getString(i+4)));      
                        users.add(user);
                    }
                    else if (username.isEmpty() || apuserContainUser(username)) {
                    }
               }
                 
                res.close();
                stMySQL.close();
            }

         // All four statements are prepared for every collected user, even when a check below
         // leaves some of them unexecuted.
         for (int i = 0; i < users.size(); i++) {
               String insertUserQryString = "insert into apuser ([user], [password], [group], [isServer]) values ( ?, ?, ?, ?)";
               java.sql.PreparedStatement stAccessUser = accessConn.prepareStatement(insertUserQryString);
               stAccessUser.setString(1, users.get(i).getUserName());
               stAccessUser.setString(2, users.get(i).getUserPassword());
               stAccessUser.setString(3, users.get(i).getUserGroup());
               // The server flag is stored as the string "-1" for YES and "0" for anything else,
               // as produced by getBooleanIntFromString.
               stAccessUser.setString(4, String.valueOf(getBooleanIntFromString(users.get(i).getIsServer())));
               
               // A new group gets ACCESS 1. updateUserGroupPermissions later overwrites ACCESS for
               // the SERVER, BARTENDER and MANAGER groups.
               String insertUserGroupQryString = "insert into apusrgrp ([GRP], [ACCESS]) values ( ?, 1)";
               java.sql.PreparedStatement stAccessUserGroup = accessConn.prepareStatement(insertUserGroupQryString);
               // Group names are stored upper-cased, while apusrgrpContainUserGroup compares
               // case-insensitively, so "server" and "SERVER" count as the same group.
               stAccessUserGroup.setString(1, users.get(i).getUserGroup().toUpperCase());
                 
               String insertTillQryString = "insert into aptill ([till]) values (?)";
               java.sql.PreparedStatement stAccessTill = accessConn.prepareStatement(insertTillQryString);
               stAccessTill.setString(1, users.get(i).getUserName());
                 
               String updateUserTillQryString = "UPDATE apuser SET apuser.[till] = ? WHERE (((apuser.user) = ?))";
               java.sql.PreparedStatement stAccessUserTill = accessConn.prepareStatement(updateUserTillQryString);
               stAccessUserTill.setString(1, users.get(i).getUserName());
               stAccessUserTill.setString(2, users.get(i).getUserName());
                 
               // Repeats the existence check because inserts happen only here. If the same name
               // fills two of the twenty slots, the first copy is already in apuser by the time
               // the second is reached, so the second is skipped.
               if (!apuserContainUser(users.get(i).getUserName())) {
                  stAccessUser.executeUpdate();
                 
                  if (!apusrgrpContainUserGroup(users.get(i).getUserGroup()))
                     stAccessUserGroup.executeUpdate();
                   
                  // Users who carry cash get an aptill row with their own name, and their
                  // apuser.till column is set to that same name.
                  if (users.get(i).isCarryCash()) {          
                     stAccessTill.executeUpdate();             
                     stAccessUserTill.executeUpdate();
                  }
               }

               // Every statement is closed on each pass whether or not it was executed.
               stAccessUser.close();
               stAccessUserGroup.close();
               stAccessTill.close();
               stAccessUserTill.close();
            }
        }        
        catch (Exception ex) {            
            ex.printStackTrace();
            GUI.log().append("Error 301: Cannot insert users" + newline);
            exception = true;
        }
    }
   
    /**
     * Copies the receipt and e-mail settings of the user's `central` row into the Access apcscent
     * and control tables.
     */
    public void updateCoInfo() {
        String qryString = "SELECT `receipt_company_name`,`receipt_address_1`,`receipt_address_2`,`receipt_city`,`receipt_state`,`receipt_zip`,`receipt_phone`,`receipt_invoice_message`,`receipt_email_server`,`receipt_email_port`,`receipt_email_account`,`receipt_email_password` FROM `central`\n"
                            + "INNER JOIN `users` ON `central`.ID = `users`.ID\n"
                            + "WHERE `users`.user_name = ?";
        
        try {
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);        
            stMySQL.setString(1, userName);
            ResultSet res = stMySQL.executeQuery();
            // Stays null when no row matches, and the update block below is then skipped entirely.
            Company company = null;

            if (res.next()) {
                // The twelve constructor arguments are columns 1 to 12 in the order the SELECT
                // lists them.
                company = new Company(res.getString(1), res.getString(2), res.getString(3), res.getString(4), res.getString(5), res.getString(6), res.getString(7), res.getString(8), res.getString(9), res.getString(10), res.getString(11), res.getString(12));
            }
         
            if (company != null) {
                // This UPDATE has no WHERE clause, so every apcscent row receives these values.
                // CoEmail is filled from the e-mail account value.
                String updateQryString = "UPDATE apcscent SET apcscent.CoName = ?, apcscent.CoAdd1 = ?, apcscent.CoAdd2 = ?, apcscent.CoCity = ?, apcscent.CoState = ?, apcscent.CoZip = ?, apcscent.CoPhone = ?, apcscent.InvMsg = ?, apcscent.CoEmail = ?";
                java.sql.PreparedStatement stAccess = accessConn.prepareStatement(updateQryString);
                stAccess.setString(1, company.getName());
                stAccess.setString(2, company.getAddress_1());
                stAccess.setString(3, company.getAddress_2());
                stAccess.setString(4, company.getCity());
                stAccess.setString(5, company.getState());
                stAccess.setString(6, company.getZip());
                stAccess.setString(7, company.getPhone());
                stAccess.setString(8, company.getInvoiceMsg());
                stAccess.setString(9, company.getEmailAccount());
                stAccess.executeUpdate();
                stAccess.close();
            
                // Also has no WHERE clause, so every control row gets the SMTP port, SMTP server,
                // account and password.
                String updateQryString2 = "UPDATE control SET control.EmailSMTPPort = ?, control.EmailSMTPServer = ?, control.EmailAccount = ?, control.EmailPassword = ?";
                java.sql.PreparedStatement stAccess2 = accessConn.prepareStatement(updateQryString2);
                stAccess2.setString(1, company.getSmtpPort());
                stAccess2.setString(2, company.getSmtpServer());
                stAccess2.setString(3, company.getEmailAccount());
                stAccess2.setString(4, company.getEmailPassword());
                stAccess2.executeUpdate();
                stAccess2.close();   
            }

            stMySQL.close();           
            res.close();
        }
        catch (Exception ex) {
      
            ex.printStackTrace();
            GUI.log().append("Error 202: Cannot update the company's information" + newline);
            exception = true;
        }
    }

    /**
     * Collects up to fifty barcode items from the user's `barcode_items` row and inserts each one
     * whose ID is not yet in apinms.
     */
    public void insertItems() {
        List<Item> items = new ArrayList<Item>();
        String qryString = "SELECT * FROM `barcode_items`\n"
                         + "INNER JOIN `users` ON `barcode_items`.ID = `users`.ID\n"
                         + "WHERE `users`.user_name = ?";
        try {
          
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
            stMySQL.setString(1, userName);
            ResultSet res = stMySQL.executeQuery(); 

            if (res.next()) {
                // The loop takes i = 2, 7, … 247, which gives fifty slots of five columns. Each
                // Item is built from columns i, i+1, i+3, integer i+2 and i+4, plus four zero
                // doubles.
                for (int i = 2; i < 249; i+=5) {
                    Item item = new Item(res.getString(i), res.getString(i+1), res.getString(i+3), res.getInt(i+2), 0.0, 0.0, 0.0, 0.0, res.getString(i+4));
                  
                    // An item is kept only if its name and ID are non-empty, its ID was not
                    // already collected from an earlier slot in this run, and its ID is not
                    // already in apinms. All comparisons are case-insensitive.
                    if (!item.getItemName().isEmpty() && !item.getItemID().isEmpty() && !itemsContainItemID(items, item.getItemID()) && !apinmsContainItemID(item.getItemID())) {
                        items.add(item);
                    }
               }
               res.close();
               stMySQL.close();
            }
          
            for (int i = 0; i < items.size(); i++) {
                // Sales Price 1 comes from the item and prices 2 to 5 are 0. The G/L Sales Account
                // is a single space and Cost is 0.
                String insertItemQryString = "insert into apinms ([ItemName], [Item ID], [item description], [description for sales], [Sales Price 1], [Sales Price 2], [Sales Price 3], [Sales Price 4], [Sales Price 5], [Item Type], [G/L Sales Account], [Item Tax Type], [Cost], [VatTaxCode])"
                  + " values ( ?, ?, ?, ?, ?, 0, 0, 0, 0, ?, ' ', ?, 0, ?)";
            
                java.sql.PreparedStatement stAccess = accessConn.prepareStatement(insertItemQryString);
                stAccess.setString(1, items.get(i).getItemName());
                stAccess.setString(2, items.get(i).getItemID());
                stAccess.setString(3, items.get(i).getItemName());
                stAccess.setString(4, items.get(i).getItemName());
                stAccess.setDouble(5, items.get(i).getPrice1());
                stAccess.setString(6, items.get(i).getItemType());
                stAccess.setInt(7, items.get(i).getTaxable());
                stAccess.setString(8, items.get(i).getVATCode());
                stAccess.executeUpdate();
         
                stAccess.close();
            }
        }
        catch (Exception ex) {

            ex.printStackTrace();
            GUI.log().append("Error 302: Cannot insert barcode items" + newline);
            exception = true;
        }
    }  
   
    /**
     * Turns the YES/NO permission columns of the user's `user_groups` row into one integer bit
     * mask for each of three groups. It then writes each mask to apusrgrp, updating the group when
     * it exists and inserting it when it does not.
     */
    public void updateUserGroupPermissions() {
        List<UserGroupPermissions> userGroupPermissions = new ArrayList<UserGroupPermissions>();
        try {
            String permissionBinaryString = "";           
                     
            // Three passes: prefix serv_ becomes group SERVER, bar_ becomes BARTENDER, and mgr_
            // becomes MANAGER.
            for (int i = 0; i < 3; i++) { 
                String UGP;
                switch (i) {
                    case 0:
                        UGP = "serv_";
                    break;
                    case 1:
                        UGP = "bar_";
                    break;
                    case 2:
                        UGP = "mgr_";
                    break;
                    default:
                        UGP = null;
                    break;
                }               
                         
                // The SELECT returns thirty columns. Each literal 'something' column always
                // contributes a 0 bit, because only YES maps to 1.
                String qryString = "SELECT " + UGP + "make_sales, " + UGP + "make_voids, " + UGP + "make_returns, " + UGP + "manage, " + UGP + "read_cash_tills, "
                                + UGP + "reset_cash_tills, " + UGP + "change_settings, 'something', " + UGP + "add_edit_users, " + UGP + "add_edit_user_groups, "
                                + UGP + "add_edit_tax_auth, " + UGP + "import_files, " + UGP + "export_files, " + UGP + "add_edit_cash_tills, " + UGP + "clear_cash_tills, "
                                + UGP + "clear_data, " + UGP + "change_items, 'something', " + UGP + "exit_pos_program, " + UGP + "change_prices, " + UGP + "add_delete_items, "
                                + UGP + "change_cust_info, 'something', " + UGP + "no_sale, " + UGP + "food_service_comps, " + UGP + "re_open_orders, " + UGP + "cancel_sales, "
                                + UGP + "log_in_till_in_use, 'something', 'something'\n"
                                + "FROM `user_groups`\n"
                                + "INNER JOIN `users` ON `user_groups`.ID = `users`.ID\n"
                                + "WHERE `users`.user_name = ?";
            
                PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
                stMySQL.setString(1, userName);
              
                ResultSet res = stMySQL.executeQuery();
                // Cleared on every pass so each group's mask is built only from its own row.
                permissionBinaryString = "";
                
                if (res.next()) {
                    // Columns are read from 29 down to 1, so column 29 becomes the most
                    // significant bit and column 1 (make_sales) the least significant. Column 30
                    // is never read. For example, if only make_sales and make_voids are YES, the
                    // string ends in "11" and the mask is 3.
                    for (int j = 29; j > 0; j--) {
                        permissionBinaryString += getBinaryStringFromString(res.getString(j));
                    }
               
                    switch (i) {
                        case 0:
                            // Parses the 29-digit binary string in base 2. Twenty-nine bits stay
                            // below Integer.MAX_VALUE, so the result is never negative.
                            userGroupPermissions.add(new UserGroupPermissions("SERVER", Integer.parseInt(permissionBinaryString, 2)));
                        break;
                        case 1:
                           userGroupPermissions.add(new UserGroupPermissions("BARTENDER", Integer.parseInt(permissionBinaryString, 2)));
                        break;
                        case 2:
                           userGroupPermissions.add(new UserGroupPermissions("MANAGER", Integer.parseInt(permissionBinaryString, 2)));
                        break;
                        default:
                           UGP = null;
                        break; 
                    }  
                }

                res.close();
                stMySQL.close();
            }
      
            // When the MySQL query finds no row for a prefix, that group is absent from the list
            // and its Access entry is left untouched.
            for (int i = 0; i < userGroupPermissions.size(); i++) {         
                String updateUserGroupPermissionString = "UPDATE apusrgrp SET apusrgrp.ACCESS = ? WHERE apusrgrp.GRP = ?";
                java.sql.PreparedStatement stAccessUpdate = accessConn.prepareStatement(updateUserGroupPermissionString);
                stAccessUpdate.setInt(1,userGroupPermissions.get(i).getPermission());
                stAccessUpdate.setString(2, userGroupPermissions.get(i).getUserGroupName().toUpperCase());         
              
                String insertUserGroupString = "insert into apusrgrp ([GRP], [ACCESS]) values ( ?, ?)";
                java.sql.PreparedStatement stAccessInsert = accessConn.prepareStatement(insertUserGroupString);
                stAccessInsert.setString(1, userGroupPermissions.get(i).getUserGroupName().toUpperCase());
                stAccessInsert.setInt(2, userGroupPermissions.get(i).getPermission());         
              
                // Chooses UPDATE for an existing group name and INSERT for a new one; both
                // statements bind the upper-cased name.
                if (apusrgrpContainUserGroup(userGroupPermissions.get(i).getUserGroupName())) {
                    stAccessUpdate.executeUpdate();
                }
                else {
                    stAccessInsert.executeUpdate();
                }

                stAccessUpdate.close();
                stAccessInsert.close();
            }           
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 203: Cannot update user group permissions" + newline);
            exception = true;
        }
    }

    /**
     * Reads the gratuity settings from the user's `central` row. When auto gratuity is YES and no
     * GRATUITY item exists yet, it stores the threshold in Control.IncludeTips and adds a GRATUITY
     * item priced as a fraction.
     */
    public void autoGratuity() {
        try {
            String cc = null;
            String auto = null;
            double percent = 0;
            int threshold = 0;
      
            String qryString = "SELECT `cc_gratuity`, `auto_gratuity`, `auto_gratuity_percent`, `auto_gratuity_threshold`"
                             + "FROM `central`\n"
                             + "LEFT JOIN `users` ON `central`.ID = `users`.ID\n"
                             + "WHERE `users`.user_name = ?";

            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
            stMySQL.setString(1, userName);
            ResultSet res = stMySQL.executeQuery();

            if (res.next()) {
                 cc = res.getString(1);
                 auto = res.getString(2);
                 // The percent column is read with getInt and then widened to double. A value of
                 // 18 becomes 18.0 here.
                 percent = res.getInt(3);
                 threshold = res.getInt(4);          
            }

            res.close();
            stMySQL.close();

            String updateGratuityParty = "UPDATE Control SET Control.IncludeTips = ?"; 
            String insertItemGratuity = "insert into apinms ([ItemName], [Item ID], [item description], [description for sales], [Sales Price 1], [Sales Price 2], [Sales Price 3], [Sales Price 4], [Sales Price 5], [G/L Sales Account], [Item Type], [Item Tax Type], [Cost])"
                                     + " values ('GRATUITY', 'GRATUITY', 'GRATUITY', 'GRATUITY', ?, 0, 0, 0, 0, ' ', 'GRATUITY', 0, 0)"; 

            java.sql.PreparedStatement stAccessUpdateGratuityParty = accessConn.prepareStatement(updateGratuityParty);
            stAccessUpdateGratuityParty.setInt(1, threshold);

            java.sql.PreparedStatement stAccessInsertItemGratuity = accessConn.prepareStatement(insertItemGratuity);
            // Divides by 100, so 18 is stored as Sales Price 1 = 0.18.
            stAccessInsertItemGratuity.setDouble(1, (percent/100));

            // Both statements run only together, and only when auto_gratuity is YES and apinms has
            // no item named GRATUITY. A second run finds the item and writes nothing; otherwise
            // the prepared statements are closed unused.
            if (getBooleanFromString(auto) && !apinmsContainItemName("GRATUITY")) {
	     stAccessUpdateGratuityParty.executeUpdate();
	     stAccessInsertItemGratuity.executeUpdate();
            }

            stAccessUpdateGratuityParty.close();
            stAccessInsertItemGratuity.close();      
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 401: Unable to create auto gratuity" + newline);
            exception = true;
        }
    }

    /**
     * Reads six YES/NO customer-tracking columns for the user and copies five of them into the
     * receipt print flags of the control table.
     */
    public void trackCustomers() {
        int[] trackCustomers = new int[6];
      
        try {
	   String qryString = "SELECT `track_customers`, `track_company_name`, `track_cust_name`, `track_cust_contact`, `track_cust_address`, `track_cust_phone`"
                            + "FROM `central`\n"
                            + "LEFT JOIN `users` ON `central`.ID = `users`.ID\n"
                            + "WHERE `users`.user_name = ?";
         
	   PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
	   stMySQL.setString(1, userName);
	   ResultSet res = stMySQL.executeQuery();

           if (res.next()) {
                    for (int i = 0; i < 6; i++) {                     
                         // Each column becomes -1 for YES and 0 otherwise. When no row matches,
                         // the array keeps its default zeros.
                         trackCustomers[i] = getBooleanIntFromString(res.getString(i+1));
                    }                   
	   }

            res.close();
            stMySQL.close();

            String updateReceiptCustomerTracking = "UPDATE control SET control.printCustomerCompanyName = ?, control.printCustomerName = ?, control.printCustomerContact = ?, control.printCustomerAddress = ?, control.printCustomerPhone = ?";
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(updateReceiptCustomerTracking);
            // Element 0, from track_customers, is read but not written. Elements 1 to 5 fill the
            // five print flags in SELECT order. The UPDATE has no WHERE clause and runs even
            // without a MySQL row, setting all five flags to 0 in that case.
            stAccess.setInt(1, trackCustomers[1]);
            stAccess.setInt(2, trackCustomers[2]);
            stAccess.setInt(3, trackCustomers[3]);
            stAccess.setInt(4, trackCustomers[4]);
            stAccess.setInt(5, trackCustomers[5]);
	   stAccess.executeUpdate();

            stAccess.close();      
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 402: Unable to track customers" + newline);
            exception = true;
        }      
    } 
  
    /**
     * Reads up to eight comp reasons for the user and inserts each non-empty one as a new
     * CompReasons row.
     */
    public void updateCompReasons() {
    	try {
	   String qryString = "SELECT `comp_reason_1`, `comp_reason_2`, `comp_reason_3`, `comp_reason_4`, `comp_reason_5`, `comp_reason_6`,`comp_reason_7`, `comp_reason_8`"
                            + "FROM `central`\n"
                            + "LEFT JOIN `users` ON `central`.ID = `users`.ID\n"
                            + "WHERE `users`.user_name = ?";

	   PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
	   stMySQL.setString(1, userName);
	   ResultSet res = stMySQL.executeQuery();
	   List<String> compReasons = new ArrayList<String>();

           if (res.next()) {
                for (int i = 0; i < 8; i++) {
                   // Adds all eight columns in order, including null values; the filter below
                   // removes those.
                   compReasons.add(res.getString(i+1));
                }                   
	   }

            res.close();
            stMySQL.close();

            for (int i = 0; i < compReasons.size(); i++) {
                // Null and empty reasons are skipped, so only the filled slots among the eight
                // produce rows.
                if (!compReasons.isEmpty() && compReasons.get(i) != null && !compReasons.get(i).isEmpty()) {
                    String insertCompReasons = "insert into CompReasons ([Description]) values (?)"; 
                    java.sql.PreparedStatement stAccess = accessConn.prepareStatement(insertCompReasons);
                    stAccess.setString(1, compReasons.get(i));
                    
                    if (compReasons.get(i) != null) {
                            stAccess.executeUpdate();
                    }

                    stAccess.close();
                }      
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 204: Cannot update comp. reasons" + newline);
            exception = true;
        }
    }

    /**
     * Reads the user's tax system and tax rows, then writes sales-tax authorities or VAT codes to
     * Access depending on which system is configured.
     */
    public void updateTaxes() {
        String taxSys = "";
        try {
            List<Tax> taxes = new ArrayList<Tax>();            
            String qryString = "SELECT * FROM `taxes`\n"
                            + "LEFT JOIN `users` ON `taxes`.ID = `users`.ID\n"
                            + "WHERE `users`.user_name = ?";         
            String taxSystemStr = "SELECT tax_system FROM setup_db.central\n"
                                + "INNER JOIN `users` ON `central`.ID = `users`.ID\n"
                                + "WHERE `users`.user_name = ?";
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryString);
            stMySQL.setString(1, userName);

            PreparedStatement stMySQLTaxSys = (PreparedStatement) mySQLConn.prepareStatement(taxSystemStr);
            stMySQLTaxSys.setString(1, userName);

            ResultSet res = stMySQL.executeQuery();
            // The tax-system query returns one column; with no matching row taxSys stays empty and
            // matches neither branch, so no tax data is written.
            ResultSet resTaxSys = stMySQLTaxSys.executeQuery();

            if (resTaxSys.next()) {
                taxSys = resTaxSys.getString(1);
            } 

            if (res.next()) {
                // "Sales Tax" and "Not Set" are treated the same way. Five groups of three columns
                // start at columns 2, 5, 8, 11 and 14, and each group holds two strings and a
                // rate.
                if (taxSys.equalsIgnoreCase("Sales Tax") || (taxSys.equalsIgnoreCase("Not Set"))) {
                    for (int i = 2; i < 17; i+=3) {                     
                        Tax tax = new Tax(res.getString(i), res.getString(i+1), res.getDouble(i+2));
                        taxes.add(tax);                      
                    }     
                }
                
                // VAT mode reads four groups of five columns starting at 17, 22, 27 and 32,
                // reaching up to column 36.
                if (taxSys.equalsIgnoreCase("VAT Not Included")) {
                    for (int i = 17; i < 37; i+=5) {                     
                        Tax tax = new Tax(res.getString(i), res.getString(i+1), res.getString(i+3), res.getDouble(i+2), res.getDouble(i+4));
                        taxes.add(tax);                      
                    }     
                }                                       
	   }

            res.close();
            stMySQL.close();

            // Each tax with a non-empty ID is inserted into aptxauth, and its ID is written into
            // the aptxcode column picked by its position in the list.
            if (taxSys.equalsIgnoreCase("Sales Tax") || (taxSys.equalsIgnoreCase("Not Set"))) {
                for (int i = 0; i < taxes.size(); i++) {
                    if (!taxes.isEmpty()) {
                        String insertTaxes = "insert into aptxauth ([ID], [Name], [Rate])values (?, ?, ?)"; 
                        java.sql.PreparedStatement stAccessTaxes = accessConn.prepareStatement(insertTaxes);
                        stAccessTaxes.setString(1, taxes.get(i).getTaxID());
                        stAccessTaxes.setString(2, taxes.get(i).getTaxName());
                        stAccessTaxes.setDouble(3, taxes.get(i).getTaxRate());

                        // The column name comes from the list position: the third tax, i = 2,
                        // writes Auth3. There is no WHERE clause, so every aptxcode row is
                        // updated. A skipped tax leaves its Auth column unchanged.
                        String insertTaxCode = "UPDATE aptxcode SET aptxcode.[Auth"+ (i+1) +"] = ?";
                        java.sql.PreparedStatement stAccessTaxCode = accessConn.prepareStatement(insertTaxCode);
                        stAccessTaxCode.setString(1, taxes.get(i).getTaxID());

                        if (taxes.get(i) != null && taxes.get(i).getTaxID() != null && !taxes.get(i).getTaxID().isEmpty()) {
                                stAccessTaxes.executeUpdate();
                                stAccessTaxCode.executeUpdate();
                        }

                        stAccessTaxes.close();
                        stAccessTaxCode.close();
                    }      
                }
            }

            if (taxSys.equalsIgnoreCase("VAT Not Included")) {
                for (int i = 0; i < taxes.size(); i++) {
                    if (!taxes.isEmpty()) {
                        String insertVatTaxes = "insert into VatCode ([Code], [Description], [Rate], [Rate2])values (?, ?, ?, ?)"; 
                        java.sql.PreparedStatement stAccessTaxes = accessConn.prepareStatement(insertVatTaxes);
                        stAccessTaxes.setString(1, taxes.get(i).getTaxName());
                        stAccessTaxes.setString(2, taxes.get(i).getVATDescription());
                        stAccessTaxes.setDouble(3, taxes.get(i).getTaxRate());
                        stAccessTaxes.setDouble(4, taxes.get(i).getTaxRate2());   

                        // VAT codes are keyed by tax name, so a tax with an empty name is not
                        // inserted.
                        if (taxes.get(i) != null && taxes.get(i).getTaxName() != null && !taxes.get(i).getTaxName().isEmpty()) {
                                stAccessTaxes.executeUpdate();
                        }

                        stAccessTaxes.close();
                    }      
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 205: Cannot update taxes" + newline);
            exception = true;
        }
    }

    /**
     * Rebuilds the Access POS menu. It reads page names for the user, reads the key slots of each
     * page's table, deletes the existing default pages, then inserts one top-row key per page, the
     * item keys of each page, and an apinms item for each key name not already present. The layout
     * depends on whether GetAccountType returns Restaurant; that method runs a new MySQL query on
     * every call.
     */
    public void updateKeys() { 

        try {
         List<Key> keys = new ArrayList<Key>();
         List<Page> pages = new ArrayList<Page>();
         String qryPageString = "";

         // Maps colour names to button image names. "label" and unknown colours map to an empty
         // string, and the lookup is case-sensitive, so "Red" also yields "".
         Map<String, String> ColorToImageHashMap = new HashMap<String, String>();
         ColorToImageHashMap.put("white", "posBtn01");
         ColorToImageHashMap.put("aqua", "posBtn02");
         ColorToImageHashMap.put("green", "posBtn03");
         ColorToImageHashMap.put("tan", "posBtn04");
         ColorToImageHashMap.put("red", "posBtn05");
         ColorToImageHashMap.put("lav", "posBtn06");
         ColorToImageHashMap.put("purple", "posBtn07");
         ColorToImageHashMap.put("blue", "posBtn08");
         ColorToImageHashMap.put("label", "");

         String qryPagesString = "SELECT * FROM `menu_pages`\n"
                                + "LEFT JOIN `users` ON `menu_pages`.ID = `users`.ID\n"
                                + "WHERE `users`.user_name = ?";

         PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryPagesString);
         stMySQL.setString(1, userName);

         ResultSet pagesRes = stMySQL.executeQuery();

         if (pagesRes.next()) {
            // Restaurant accounts read up to thirteen page names from columns 2 to 14; other
            // accounts read up to six from columns 2 to 7. Null and empty columns are skipped, so
            // the pages list holds only the filled names.
            if (GetAccountType().equalsIgnoreCase("Restaurant")) {
               for (int i = 2; i < 15; i++) {
                  if (pagesRes.getString(i) != null && pagesRes.getString(i).isEmpty() == false) {
                     pages.add(new Page(pagesRes.getString(i), "", ""));
                  }
               } 
            }
            else {
               for (int i = 2; i < 8; i++) {
                  if (pagesRes.getString(i) != null && pagesRes.getString(i).isEmpty() == false) {
                     pages.add(new Page(pagesRes.getString(i), "", ""));
                  }
               }
            }
         }
         
         pagesRes.close();

         // The table for list position j is menu_page_0j for j from 1 to 9 and menu_page_j for 10
         // to 18. The number follows the position in the compacted list, not the source column, so
         // if column 3 is empty, the name from column 4 is paired with menu_page_02.
         for (int j = 1; j <= pages.size(); j++) {
            if (j < 10){
               qryPageString = "SELECT * FROM `menu_page_0" + j + "`\n"
                             + "LEFT JOIN `users` ON `menu_page_0" + j + "`.ID = `users`.ID\n"
                             + "WHERE `users`.user_name = ?";
            }
            else if (j < 19) {
               qryPageString = "SELECT * FROM `menu_page_" + j + "`\n"
                             + "LEFT JOIN `users` ON `menu_page_" + j + "`.ID = `users`.ID\n"
                             + "WHERE `users`.user_name = ?";
            }

            stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryPageString);
            stMySQL.setString(1, userName);
            ResultSet pageRes = stMySQL.executeQuery();

            if (pageRes.next()) {
               // The loop takes i = 2, 11, … 398, which gives forty-five key slots of nine
               // columns. Slots whose first column is null or "Not Set" are skipped.
               for (int i = 2; i < 406; i+=9) {
                  if (pageRes.getString(i) != null && pageRes.getString(i).equalsIgnoreCase("Not Set") == false) {
                     // Slot 24, where i = 2 + 23 × 9 = 209, stores its colour in column i+6 and
                     // its two following string fields in i+4 and i+5. The call below therefore
                     // reads those columns in a different order from the other slots.
                     if (i != 209) {
                        keys.add(new Key(pageRes.getString(i), pageRes.getDouble(i+1), pageRes.getString(i+2), pageRes.getString(i+3), GetImageNameByColor(ColorToImageHashMap, pageRes.getString(i+4)), pageRes.getString(i+5), pageRes.getString(i+6), pageRes.getInt(i+7), pageRes.getInt(i+8)));                    
                     }
                     else if (i == 209) {
                        keys.add(new Key(pageRes.getString(i), pageRes.getDouble(i+1), pageRes.getString(i+2), pageRes.getString(i+3), GetImageNameByColor(ColorToImageHashMap, pageRes.getString(i+6)), pageRes.getString(i+4), pageRes.getString(i+5), pageRes.getInt(i+7), pageRes.getInt(i+8)));           
                     }
                  }
               }

               // Keys are attached to the page only when the first collected key has a non-empty
               // item name.
               if (!keys.isEmpty() && keys.get(0).getItemName() != null && keys.get(0).getItemName().isEmpty() == false) {
                  pages.get(j-1).setKeys(keys); 			
               }

               keys.clear(); 	
            }

            pageRes.close();
         }

         stMySQL.close();

         String deleteTopPages = "DELETE FROM apcskeys WHERE apcskeys.page = 'top' AND apcskeys.page <> 'MAIN'";
         java.sql.PreparedStatement stAccessDeleteTopPages = accessConn.prepareStatement(deleteTopPages);
         stAccessDeleteTopPages.executeUpdate();

         String deleteDefaultPages = "DELETE FROM apcskeys WHERE apcskeys.page = ?";
         java.sql.PreparedStatement stAccessDeleteDefaultPages = accessConn.prepareStatement(deleteDefaultPages);         

         // Removes the rows for pages PAGE1 to PAGE6 from apcskeys before any new pages are
         // inserted.
         for (int i = 1; i < 7; i++) {
            stAccessDeleteDefaultPages.setString(1, "PAGE" + i);
            stAccessDeleteDefaultPages.executeUpdate();
            stAccessDeleteDefaultPages.clearParameters();
         }

         stAccessDeleteTopPages.close();
         stAccessDeleteDefaultPages.close();

         String insertPages = "";

         // The two templates differ only in Height: restaurant page keys get 1 and other accounts
         // get 2.
         if (GetAccountType().equalsIgnoreCase("Restaurant")) {
            insertPages = "INSERT INTO apcskeys ([Page], [KeyNum], [Name], [Type], [CR], [Text], [Color], [Height], [NoRepeat], [PosX], [PosY], [TextColor], [Width])" 
                        + "VALUES ('TOP', ?, ?, 'p', -1, ?, 255, 1, 0, ?, ? , 0, 1)";
         }
         else {
            insertPages = "INSERT INTO apcskeys ([Page], [KeyNum], [Name], [Type], [CR], [Text], [Color], [Height], [NoRepeat], [PosX], [PosY], [TextColor], [Width])" 
                        + "VALUES ('TOP', ?, ?, 'p', -1, ?, 255, 2, 0, ?, ? , 0, 1)";
         }
         
         // Page i becomes top-row key number i + 1, placed at column (i % 7) + 1 of row 1 for the
         // first seven pages and of row 2 after that. For example, i = 9 goes to column 3 of row
         // 2.
         for(int i = 0; i < pages.size(); i++){
            //Insert page
            if(pages != null && pages.get(i) != null && pages.get(i).getPageName().isEmpty() == false) {      
               java.sql.PreparedStatement stAccessInsertPages = accessConn.prepareStatement(insertPages);
               stAccessInsertPages.setInt(1, i + 1);
               stAccessInsertPages.setString(2, pages.get(i).getPageName());
               stAccessInsertPages.setString(3, pages.get(i).getPageName());
               stAccessInsertPages.setInt(4, (i % 7) + 1);
               stAccessInsertPages.setInt(5, i < 7 ? 1 : 2);
               stAccessInsertPages.executeUpdate();

               stAccessInsertPages.close();
            }

            String insertKeys = "";

            if (GetAccountType().equalsIgnoreCase("Restaurant")) {
               insertKeys = "INSERT INTO apcskeys ([Page], [KeyNum], [Name], [Type], [CR], [Text], [Color], [Height], [NoRepeat], [PosX], [PosY], [TextColor], [Width], [imageName])" 
                          + "VALUES ( ?, ?, ?, 'I', -1,  ?, 255 , 1, 0, ?, ?, 0, 1, ?)";
            }
            else {
               insertKeys = "INSERT INTO apcskeys ([Page], [KeyNum], [Name], [Type], [CR], [Text], [Color], [Height], [NoRepeat], [PosX], [PosY], [TextColor], [Width], [imageName])" 
                          + "VALUES ( ?, ?, ?, 'I', -1,  ?, 255 , 2, 0, ?, ?, 0, 1, ?)";
            }
            //Insert keys
            java.sql.PreparedStatement stAccessInsertKeys = accessConn.prepareStatement(insertKeys);

            // Each key is stored under its page name with its own key number, text and column, and
            // with the image name taken from its colour.
            for(int j = 0; j < pages.get(i).getKeys().size(); j++) {
               
               if(pages.get(i).getKeys().isEmpty() == false){
                  stAccessInsertKeys.setString(1, pages.get(i).getPageName());
                  stAccessInsertKeys.setInt(2, pages.get(i).getKeys().get(j).getKeyNum());
                  stAccessInsertKeys.setString(3, pages.get(i).getKeys().get(j).getItemName());
                  stAccessInsertKeys.setString(4, pages.get(i).getKeys().get(j).getItemText());
                  stAccessInsertKeys.setInt(5, pages.get(i).getKeys().get(j).getColumn());
                  
                  if (GetAccountType().equalsIgnoreCase("Restaurant")) {
                     stAccessInsertKeys.setInt(6, pages.get(i).getKeys().get(j).getRow());
                  }
                  else {
                     // Non-restaurant keys have height 2, so stored rows are spaced two apart: row
                     // 1 becomes 1, row 2 becomes 3 and row 3 becomes 5.
                     stAccessInsertKeys.setInt(6, pages.get(i).getKeys().get(j).getRow()*2 - 1);
                  }
                  
                  stAccessInsertKeys.setString(7, pages.get(i).getKeys().get(j).getItemColor());
                  stAccessInsertKeys.executeUpdate();
               }
            }

            stAccessInsertKeys.close();

            //Insert items
            String insertItemQryString = "insert into apinms ([ItemName], [Item ID], [item description], [description for sales], [Item Class], [Inactive], [Sales Price 1], [Sales Price 2], [Sales Price 3], [Sales Price 4], [Sales Price 5], [Item Type], [G/L Sales Account], [Cost], [Item Tax Type], [ChoiceGroup], [VatTaxCode])" 
                                       + " values ( ?, ?, ?, ?, 0 , 'FALSE', ?, 0, 0, 0, 0, ?, ' ', 0, ?, ?, ?)";           
            java.sql.PreparedStatement stAccessInsertItems = accessConn.prepareStatement(insertItemQryString);            

            // An apinms item is created for every key whose name is non-empty and not yet in
            // apinms. The name is used as both ItemName and Item ID, the key text as both
            // descriptions, and Inactive is 'FALSE'.
            for(int j = 0; j < pages.get(i).getKeys().size(); j++) {              
               if(pages.get(i).getKeys().isEmpty() == false && !pages.get(i).getKeys().get(j).getItemName().isEmpty() && !apinmsContainItemName(pages.get(i).getKeys().get(j).getItemName())){
                  stAccessInsertItems.setString(1, pages.get(i).getKeys().get(j).getItemName());
                  stAccessInsertItems.setString(2, pages.get(i).getKeys().get(j).getItemName());
                  stAccessInsertItems.setString(3, pages.get(i).getKeys().get(j).getItemText());
                  stAccessInsertItems.setString(4, pages.get(i).getKeys().get(j).getItemText());
                  stAccessInsertItems.setDouble(5, pages.get(i).getKeys().get(j).getItemPrice());
                  stAccessInsertItems.setString(6, pages.get(i).getKeys().get(j).getItemType());
                  stAccessInsertItems.setInt(7, pages.get(i).getKeys().get(j).getTaxable());
                  stAccessInsertItems.setString(8, pages.get(i).getKeys().get(j).getItemChoiceGroup());
                  stAccessInsertItems.setString(9, pages.get(i).getKeys().get(j).getVATCode());
                  stAccessInsertItems.executeUpdate();
               }
            }

            stAccessInsertItems.close();
         }      
        }
        catch (Exception ex) {

           ex.printStackTrace();
           GUI.log().append("Error 206: Cannot update menu keys/items" + newline);
           exception = true;
        }
    }

    /**
     * Reads up to ten choice-group names for the user, then the key slots of each group's table,
     * and inserts every filled slot as a ChoiceKeys row on page 1 under its group name.
     */
    public void insertChoiceGroups() {
     
        try {
            List<ChoiceGroup> choiceGroups = new ArrayList<ChoiceGroup>();
            // One entry per group name column; entries stay null where the column is null or
            // empty.
            String[] choiceNames = new String[10];
            String qryChoiceString = "";
            Map<String, String> ColorToImageHashMap = new HashMap<String, String>();

            ColorToImageHashMap.put("white", "posBtn01");
            ColorToImageHashMap.put("aqua", "posBtn02");
            ColorToImageHashMap.put("green", "posBtn03");
            ColorToImageHashMap.put("tan", "posBtn04");
            ColorToImageHashMap.put("red", "posBtn05");
            ColorToImageHashMap.put("lav", "posBtn06");
            ColorToImageHashMap.put("purple", "posBtn07");
            ColorToImageHashMap.put("blue", "posBtn08");
            ColorToImageHashMap.put("label", "");

            String qryChoicesString = "SELECT * FROM `choice_groups`\n"
                                    + "LEFT JOIN `users` ON `choice_groups`.ID = `users`.ID\n"
                                    + "WHERE `users`.user_name = ?";

            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryChoicesString);
            stMySQL.setString(1, userName);

            ResultSet choicesRes = stMySQL.executeQuery();

            if (choicesRes.next()) {
               for (int i = 2; i < 12; i++) {
                  if (choicesRes.getString(i) != null && choicesRes.getString(i).isEmpty() == false){
                     choiceNames[i-2] = choicesRes.getString(i);
                  }
               }
            }

            choicesRes.close();
     
            // Queries all ten tables, choice_group_01 to choice_group_09 and choice_group_10, even
            // when the matching name is null.
            for (int j = 1; j <= choiceNames.length; j++) {

               if (j < 10) {
                  qryChoiceString = "SELECT * FROM `choice_group_0" + j + "`\n"
                                  + "LEFT JOIN `users` ON `choice_group_0" + j + "`.ID = `users`.ID\n"
                                  + "WHERE `users`.user_name = ?";
               }
               else if (j < 19) {
                  qryChoiceString = "SELECT * FROM `choice_group_" + j + "`\n"
                                  + "LEFT JOIN `users` ON `choice_group_" + j + "`.ID = `users`.ID\n"
                                  + "WHERE `users`.user_name = ?";
               }

               stMySQL = (PreparedStatement) mySQLConn.prepareStatement(qryChoiceString);
               stMySQL.setString(1, userName);
               ResultSet choiceRes = stMySQL.executeQuery();    

               if (choiceRes.next()) {
                  // The loop takes i = 2, 10, … 354, which gives forty-five slots of eight
                  // columns. Slots whose first column is null or "Not Set" are skipped.
                  for(int i = 2; i < 361; i+=8) {
                     if (choiceRes.getString(i) != null && choiceRes.getString(i).equalsIgnoreCase("Not Set") == false) {
                        // The group name comes from the name list by table number, so slots from a
                        // table whose name was empty carry a null group name.
                        choiceGroups.add(new ChoiceGroup(choiceNames[j - 1], choiceRes.getString(i), choiceRes.getString(i+1), choiceRes.getDouble(i+2), choiceRes.getString(i+3),choiceRes.getString(i+4), GetImageNameByColor(ColorToImageHashMap, choiceRes.getString(i+5)), choiceRes.getInt(i+6), choiceRes.getInt(i+7))); 
                     }
                  }                 
               }             
               
               choiceRes.close();
            }

            stMySQL.close();

            // Every choice key goes on page 1 with Cr and NoRepeat set to -1 and a 1 × 1 size.
            // Text and ButtonText both receive the choice text.
            String insertChoiceGroups = "INSERT INTO ChoiceKeys ([Group], [Page], [Required], [Color], [Order], [TextColor], [Text], [ButtonText], [Cr], [NoRepeat], [Row], [Column], [Wide], [High], [ImageName])" 
                  + "\nVALUES ( ?, 1, 0, 0, 0, 0, ?, ?, -1, -1, ?, ?, 1, 1, ?)";

            for(int i = 0; i < choiceGroups.size(); i++) {
               // Skips entries with a null group name, which drops every slot read from a table
               // whose group name was empty.
               if (choiceGroups.isEmpty() == false && choiceGroups.get(i) != null && choiceGroups.get(i).getChoiceGroupName() != null) {
                  java.sql.PreparedStatement stAccess = accessConn.prepareStatement(insertChoiceGroups);
                  stAccess.setString(1, choiceGroups.get(i).getChoiceGroupName());
                  stAccess.setString(2, choiceGroups.get(i).getChoiceText());
                  stAccess.setString(3, choiceGroups.get(i).getChoiceText());
                  stAccess.setInt(4, choiceGroups.get(i).getChoiceRow());
                  stAccess.setInt(5, choiceGroups.get(i).getChoiceColumn());
                  stAccess.setString(6, choiceGroups.get(i).getChoiceColor());
                  stAccess.executeUpdate();
        
                  stAccess.clearParameters();
                  stAccess.close();
               }
            }
        }
        catch (Exception ex) {

            ex.printStackTrace();
            GUI.log().append("Error 303: Cannot insert choice group keys/items" + newline);
            exception = true;
        }  
    }

    /**
     * Scans every apuser row and compares names case-insensitively. It closes its statement and
     * returns true on the first match. On any error it logs, sets the flag and returns false.
     */
    private boolean apuserContainUser(String userName) {
        try {
            String qryString = "SELECT [user] FROM apuser";         
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(qryString);
            ResultSet res = stAccess.executeQuery();         

            while (res.next()) {
                if (userName.equalsIgnoreCase(res.getString(1))) {
                    res.close();
                    stAccess.close();
                    return true;
                }
            } 
           
            res.close();
            stAccess.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 501: Please contact a support agent" + newline);
            exception = true;
        }

        return false;     
    }
     
    /**
     * Same full-table, case-insensitive scan as apuserContainUser, over the GRP column of
     * apusrgrp.
     */
    private boolean apusrgrpContainUserGroup(String userGroupName) {
        try{
            String qryString = "SELECT GRP FROM apusrgrp";
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(qryString);
            ResultSet res = stAccess.executeQuery(); 

            while (res.next()) {
                if (userGroupName.equalsIgnoreCase(res.getString(1))) {
                    res.close();
                    stAccess.close();
                    return true;
                }
            } 

            res.close();
            stAccess.close();
        }
        catch (Exception ex) {

            ex.printStackTrace();
            GUI.log().append("Error 502: Please contact a support agent" + newline);
            exception = true;
        }

        return false;     
    }
          
    /**
     * Scans the till column of aptill case-insensitively; on error it returns false with the flag
     * set.
     */
    private boolean aptillContainTillName(String tillName) {
        try {
            String qryString = "SELECT till FROM aptill";
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(qryString);
            ResultSet res = stAccess.executeQuery();

            while (res.next()) {
                if (tillName.equalsIgnoreCase(res.getString(1))) {
                    res.close();
                    stAccess.close();
                    return true;
                }
            } 

            res.close();
            stAccess.close();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 503: Please contact a support agent" + newline);
            exception = true;
            return false;
        }

        return false;           
    } 
        
    /**
     * Case-insensitive scan of the item ID column of apinms; on error it returns false and sets
     * the flag.
     */
    private boolean apinmsContainItemID(String itemID) {
        try {
            String qryString = "SELECT [item ID] FROM apinms";
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(qryString);
            ResultSet res = stAccess.executeQuery();

            while (res.next()) {
                if (itemID.equalsIgnoreCase(res.getString(1))) {
                    res.close();
                    stAccess.close();
                    return true;
                }
            } 

            res.close();
            stAccess.close();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 504: Please contact a support agent" + newline);
            exception = true;
        }

        return false;           
    } 
   
    /**
     * Case-insensitive scan of the item name column of apinms. It is used to avoid duplicate
     * GRATUITY and menu-key items.
     */
    private boolean apinmsContainItemName(String itemName) {
        try {
            String qryString = "SELECT [itemName] FROM apinms";
            java.sql.PreparedStatement stAccess = accessConn.prepareStatement(qryString);
            ResultSet res = stAccess.executeQuery();

            while (res.next()) {
                if (itemName.equalsIgnoreCase(res.getString(1))) {
                    res.close();
                    stAccess.close();
                    return true;
                }
            } 

            res.close();
            stAccess.close();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            GUI.log().append("Error 505: Please contact a support agent" + newline);
            exception = true;
        }

        return false;           
    }
    
    /**
     * In-memory, case-insensitive check against the items collected so far, since those are not
     * yet in apinms while collection is in progress.
     */
    private boolean itemsContainItemID(List<Item> items, String itemID) {
        for (Item item : items) {
            if (item.getItemID().equalsIgnoreCase(itemID)) {
                return true;
            }
        }      
        
        return false;
    }
    
    /**
     * Linear, case-insensitive search of group names in the given list.
     */
    private boolean userPermissionsContainUserGroup(List<UserGroupPermissions> userGroupPermissions, String userGroupName) {        
        for (UserGroupPermissions userGroupPermission : userGroupPermissions) {
            if (userGroupPermission.getUserGroupName().equalsIgnoreCase(userGroupName)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Runs a fresh query on every call and returns the user's account_type. It returns an empty
     * string when there is no row, the value is null or empty, or the query fails. Errors here are
     * only printed, not logged or flagged, and callers treat an empty result as the non-restaurant
     * layout.
     */
    public String GetAccountType() {
        String qryBUSTypeString = "SELECT `account_type` FROM `users`\n"
                               + "WHERE `users`.user_name = ?";
     
        String BUSType = "";

        try {
            PreparedStatement stMySQLBUSType = (PreparedStatement) mySQLConn.prepareStatement(qryBUSTypeString);
            stMySQLBUSType.setString(1, userName);
            ResultSet BUSTypeRes = stMySQLBUSType.executeQuery();      

            if (BUSTypeRes.next() && BUSTypeRes.getString(1) != null && BUSTypeRes.getString(1).isEmpty() == false) {
               BUSType = BUSTypeRes.getString(1); 
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }   

        return BUSType;
    }   
    
    /**
     * Returns "" for an empty colour or a colour missing from the map, and otherwise the mapped
     * image name. A null colour throws NullPointerException.
     */
    public String GetImageNameByColor(Map<String, String> colorToImage, String color) {    
     
        if (color.isEmpty())
           return "";
     
        if (colorToImage.containsKey(color)) {          
           return colorToImage.get(color);
         }
        
      
        return "";
    } 
    
     /**
      * Null becomes empty; a trimmed, case-insensitive YES gives "1" and anything else gives "0".
      * These characters are the digits of the permission bit string.
      */
     public String getBinaryStringFromString(String value) {
        if (value == null)
           value = "";
         
        if (value.trim().equalsIgnoreCase("YES")) {
           return "1";
        }
        else {
           return "0";
        }      
     }
     
    /**
     * YES maps to -1 and everything else, including null, to 0. This matches the -1 that Access
     * uses for a true Yes/No value.
     */
    public int getBooleanIntFromString(String value) {
           
        if (value == null)
           value = "";
         
        if (value.trim().equalsIgnoreCase("YES")) {
           return -1;
        }
        else {
           return 0;
        }
  }
 
 /**
  * True only for a trimmed, case-insensitive YES; null and any other text give false.
  */
 public boolean getBooleanFromString(String value) {
    
        if (value == null)
            value = "";

        if (value.trim().equalsIgnoreCase("YES")) {
            return true;
        }
        else {
            return false;
        }
 }
 
  /**
   * Doubles every single quote, so it's becomes it''s. Null and empty strings are returned
   * unchanged.
   */
  public String accessSafeString(String value) {
    if(value != null && !value.isEmpty())
      return value.replace("'", "''");
    else 
      return value;
  }

  /**
   * Returns true only when `users` has a row whose user_name equals the argument. A null or empty
   * name returns false without querying, and a query error returns false with the flag set.
   */
  public boolean assertUserConnection(String userName) {
      boolean canConnect = false;
      
      if(userName != null && !userName.isEmpty()) {
         String queryString = "SELECT `user_name` FROM `users` WHERE `user_name` = ?";

         try {
            PreparedStatement stMySQL = (PreparedStatement) mySQLConn.prepareStatement(queryString);
            stMySQL.setString(1, userName);

            ResultSet result = stMySQL.executeQuery();

            if (result.next()) {
               canConnect = true;
            }
         }      
         catch (Exception e) {
            e.printStackTrace();
            GUI.log().append("Error 104: Could not connect to DB with user name: " + userName + newline);
            exception = true;         
         }
      }    
      
      return canConnect;
}
  
    public String getUserName() {
        return userName;
    }
  
    public void setUserName (String userName) {
        this.userName = userName;
    }

    /**
     * Reports whether any logged failure has happened since the instance was created, because the
     * flag is never cleared.
     */
    public boolean hasException() {
        return exception;
    }
}
