/*
 * Holds a tax's name, an ID or a combined VAT description, and up to two rates. The three-argument
 * constructor sets the ID, while the five-argument one builds the VAT description from two parts
 * and leaves taxID null.
 */
package apow;

public class Tax {
    private String taxName;
    private String taxID;
    private String VATDescription;
    private double taxRate;
    private double taxRate2;

    public Tax() {

    }

    public Tax(String taxName, String taxID, double taxRate) {
        this.taxName = taxName;
        this.taxID = taxID;
        this.taxRate = taxRate;
    }

    public Tax(String taxName, String VATDescription1, String VATDescription2, double taxRate, double taxRate2) {
        this.taxName = taxName;
        setVATDescription(VATDescription1, VATDescription2);
        this.taxRate = taxRate;
        this.taxRate2 = taxRate2;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxID() {
        return taxID;
    }

    public void setTaxID(String taxID) {
        this.taxID = taxID;
    }

    public String getVATDescription() {
        return VATDescription;
    }

    /**
     * When exactly one part is "None" (any case) the other is used, e.g. ("None", "Std") gives
     * "Std"; two non-None parts join as "Std & Red"; both "None" gives " ". Either part being null
     * throws NullPointerException from isEmpty or equalsIgnoreCase.
     */
    public void setVATDescription(String VATDescriptionA, String VATDescriptionB) {
    	VATDescription = "";
    	if(! VATDescriptionA.isEmpty() && VATDescriptionA.equalsIgnoreCase("None") && (! VATDescriptionB.equalsIgnoreCase("None"))){
    		VATDescription = (VATDescriptionB != null ? VATDescriptionB : ""); 
    	} else if(! VATDescriptionB.isEmpty() && VATDescriptionB.equalsIgnoreCase("None") && (! VATDescriptionA.equalsIgnoreCase("None"))) {
    		VATDescription = (VATDescriptionA != null ? VATDescriptionA : ""); 
    	} else if (! VATDescriptionA.equalsIgnoreCase("None") && ! VATDescriptionB.equalsIgnoreCase("None")) {
			VATDescription = VATDescriptionA + " & " + VATDescriptionB;
		} else {
			VATDescription = " ";
		}
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getTaxRate2() {
        return taxRate2;
    }

    public void setTaxRate2(double taxRate2) {
        this.taxRate2 = taxRate2;
    }

    @Override
    public String toString() {
        return "Tax{" +
                "taxName=" + taxName +
                ", taxID=" + taxID +
                ", taxRate=" + taxRate +
                ", taxRate2=" + taxRate2 +
                '}';
    }
}
