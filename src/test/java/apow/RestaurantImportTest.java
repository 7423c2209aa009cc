/*
 * Every test except the last reads one database, imported once in importAccount and shared through
 * the static field.
 */
package apow;

import static apow.PosDb.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// The restaurant demo account of stubs/setup_db.sql, imported as the POS program calls the import.
public class RestaurantImportTest {

    private static String mdb;

    @BeforeClass
    public static void importAccount() throws Exception {
        // The tests only read, so sharing one import among them is sound.
        mdb = PosDb.imported("demo_restaurant");
    }

    @Test
    public void adminPassword() throws Exception {
        assertEquals(asList("r3st4dmin"), rows(mdb, "SELECT [password] FROM apuser WHERE [user] = 'ADMIN'"));
    }

    @Test
    public void companyReceiptAndEmail() throws Exception {
        // The company, address, phone, receipt message and email all land in the single apcscent
        // row.
        assertEquals(asList("Jo's Blue Fork Bistro | 12 Harbour Street | Unit 3 | Portland | ME | 04101 | 207-555-0100 | "
                + "Thank you for dining with us! | receipts@bluefork.test"), rows(mdb, "SELECT * FROM apcscent"));
        assertEquals(asList("587 | smtp.bluefork.test | receipts@bluefork.test | mailpass"),
                rows(mdb, "SELECT EmailSMTPPort, EmailSMTPServer, EmailAccount, EmailPassword FROM control"));
    }

    @Test
    public void autoGratuity() throws Exception {
        assertEquals(asList("6"), rows(mdb, "SELECT IncludeTips FROM control"));
        // Gratuity becomes an apinms item whose Item ID and Item Type are both GRATUITY and whose
        // Sales Price 1 is 0.18.
        assertEquals(asList("GRATUITY | 0.18 | GRATUITY"),
                rows(mdb, "SELECT [Item ID], [Sales Price 1], [Item Type] FROM apinms WHERE ItemName = 'GRATUITY'"));
    }

    @Test
    public void customerTracking() throws Exception {
        assertEquals(asList("FALSE | TRUE | FALSE | TRUE | TRUE"), rows(mdb, "SELECT printCustomerCompanyName, printCustomerName, "
                + "printCustomerContact, printCustomerAddress, printCustomerPhone FROM control"));
    }

    @Test
    public void userGroupPermissions() throws Exception {
        // Each group's ACCESS is an OR of bit flags, e.g. SERVER is 1 | 1 << 23 = 8388609 and HOST
        // has only the lowest bit.
        assertEquals(asList("BARTENDER | " + (1 | 1 << 1 | 1 << 23 | 1 << 26), "HOST | 1",
                "MANAGER | " + (1 | 1 << 1 | 1 << 2 | 1 << 3 | 1 << 8 | 1 << 27), "SERVER | " + (1 | 1 << 23)),
                rows(mdb, "SELECT GRP, ACCESS FROM apusrgrp ORDER BY GRP"));
    }

    @Test
    public void employeesAndTills() throws Exception {
        // "Barthol" is a name cut to seven letters. Till follows the till column, not isServer:
        // Barthol has isServer 0 and a till. A null till prints as "null", unlike an empty string.
        assertEquals(asList("Alice | 1111 | Server | -1 | Alice", "Barthol | 2222 | Bartender | 0 | Barthol",
                "Hector | 4444 | Host | 0 | null", "Manny | 3333 | Manager | 0 | null"),
                rows(mdb, "SELECT [user], [password], [group], isServer, till FROM apuser WHERE [user] <> 'ADMIN' ORDER BY [user]"));
        assertEquals(asList("Alice", "Barthol"), rows(mdb, "SELECT till FROM aptill ORDER BY till"));
    }

