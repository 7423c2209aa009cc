/*
 * Models one button on a page: name, price, display text, type, color, linked choice group, tax
 * flag with an optional VAT code, and its grid position. The full constructor routes every value
 * through the setters, which turn null Strings into empty ones and normalise special values, and
 * getKeyNum derives the key number from row and column.
 */
package apow;

public class Key {
    private String itemName;
    private double itemPrice;
    private String itemText;
    private String itemType;
    private String itemColor;
    private String itemChoiceGroup;
    private int taxable;	// -1 = taxed / 0 = untaxed
    private int row;
    private int column;
    private int keyNum;
    private String VATCode;

    /**
     * Defaults describe a blank button at row 1, column 1; VATCode is left null here.
     */
    public Key() {
        this.itemName = "New Button";
        this.itemPrice = 0;
        this.itemText = "New Button";
        this.itemType = "Type";
        this.itemColor = "";
        this.itemChoiceGroup = "";
        this.taxable = 0;
        this.row = 1;
        this.column = 1;
        this.keyNum = 1;
    }

    public Key(String itemName, double itemPrice, String itemText, String itemType, String itemColor, String itemChoiceGroup,
               String taxable, int row, int column) {
        // setItemName must run before setItemText, because the text sentinel copies the already
        // stored name.
        setItemName(itemName);
        setItemPrice(itemPrice);
        setItemText(itemText);
        setItemType(itemType);
        setItemColor(itemColor);
        setItemChoiceGroup(itemChoiceGroup);
        setTaxableWithString(taxable);
        setRow(row);
        setColumn(column);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = (itemName != null ? itemName : "");
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = (itemText != null ? itemText : "");
        if (this.itemText.equals("- Same as Button Text -")) {
            this.itemText = this.itemName;
        }
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = (itemType != null ? itemType : "");
    }

    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = (itemColor != null ? itemColor : "");
    }

    public String getItemChoiceGroup() {
        return itemChoiceGroup;
    }

    public void setItemChoiceGroup(String itemChoiceGroup) {
        // "None" and "Yes", in any case, mean no choice group and are stored as an empty String.
        if (itemChoiceGroup != null && ((itemChoiceGroup.equalsIgnoreCase("None")) || (itemChoiceGroup.equalsIgnoreCase("Yes")))) {
            itemChoiceGroup = "";
        }
        this.itemChoiceGroup = (itemChoiceGroup != null ? itemChoiceGroup : "");
    }

    public int getTaxable() {
        return taxable;
    }

    public void setTaxable(int taxable) {
        this.taxable = taxable;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getKeyNum() {
        // Computed from row and column, ignoring the keyNum field, with seven rows per column: row
        // 3, column 2 gives 3 + 1 * 7 = 10.
        return getRow() + ((getColumn() - 1) * 7);
    }

    public void setTaxableWithString(String taxableString) {
        if(taxableString == null) taxableString = "";

        // NO gives untaxed with VATCode " ", YES gives taxed with " ", and any other text,
        // including empty or null, counts as taxed and is kept as the VAT code; for example "A"
        // yields taxable -1 and VATCode "A", and null yields -1 with "". Input is trimmed for the
        // checks but stored untrimmed.
        if (taxableString.trim().equalsIgnoreCase("NO")) {
            this.taxable = 0;
            VATCode = " ";
        } else if (taxableString.trim().equalsIgnoreCase("YES")) {
            this.taxable = -1;
            VATCode = " ";
        } else {
            VATCode = taxableString;
            this.taxable = -1;
        }
    }

    public String getVATCode() {
        return VATCode;
    }

    public void setVATCode(String VATCode) {
        this.VATCode = (VATCode != null ? VATCode : "");
    }

    @Override
    public String toString() {
        return "Key{" +
                ", itemName=" + itemName +
                ", itemPrice=" + itemPrice +
                ", itemText=" + itemText +
                ", itemType=" + itemType +
                ", itemColor=" + itemColor +
                ", itemChoiceGroup=" + itemChoiceGroup +
                ", isTaxable=" + taxable +
                ", row=" + row +
                ", column=" + column +
                '}';
    }
}
