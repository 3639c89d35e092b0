/*
 * Mode 1 leaves tag null; every other mode sets TAG_CommonClass.
 */
package app.quiz.ui;

public final class TagHolder {

    public String tag;

    public TagHolder(int mode) {
        if (mode != 1) {
            tag = "TAG_CommonClass";
        }
    }
}
