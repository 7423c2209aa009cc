/*
 * Checks what the retail account writes: keys two high, no choice keys, and VAT codes instead of
 * sales tax authorities.
 */
package apow;

import static apow.PosDb.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

// The retail demo account of stubs/setup_db.sql: the retail key layout, no choice groups, VAT codes.
public class RetailImportTest {

    private static String mdb;

    @BeforeClass
    public static void importAccount() throws Exception {
        mdb = PosDb.imported("demo_retail");
    }

    @Test
    public void retailKeyLayout() throws Exception {
        // Unlike the restaurant layout, keys here are two high, and Milk at row 3 is key number 2.
        assertEquals(asList("Grocery | 1 | Bread | 1 | 1 | 2 | posBtn04", "Grocery | 2 | Milk | 1 | 3 | 2 | posBtn01",
                "Household | 1 | Soap | 1 | 1 | 2 | posBtn07", "TOP | 1 | Grocery | 1 | 1 | 2 | null", "TOP | 2 | Household | 2 | 1 | 2 | null"),
                rows(mdb, "SELECT [Page], KeyNum, [Name], PosX, PosY, Height, imageName FROM apcskeys ORDER BY [Page], KeyNum"));
        // Every item takes the VAT code from its taxable field.
        assertEquals(asList("Batteries | V1", "Bread | V2", "Milk | V2", "Soap | V1"),
                rows(mdb, "SELECT ItemName, VatTaxCode FROM apinms ORDER BY ItemName"));
    }

    @Test
    public void noChoiceKeys() throws Exception {
        assertEquals(asList(), rows(mdb, "SELECT * FROM ChoiceKeys"));
    }

    @Test
    public void vatCodes() throws Exception {
        // The second code's description is its two descriptions joined with " & ".
        assertEquals(asList("V1 | Standard | 20.0 | 0.0", "V2 | Food & Drinks | 5.0 | 7.5"), rows(mdb, "SELECT * FROM VatCode"));
        assertEquals(asList(), rows(mdb, "SELECT * FROM aptxauth"));
    }
}
