package app.quiz.ui;

/**
 * Container object for color metadata used while building quiz questions.
 */
public final class ColorItem {

    /**
     * Strings default to empty and rgb to a zero triple, so no field starts out null.
     */
    public String colorName = "";
    public String text = "";
    public double distance;
    public double[] rgb = new double[]{0.0, 0.0, 0.0};
    public String answer = "";

    public final void setText(String value) {
        text = value;
    }

    public final void setAnswer(String value) {
        answer = value;
    }
}
