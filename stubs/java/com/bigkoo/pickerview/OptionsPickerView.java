// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo:pickerview): NumberPicker columns in an AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * One, two or three columns of items, shown by their toString(). With linkage, column 2 shows
 * the list of the item chosen in column 1 and column 3 the list of the items chosen in columns 1
 * and 2. The OK button reports the chosen indexes (0 for columns that are not there).
 * The dialog is built on the first show() and kept, so it reopens on the last choice.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private final boolean[] cyclic = new boolean[3];
    private OnOptionsSelectListener optionsSelectListener;
    private NumberPicker[] columns;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        dialog = null;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout row = new LinearLayout(context);
            columns = new NumberPicker[options3Items != null ? 3 : options2Items != null ? 2 : 1];
            for (int i = 0; i < columns.length; i++) {
                final int index = i;
                // setValue from code fires no change listener, so it relinks here as well.
                columns[i] = new NumberPicker(context) {
                    @Override
                    public void setValue(int value) {
                        super.setValue(value);
                        relink(index);
                    }
                };
                columns[i].setTag("options" + (i + 1));
                columns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        relink(index);
                    }
                });
                row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            fill(0, options1Items);
            // A plain AlertDialog here; the library shows its own pop-up of wheel views, with
            // cancel and OK in a bar above them.
            dialog = new AlertDialog.Builder(context)
                    .setView(row)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            optionsSelectListener.onOptionsSelect(value(0), value(1), value(2));
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    private int value(int index) {
        return index < columns.length ? columns[index].getValue() : 0;
    }

    /** Refills the column after the changed one with the items the choices so far lead to. */
    private void relink(int changed) {
        if (changed == 0 && columns.length > 1) {
            fill(1, options2Items.get(linkage ? value(0) : 0));
        } else if (changed == 1 && columns.length > 2) {
            fill(2, options3Items.get(linkage ? value(0) : 0).get(linkage ? value(1) : 0));
        }
    }

    /** Shows the items in the column (one blank row when there are none) and selects the first. */
    private void fill(int index, ArrayList<T> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker column = columns[index];
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setWrapSelectorWheel(cyclic[index]);
        column.setValue(0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