    @Test
    public void menuKeysAndTheirItems() throws Exception {
        // Key numbers count seven rows per column: Burger at column 4, row 3 is (4 - 1) * 7 + 3 =
        // 24. Top-page keys carry no image, and "Drinks and" is a page name cut to ten characters.
        assertEquals(asList("Appetizers | 1 | Wings | Wings | 1 | 1 | 1 | posBtn05",
                "Appetizers | 2 | Nachos | Nachos Plate | 1 | 2 | 1 | posBtn03",
                "Appetizers | 24 | Burger | Burger | 4 | 3 | 1 | posBtn08",
                "Drinks and | 1 | Soda | Soda | 1 | 1 | 1 | posBtn02",
                "TOP | 1 | Appetizers | Appetizers | 1 | 1 | 1 | null",
                "TOP | 2 | Drinks and | Drinks and | 2 | 1 | 1 | null"),
                rows(mdb, "SELECT [Page], KeyNum, [Name], [Text], PosX, PosY, Height, imageName FROM apcskeys ORDER BY [Page], KeyNum"));
        // Menu items have Item Class 0; Item Tax Type is -1 when taxable, 0 when not; a key
        // without a choice group stores an empty ChoiceGroup.
        assertEquals(asList("Burger | Burger | 11.0 | Food | -1 | Toppings", "Nachos | Nachos Plate | 7.25 | Food | -1 | Sides",
                "Soda | Soda | 2.0 | Drink | 0 | ", "Wings | Wings | 8.5 | Food | -1 | "),
                rows(mdb, "SELECT ItemName, [description for sales], [Sales Price 1], [Item Type], [Item Tax Type], ChoiceGroup "
                        + "FROM apinms WHERE [Item Class] = 0 ORDER BY ItemName"));
    }

    @Test
    public void choiceKeys() throws Exception {
        assertEquals(asList("Toppings | Cheese | Cheese | 1 | 1 | posBtn04", "Toppings | Add Bacon | Add Bacon | 2 | 1 | posBtn05",
                "Sides | Fries | Fries | 1 | 1 | posBtn01", "Sauces | Ketchup | Ketchup | 1 | 1 | posBtn05"),
                rows(mdb, "SELECT [Group], [Text], ButtonText, [Row], [Column], ImageName FROM ChoiceKeys"));
    }

    @Test
    public void barcodeItemsOncePerItemID() throws Exception {
        // Barcode items have a null Item Class; the GRATUITY row shares that and is excluded.
        assertEquals(asList("100001 | Bottled Water | 2.0 | Drink | -1", "100002 | Gift Card | 25.0 | Service | 0"),
                rows(mdb, "SELECT [Item ID], ItemName, [Sales Price 1], [Item Type], [Item Tax Type] FROM apinms "
                        + "WHERE [Item Class] IS NULL AND ItemName <> 'GRATUITY' ORDER BY [Item ID]"));
    }

    @Test
    public void compReasons() throws Exception {
        assertEquals(asList("Manager Comp", "Spilled Drink"), rows(mdb, "SELECT Description FROM CompReasons"));
    }

    @Test
    public void salesTaxes() throws Exception {
        assertEquals(asList("ST | State Tax | 5.5", "CT | City Tax | 1.25"), rows(mdb, "SELECT ID, [Name], Rate FROM aptxauth"));
        // The two tax IDs fill the first two code columns of the single aptxcode row; the other
        // three stay empty.
        assertEquals(asList("ST | CT |  |  | "), rows(mdb, "SELECT * FROM aptxcode"));
        assertEquals(asList(), rows(mdb, "SELECT * FROM VatCode"));
    }

    @Test
    public void importingAgainAddsNoSecondUserTillGratuityOrGroup() throws Exception {
        // Imports into a copy of its own, then a second time, to leave the shared database
        // unchanged.
        String again = PosDb.imported("demo_restaurant");
        assertTrue(Main.main(new String[]{"demo_restaurant", again}));
        // Counts five users (ADMIN and four employees), two tills, one gratuity item and four
        // groups, selected from control so they come back as one row.
        assertEquals(asList("5 | 2 | 1 | 4"), rows(again, "SELECT (SELECT COUNT(*) FROM apuser), (SELECT COUNT(*) FROM aptill), "
                + "(SELECT COUNT(*) FROM apinms WHERE ItemName = 'GRATUITY'), (SELECT COUNT(*) FROM apusrgrp) FROM control"));
    }
}
