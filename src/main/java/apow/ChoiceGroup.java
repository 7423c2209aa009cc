/*
 * Holds one choice entry: its group, name, label, price, display text, a final flag string, color
 * and grid row and column. The full constructor is the only place that turns the display-text
 * sentinel into the choice name; the setters store values as given, and toString lists every field
 * for logging.
 */
package apow;

public class ChoiceGroup {
    private String choiceGroupName;
    private String choiceName;
    private String choiceLabel;
    private double choicePrice;
    private String choiceText;
    private String choiceFinal;
    private String choiceColor;
    private int choiceRow;
    private int choiceColumn;

    /**
     * Leaves every String field null and the numbers at zero; callers fill it through the setters.
     */
    public ChoiceGroup() {

    }

    public ChoiceGroup(String choiceGroupName, String choiceName, String choiceLabel, double choicePrice, String choiceText, String choiceFinal, String choiceColor, int choiceRow, int choiceColumn) {
        this.choiceGroupName = choiceGroupName;
        this.choiceName = choiceName;
        this.choiceLabel = choiceLabel;
        this.choicePrice = choicePrice;
        // The literal "- Same as Button Text -" means the text should match the name, so
        // choiceName, already assigned above, is copied in its place; choiceText must not be null
        // because equals is called on it.
        if (choiceText.equals("- Same as Button Text -")) {
            this.choiceText = this.choiceName;
        } else {
            this.choiceText = choiceText;
        }
        this.choiceFinal = choiceFinal;
        this.choiceColor = choiceColor;
        this.choiceRow = choiceRow;
        this.choiceColumn = choiceColumn;
    }


    public String getChoiceGroupName() {
        return choiceGroupName;
    }

    public void setChoiceGroupName(String choiceGroupName) {
        this.choiceGroupName = choiceGroupName;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public String getChoiceLabel() {
        return choiceLabel;
    }

    public void setChoiceLabel(String choiceLabel) {
        this.choiceLabel = choiceLabel;
    }

    public double getChoicePrice() {
        return choicePrice;
    }

    public void setChoicePrice(double choicePrice) {
        this.choicePrice = choicePrice;
    }

    public String getChoiceText() {
        return choiceText;
    }

    /**
     * Stores the value as given; unlike the constructor, the sentinel text is not replaced by the
     * choice name here.
     */
    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public String getChoiceFinal() {
        return choiceFinal;
    }

    public void setChoiceFinal(String choiceFinal) {
        this.choiceFinal = choiceFinal;
    }

    public String getChoiceColor() {
        return choiceColor;
    }

    public void setChoiceColor(String choiceColor) {
        this.choiceColor = choiceColor;
    }

    public int getChoiceRow() {
        return choiceRow;
    }

    public void setChoiceRow(int choiceRow) {
        this.choiceRow = choiceRow;
    }

    public int getChoiceColumn() {
        return choiceColumn;
    }

    public void setChoiceColumn(int choiceColumn) {
        this.choiceColumn = choiceColumn;
    }


    @Override
    public String toString() {
        // Concatenates the fields in declaration order; null Strings print as the word null.
        return "ChoiceGroup{" +
                "choiceGroupName=" + choiceGroupName +
                ", choiceName=" + choiceName +
                ", choiceLabel=" + choiceLabel +
                ", choicePrice=" + choicePrice +
                ", choiceText=" + choiceText +
                ", choiceFinal=" + choiceFinal +
                ", choiceColor=" + choiceColor +
                ", choiceRow=" + choiceRow +
                ", choiceColumn=" + choiceColumn +
                '}';
    }
}
