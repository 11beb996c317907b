/*
 * Builds a themed Android dialog from one inflated layout. The Builder inflates
 * material_dialog_layout, attaches it to a new MaterialDialog at once, and finds its title,
 * message, content area and three buttons. Setters store text, listeners and size in a
 * DialogParams, apply cancel and dismiss settings to the dialog straight away, or replace the
 * content area with a list or custom view. create() then sizes and styles the window, fills or
 * hides each text view and wires each button, so it must come after the setters. Listener kinds
 * share the marker type Listener and are told apart with instanceof or casts when a click arrives.
 */
package com.common.design;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class MaterialDialog extends Dialog {

    /**
     * Without a theme argument the dialog uses R.style.MaterialDialogStyle.
     */
    public MaterialDialog(Context context) {
        this(context, R.style.MaterialDialogStyle);
    }

    public MaterialDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each Builder owns the one dialog made in its constructor, so a second create() returns the
     * same dialog after binding text and listeners again.
     */
    public static class Builder {

        private MaterialDialog dialog;

        private LinearLayout materialLayout;
        private TextView titleView;
        private TextView messageView;
        private LinearLayout contentLayout;
        private Button positiveButton;
        private Button negativeButton;
        private Button neutralButton;
        private LinearLayout bottomLayout;
        /**
         * Holds the values read by create(); the text, size and listener setters only write here.
         */
        private DialogParams params;
        private View contentView;

        /**
         * Views are looked up once here. messageView sits inside contentLayout, so after
         * setCustomView replaces that area, create() still sets text on the removed view.
         */
        public Builder(Context context) {
            params = new DialogParams(context);

            contentView = LayoutInflater.from(context).inflate(R.layout.material_dialog_layout, null);
            dialog = new MaterialDialog(context);
            dialog.setContentView(contentView);

            materialLayout = contentView.findViewById(R.id.ll_material_layout);
            titleView = contentView.findViewById(R.id.tv_title);
            contentLayout = contentView.findViewById(R.id.ll_content_layout);
            messageView = contentLayout.findViewById(R.id.tv_message);
            bottomLayout = contentView.findViewById(R.id.ll_bottom_layout);
            positiveButton = bottomLayout.findViewById(R.id.btn_positive);
            negativeButton = bottomLayout.findViewById(R.id.btn_negative);
            neutralButton = bottomLayout.findViewById(R.id.btn_neutral);
        }

        public Builder setTitleResId(int titleId) {
            params.setTitleResId(titleId);
            return this;
        }


        public Builder setTitle(CharSequence title) {
            params.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            params.setPositiveText(text);
            params.setPositiveListener(listener);

            return this;
        }

        public Builder setMessageResId(int messageId) {
            params.setMessageResId(messageId);
            return this;
        }

        /**
         * Fills the positive slot with the R.string.confirm label; setCancelButton does the same
         * for the negative slot with R.string.cancel.
         */
        public Builder setConfirmButton(OnButtonClickListener listener) {
            return setPositiveButtonRes(R.string.confirm, listener);
        }

        public Builder setCancelButton(OnButtonClickListener listener) {
            return setNegativeButtonRes(R.string.cancel, listener);
        }

        public Builder setPositiveButtonRes(int resId, OnButtonClickListener listener) {
            params.setPositiveTextRes(resId);
            params.setPositiveListener(listener);

            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            params.setNegativeText(text);
            // Negative and neutral listeners are written straight to DialogParams fields, while
            // the positive one goes through setPositiveListener.
            params.negativeListener = listener;

            return this;
        }

        public Builder setNeutralButton(CharSequence text, OnButtonClickListener listener) {
            params.setNeutralText(text);
            params.neutralListener = listener;

            return this;
        }

        public Builder setNegativeButtonRes(int resId, OnButtonClickListener listener) {
            params.setNegativeTextRes(resId);
            params.negativeListener = listener;

            return this;
        }

        public Builder setNeutralButtonRes(int resId, OnButtonClickListener listener) {
            params.setNeutralTextRes(resId);
            params.neutralListener = listener;

            return this;
        }

        /**
         * Sizes are passed unchanged to Window.setLayout in create(), so ViewGroup.LayoutParams
         * constants such as MATCH_PARENT work here too.
         */
        public Builder setWidth(int width) {
            params.width = width;
            return this;

        }

        /**
         * Multiplies the value from getScreenWidth() and casts, dropping any fraction; e.g. a
         * width of 1080 with ratio 0.75 gives 810.
         */
        public Builder setWidthRatio(float ratio) {
            params.width = (int) (params.getScreenWidth() * ratio);
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;

        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;

            return this;
        }

        /**
         * Applies the same truncating multiply to both axes; e.g. 1080 x 1920 with 0.75 and 0.5
         * gives 810 x 960.
         */
        public Builder setSizeRatio(float widthRatio, float heightRatio) {
            params.width = (int) (params.getScreenWidth() * widthRatio);
            params.height = (int) (params.getScreenHeight() * heightRatio);

            return this;
        }


        public Builder setHeightRatio(float ratio) {
            params.height = (int) (params.getScreenHeight() * ratio);
            return this;
        }

        /**
         * This setter and the next two act on the dialog at once rather than through params, so
         * create() does not need to run for them to apply.
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * Reads the string array through the params' Context and falls through to the List
         * overload, which wraps the items in CharSequenceListAdapter.
         */
        public Builder setItemsRes(int itemsRes, OnButtonClickListener listener) {
            return setItems(params.getContext().getResources().getStringArray(itemsRes), listener);
        }

        public Builder setItems(CharSequence[] items, OnButtonClickListener listener) {
            return setItems(Arrays.asList(items), listener);
        }

        public Builder setItems(List<? extends CharSequence> items, OnButtonClickListener listener) {
            ListAdapter adapter = new CharSequenceListAdapter(params.getContext(), items);
            return setAdapter(adapter, listener);
        }

        /**
         * Without a checked index, row 0 is passed on as checked.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, OnButtonClickListener listener) {
            return setSingleChoiceItems(items, 0, listener);
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnButtonClickListener listener) {
            return setSingleChoiceItems(Arrays.asList(items), checkedItem, listener);
        }

        public Builder setSingleChoiceItems(List<? extends CharSequence> items, OnButtonClickListener listener) {
            return setSingleChoiceItems(items, 0, listener);
        }

        /**
         * Taps call the listener's onClick with the row position as its second argument, not a
         * button constant.
         */
        public Builder setSingleChoiceItems(List<? extends CharSequence> items, int checkedItem, OnButtonClickListener listener) {
            ListAdapter adapter = new SingleChoiceAdapter(params, items, checkedItem);
            setAdapter(adapter, listener);
            return this;
        }


        public Builder setSingleChoiceItemsRes(int itemsRes, OnButtonClickListener listener) {
            return setSingleChoiceItemsRes(itemsRes, 0, listener);
        }

        public Builder setSingleChoiceItemsRes(int itemsRes, int checkedItem, OnButtonClickListener listener) {
            return setSingleChoiceItems(params.getContext().getResources().getStringArray(itemsRes), checkedItem, listener);
        }

        /**
         * Without checked indexes, null is passed on to MultiChoiceAdapter.
         */
        public Builder setMultiChoiceItems(CharSequence[] items, OnItemCheckedListener listener) {
            return setMultiChoiceItems(items, null, listener);
        }

        public Builder setMultiChoiceItems(CharSequence[] items, int[] checkedItems, OnItemCheckedListener listener) {
            return setMultiChoiceItems(Arrays.asList(items), checkedItems, listener);
        }

        public Builder setMultiChoiceItems(List<? extends CharSequence> items, OnItemCheckedListener listener) {
            return setMultiChoiceItems(items, null, listener);
        }

        public Builder setMultiChoiceItems(List<? extends CharSequence> items, int[] checkedItems, OnItemCheckedListener listener) {
            // Goes through setAdapterWithListener directly, because an OnItemCheckedListener does
            // not fit setAdapter's parameter type.
            setAdapterWithListener(new MultiChoiceAdapter(params, items, checkedItems), listener);
            return this;
        }

        public Builder setMultiChoiceItemsRes(int itemsRes, int[] checkedItems, OnItemCheckedListener listener) {
            return setMultiChoiceItems(params.getContext().getResources().getStringArray(itemsRes), checkedItems, listener);
        }

        public Builder setMultiChoiceItemsRes(int itemsRes, OnItemCheckedListener listener) {
            return setMultiChoiceItemsRes(itemsRes, null, listener);
        }

        /**
         * Both this and setConfirmAction fill the positive slot with R.string.confirm. The handler
         * in bindText tells them apart by listener type and passes params.checkedItems or
         * params.confirmId.
         */
        public Builder setOnMultiChoiceConfirm(OnMultiChoiceListener listener) {
            params.setPositiveTextRes(R.string.confirm);
            params.setPositiveListener(listener);
            return this;
        }

        public Builder setConfirmAction(OnActionClickListener listener) {
            params.setPositiveTextRes(R.string.confirm);
            params.setPositiveListener(listener);
            return this;
        }

        /**
         * Inflates a fresh ListView, installs a tap handler that branches on the adapter's
         * concrete type, then puts the list in the content area. The listener must match the
         * adapter: it is cast to OnItemCheckedListener for MultiChoiceAdapter and to
         * OnButtonClickListener otherwise, so a mismatch throws ClassCastException on tap.
         */
        private Builder setAdapterWithListener(ListAdapter adapter, final Listener listener) {
            ListView listView = (ListView) LayoutInflater.from(params.getContext()).inflate(R.layout.material_dialog_listview_layout, null);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Adapter adapter = parent.getAdapter();
                    if (adapter instanceof MultiChoiceAdapter) {

                        // Updates the row's check box and the adapter separately. The state given
                        // to the listener is read back from the box after the toggle, and this
                        // branch never closes the dialog.
                        SmoothCheckBox checkBox = view.findViewById(R.id.multi_choice_item_checkBox);
                        checkBox.toggle(true);

                        ((MultiChoiceAdapter) adapter).toggle(position);
                        if (listener == null)
                            return;

                        ((OnItemCheckedListener) listener).onItemChecked(dialog, position, checkBox.isChecked());
                    } else if (adapter instanceof SingleChoiceAdapter) {
                        ((SingleChoiceAdapter) adapter).select(parent, view, position);


                        if (null == listener)
                            return;


                        // A true result keeps the dialog open and false dismisses it; with no
                        // listener the row is selected and the dialog stays.
                        if (!((OnButtonClickListener) listener).onClick(dialog, position))
                            dialog.dismiss();

                    } else {
                        // Plain list, or the caller's own adapter: closes on tap when there is no
                        // listener or it returns false.
                        if (null == listener || !((OnButtonClickListener) listener).onClick(dialog, position))
                            dialog.dismiss();
                    }
                }
            });
            // Passing false to setCustomView removes the content area's padding around the list.
            listView.setAdapter(adapter);
            setCustomView(listView, false);
            return this;
        }

        /**
         * Entry point for a caller's own adapter; taps take the plain-list branch unless the
         * adapter is one of the two choice adapters.
         */
        public Builder setAdapter(ListAdapter adapter, OnButtonClickListener listener) {
            return setAdapterWithListener(adapter, listener);
        }

        /**
         * When wrap is false, all four paddings of the content area are cleared; when it is true,
         * the layout's padding stays. Either way, the area's children, the message view included,
         * are replaced by customView at MATCH_PARENT in both directions.
         */
        public Builder setCustomView(View customView, boolean wrap) {
            customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (!wrap) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            if (null != contentLayout) {
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }

            return this;
        }

        /**
         * Inflates with a null parent and keeps the content padding, because the one-argument
         * setCustomView passes wrap as true.
         */
        public Builder setContentViewRes(int contentId) {
            setCustomView(LayoutInflater.from(params.getContext()).inflate(contentId, null));

            return this;
        }

        public Builder setCustomView(View customView) {

            return setCustomView(customView, true);
        }

        /**
         * The background goes on the inner layout because applyWindowStyle makes the window
         * background transparent.
         */
        public Builder setBackgroundDrawable(Drawable drawable) {
            materialLayout.setBackgroundDrawable(drawable);
            return this;
        }

        public Builder setBackgroundResource(int resId) {
            materialLayout.setBackgroundResource(resId);
            return this;
        }

        /**
         * Does not show the dialog; call show() on the result or use show2(). Views whose text is
         * empty are hidden here.
         */
        public MaterialDialog create() {


            applyWindowStyle(dialog.getWindow());

            bindText(params.getTitle(), titleView);
            bindText(params.getMessage(), messageView);

            bindText(params.getPositiveText(), positiveButton, params.getPositiveListener());
            bindText(params.getNegativeText(), negativeButton, params.negativeListener);
            bindText(params.getNeutralText(), neutralButton, params.neutralListener);


            // Hiding bottomLayout hides all three buttons at once, whatever their own visibility.
            if (!params.shouldShowBottom()) {
                bottomLayout.setVisibility(View.GONE);
            }

            return dialog;
        }

        public void show2() {
            create().show();
        }

        /**
         * Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets fields in a custom view take
         * focus and use the keyboard. SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard when
         * the window gains focus.
         */
        private void applyWindowStyle(Window dialogWindow) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            // A transparent window background leaves the layout's own background as the only one
            // drawn.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // With no size setter called, these are whatever values DialogParams starts with.
            dialogWindow.setLayout(params.width, params.height);


            // Both branches dim the screen behind the dialog by 0.6; the attributes route covers
            // API levels below ICE_CREAM_SANDWICH.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialogWindow.setDimAmount(0.6f);
            } else {
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.dimAmount = 0.6f;
                dialogWindow.setAttributes(attributes);
            }
        }

        private void bindText(CharSequence text, TextView textView) {
            this.bindText(text, textView, null);
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so either hides the view. Otherwise the text
         * is set, and only Buttons get a click handler. That handler finds which button was tapped
         * and lets the listener decide: true keeps the dialog open, false dismisses it, and with
         * no listener the dialog is dismissed.
         */
        private void bindText(final CharSequence text, final TextView textView, final Listener listener) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);

                if (!(textView instanceof Button))
                    return;


                textView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        // Compared by identity with the Builder's button fields; any other view
                        // counts as neutral.
                        int which = DialogInterface.BUTTON_NEUTRAL;
                        if (v == positiveButton)
                            which = DialogInterface.BUTTON_POSITIVE;
                        else if (v == negativeButton)
                            which = DialogInterface.BUTTON_NEGATIVE;

                        if (null == listener)
                            dialog.dismiss();

                        boolean consume = false;

                        // Checked in this order, so a listener implementing several interfaces
                        // reaches only the first match. A listener of none of these kinds leaves
                        // consume false and dismisses.
                        if (listener instanceof OnActionClickListener) {
                            // confirmId and checkedItems are read from params at click time, not
                            // when create() runs.
                            consume = ((OnActionClickListener) listener).onClick(dialog, params.confirmId);
                        } else if (listener instanceof OnMultiChoiceListener) {
                            consume = ((OnMultiChoiceListener) listener).onItemsChecked(dialog, params.checkedItems);
                        } else if (listener instanceof OnButtonClickListener) {
                            consume = ((OnButtonClickListener) listener).onClick(dialog, which);
                        }


                        if (!consume)
                            dialog.dismiss();
                    }
                });

            }

        }
    }

    /**
     * Marker type that lets one parameter carry any listener kind; receivers pick the real type
     * with instanceof or a cast.
     */
    interface Listener {

    }

    /**
     * which is a DialogInterface.BUTTON_* constant for buttons but the row position for list taps;
     * returning true keeps the dialog open.
     */
    public interface OnButtonClickListener extends Listener {
        boolean onClick(DialogInterface dialog, int which);
    }

    /**
     * Called after each multi-choice tap with the box's state after toggling; it returns nothing,
     * and the dialog stays open.
     */
    public interface OnItemCheckedListener extends Listener {
        void onItemChecked(DialogInterface dialog, int position, boolean isChecked);
    }


    public interface OnActionClickListener extends Listener {
        /**
         * @param confirmId
         * @return true means consume the click event
         */
        boolean onClick(DialogInterface dialog, int confirmId);
    }

    /**
     * Receives params.checkedItems when the positive button is tapped; returning true keeps the
     * dialog open.
     */
    public interface OnMultiChoiceListener extends Listener {
        boolean onItemsChecked(DialogInterface dialog, List<Integer> checkedItems);
    }

    /**
     * Sums each row's height measured with unspecified specs (0, 0), then adds one divider between
     * each pair of rows. E.g. 3 rows of 48 px with a 2 px divider give 144 + 2 * 2 = 148. The
     * ListView must already have layout params, because they are read and changed in place.
     */
    private static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        // With no adapter the height is left as it is.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView means no row view is reused while measuring.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);

    }
}
