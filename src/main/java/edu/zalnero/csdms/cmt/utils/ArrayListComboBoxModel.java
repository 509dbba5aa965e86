package edu.zalnero.csdms.cmt.utils;

import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A combo box model over an ArrayList.
 * <p/>
 * The list is used as given, not copied, so the model shows the items of the list it was built
 * on. Used for the project group and project lists.
 */
public class ArrayListComboBoxModel extends AbstractListModel implements ComboBoxModel {

    /**
     * The items of the combo box
     */
    private final ArrayList list;

    /**
     * The selected item. It stays null until the combo box selects one, so nothing is selected
     * when the model is first set.
     */
    private Object selectedItem;

    /**
     * Builds the model over the given list.
     *
     * @param list the items of the combo box
     */
    public ArrayListComboBoxModel(ArrayList list) {
        this.list = list;
    }

    /**
     * <code>getSelectedItem</code> returns the selected item
     *
     * @return the selected item, or null when none is selected
     */
    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * <code>setSelectedItem</code> sets the selected item and tells the combo box.
     *
     * @param item the new selected item
     */
    public void setSelectedItem(Object item) {
        selectedItem = item;
        // -1, -1 is the index range the combo box takes as a change of the selection.
        fireContentsChanged(this, -1, -1);
    }

    /**
     * <code>getSize</code> returns the number of items
     *
     * @return the number of items in the list
     */
    public int getSize() {
        return list.size();
    }

    /**
     * <code>getElementAt</code> returns the item at the given index
     *
     * @param index index of the item in the list
     * @return the item
     */
    public Object getElementAt(int index) {
        return list.get(index);
    }
}
