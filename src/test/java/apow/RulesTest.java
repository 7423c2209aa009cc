/*
 * Each test builds one object or calls one APOW helper and asserts the value it returns.
 */
package apow;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

// The rules that the import applies to what it reads, before anything is written.
public class RulesTest {

    @Test
    public void keyTaxableStringGivesTaxFlagAndVatCode() {
        Key key = new Key();
        // Surrounding spaces and case are ignored: "no" gives 0, "yes" gives -1, both with VAT
        // code " "; any other string is taxable and is itself the VAT code; null is taxable with
        // an empty VAT code.
        key.setTaxableWithString(" no ");
        assertEquals(0, key.getTaxable());
        assertEquals(" ", key.getVATCode());
        key.setTaxableWithString("Yes");
        assertEquals(-1, key.getTaxable());
        assertEquals(" ", key.getVATCode());
        key.setTaxableWithString("V1");
        assertEquals(-1, key.getTaxable());
        assertEquals("V1", key.getVATCode());
        key.setTaxableWithString(null);
        assertEquals(-1, key.getTaxable());
        assertEquals("", key.getVATCode());
    }

    @Test
    public void keyNumCountsSevenRowsPerColumn() {
        // The last argument is the column and the one before it the row: (4 - 1) * 7 + 3 = 24.
        assertEquals(24, new Key("Soup", 4.5, "", "", "", "", "YES", 3, 4).getKeyNum());
    }

    @Test
    public void keyTextAndChoiceGroupDefaults() {
        // "- Same as Button Text -" takes the button name; a choice group of "None" or "yes" is
        // stored as empty.
        Key key = new Key("Burger", 9.5, "- Same as Button Text -", "Food", "", "None", "YES", 1, 1);
        assertEquals("Burger", key.getItemText());
        assertEquals("", key.getItemChoiceGroup());
        key.setItemChoiceGroup("yes");
        assertEquals("", key.getItemChoiceGroup());
        key.setItemChoiceGroup("Toppings");
        assertEquals("Toppings", key.getItemChoiceGroup());
        key.setItemText("Big Burger");
        assertEquals("Big Burger", key.getItemText());
    }

    @Test
    public void vatDescriptionJoinsTheTwoThatAreSet() {
        // A "None" in either case is dropped, two set descriptions are joined with " & ", and when
        // neither is set the result is a single space.
        assertEquals("Food", new Tax("V1", "None", "Food", 5, 0).getVATDescription());
        assertEquals("Standard", new Tax("V2", "Standard", "none", 20, 0).getVATDescription());
        assertEquals("Food & Drinks", new Tax("V3", "Food", "Drinks", 5, 7.5).getVATDescription());
        assertEquals(" ", new Tax("V4", "None", "None", 0, 0).getVATDescription());
    }

    @Test
    public void choiceTextSameAsButtonTakesTheChoiceName() {
        assertEquals("Cheese", new ChoiceGroup("Toppings", "Cheese", "", 1, "- Same as Button Text -", "", "", 1, 1).getChoiceText());
        assertEquals("Extra", new ChoiceGroup("Toppings", "Cheese", "", 1, "Extra", "", "", 1, 1).getChoiceText());
    }

    @Test
    public void longNamesAreCut() {
        User user = new User();
        // User names are cut to seven characters and page names to ten.
        user.setUserName("Bartholomew");
        assertEquals("Barthol", user.getUserName());
        user.setUserName("Ann");
        assertEquals("Ann", user.getUserName());
        assertEquals("Appetizers", new Page("Appetizers and Soups", "", "").getPageName());
        assertEquals("Drinks", new Page("Drinks", "", "").getPageName());
    }

    @Test
    public void wizardFlagsAndColours() {
        APOW apow = APOW.getInstance();
        // The binary string is trimmed and matched without case; null gives "0" rather than
        // failing.
        assertEquals("1", apow.getBinaryStringFromString(" yes "));
        assertEquals("0", apow.getBinaryStringFromString("NO"));
        assertEquals("0", apow.getBinaryStringFromString(null));
        assertEquals(-1, apow.getBooleanIntFromString("YES"));
        assertEquals(0, apow.getBooleanIntFromString("something"));
        assertEquals(0, apow.getBooleanIntFromString(null));

        Map<String, String> colours = new HashMap<String, String>();
        colours.put("red", "posBtn05");
        colours.put("label", "");
        // A colour missing from the map, or mapped to an empty string, gives an empty image name.
        assertEquals("posBtn05", apow.GetImageNameByColor(colours, "red"));
        assertEquals("", apow.GetImageNameByColor(colours, "label"));
        assertEquals("", apow.GetImageNameByColor(colours, "orange"));
        assertEquals("", apow.GetImageNameByColor(colours, ""));
    }
}
