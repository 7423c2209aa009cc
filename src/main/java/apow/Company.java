/*
 * Holds a company's contact details, its invoice message and its mail server settings as strings
 * fixed when the object is built. The constructor is the only place fields are assigned, and each
 * getter returns its field unchanged, so a null passed in stays null.
 */
package apow;

public class Company {
    private String name;
    private String address_1;
    private String address_2;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String invoiceMsg;
    private String smtpServer;
    private String smtpPort;
    private String emailAccount;
    private String emailPassword;

    /**
     * Arguments map to fields by position, and all twelve are Strings, so swapping two still
     * compiles. Callers must keep the order shown.
     */
    public Company(String name, String address_1, String address_2, String city, String state, String zip, String phone,
                   String invoiceMsg, String smtpServer, String smtpPort, String emailAccount, String emailPassword) {
        this.name = name;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.phone = phone;
        this.invoiceMsg = invoiceMsg;
        this.smtpServer = smtpServer;
        this.smtpPort = smtpPort;
        this.emailAccount = emailAccount;
        this.emailPassword = emailPassword;
    }

    public String getName() {
        return name;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getInvoiceMsg() {
        return invoiceMsg;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    /**
     * The port is kept as text that nothing here parses or checks, so a caller needing a number
     * must convert it and handle bad input.
     */
    public String getSmtpPort() {
        return smtpPort;
    }

    public String getEmailAccount() {
        return emailAccount;
    }

    public String getEmailPassword() {
        return emailPassword;
    }
}
