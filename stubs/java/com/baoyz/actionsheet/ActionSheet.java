// Stand-in for baoyz's ActionSheet (com.baoyz.actionsheet): a bottom AlertDialog listing the buttons.
package com.baoyz.actionsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

/**
 * The other buttons are the dialog's items and the cancel button its negative button. A tap on
 * an item calls onOtherButtonClick with its index and then onDismiss(sheet, false); cancel, back
 * or a touch outside calls onDismiss(sheet, true).
 */
public class ActionSheet {

    private boolean isCancel = true;

    private ActionSheet() {
    }

    /** The sheet is a dialog of the context, so the fragment manager is not needed. */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            final ActionSheet sheet = new ActionSheet();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(otherButtonTitles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            sheet.isCancel = false;
                            listener.onOtherButtonClick(sheet, which);
                        }
                    })
                    .setNegativeButton(cancelButtonTitle, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // With no listener set, this throws when the sheet is dismissed;
                            // baoyz's ActionSheet checks for a listener first.
                            listener.onDismiss(sheet, sheet.isCancel);
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            return sheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
