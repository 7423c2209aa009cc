package apow;

// A barcode item: the name, type, price and taxable rule of a key, and the item ID it is scanned by.
public class Item extends Key {
    private String itemID;

    public Item(String itemName, String itemID, String itemType, double price1, double price2, double price3,
                double price4, double price5, String taxable) {
        setItemName(itemName);
        this.itemID = itemID;
        setItemType(itemType);
        setItemPrice(price1);
        setTaxableWithString(taxable);
    }

    public String getItemID() {
        return itemID;
    }

    public double getPrice1() {
        return getItemPrice();
    }
}
