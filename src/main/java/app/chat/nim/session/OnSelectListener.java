/*
 * Callback pair reporting which index was selected or deselected.
 */
package app.chat.nim.session;

public interface OnSelectListener {
    void onSelected(int index);
    void onDeselected(int index);
}
