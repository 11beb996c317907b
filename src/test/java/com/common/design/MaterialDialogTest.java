/*
 * Drives MaterialDialog through its Builder inside a Robolectric activity. Each test builds a
 * dialog, shows it, idles the main looper so posted work runs, and then reads views by id and
 * clicks buttons or list rows. The shared calls list records what each listener received, in
 * order. The listeners' boolean results decide whether the dialog stays open. Expected texts come
 * from the library's string resources, so changing those strings breaks these tests.
 */
package com.common.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Dialogs built, shown and clicked as the library's caller does. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogTest {

    /**
     * setup() takes the activity through create, start and resume, so it can host a dialog window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A fresh list for each test, since JUnit builds a new instance for each method.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Idling the main looper runs any work that showing posted before the assertions read the
     * views.
     */
    private MaterialDialog show(MaterialDialog.Builder builder) {
        MaterialDialog dialog = builder.create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static TextView text(MaterialDialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    /**
     * Reads the list as the first child of the content area; every list test relies on the dialog
     * placing it there.
     */
    private static ListView list(MaterialDialog dialog) {
        return (ListView) ((ViewGroup) dialog.findViewById(R.id.ll_content_layout)).getChildAt(0);
    }

    /**
     * performItemClick takes the row view, its position and an id, and the position doubles as the
     * id. Idling afterwards lets any posted work from the click run before the checks.
     */
    private static void tap(ListView listView, int position) {
        listView.performItemClick(listView.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageDialogButtonsKeepOrDismissByTheirListener() {
        // The confirm listener's calls.add returns true and the dialog stays open. The cancel
        // listener negates it and the dialog closes. An empty neutral text must hide that button.
        MaterialDialog dialog = show(new MaterialDialog.Builder(activity)
                .setTitleResId(R.string.text_dialog_hint)
                .setMessage("Sent")
                .setConfirmButton((d, which) -> calls.add(which))
                .setCancelButton((d, which) -> !calls.add(which))
                .setNeutralButton("", null));

        // Confirm and cancel set without text must show default labels from the resources.
        assertEquals("提示", text(dialog, R.id.tv_title).getText().toString());
        assertEquals("Sent", text(dialog, R.id.tv_message).getText().toString());
        assertEquals("确定", text(dialog, R.id.btn_positive).getText().toString());
        assertEquals("取消", text(dialog, R.id.btn_negative).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_neutral).getVisibility());

        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        // The which argument carries the DialogInterface constants, positive then negative, in
        // click order.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), calls);
    }

    @Test
    public void buttonWithoutListenerDismissesAndNoButtonHidesTheRow() {
        // A neutral button with a null listener must dismiss on click.
        MaterialDialog dialog = show(new MaterialDialog.Builder(activity)
                .setTitle("Title")
                .setMessageResId(R.string.confirm)
                .setNeutralButtonRes(R.string.cancel, null));
        assertEquals("确定", text(dialog, R.id.tv_message).getText().toString());
        dialog.findViewById(R.id.btn_neutral).performClick();
        assertFalse(dialog.isShowing());

        // With no title and no button, both the title view and the whole bottom row are GONE.
        MaterialDialog bare = show(new MaterialDialog.Builder(activity).setMessage("Only this"));
        assertEquals(View.GONE, bare.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.ll_bottom_layout).getVisibility());
    }

    @Test
    public void itemTapReachesTheListenerAndDismissesUnlessKept() {
        // A platform string array, so the expected row text is read from resources rather than
        // hard-coded.
        MaterialDialog kept = show(new MaterialDialog.Builder(activity)
                .setItemsRes(android.R.array.emailAddressTypes, (d, position) -> calls.add(position)));
        assertEquals(activity.getResources().getStringArray(android.R.array.emailAddressTypes)[1],
                ((TextView) list(kept).getChildAt(1)).getText().toString());
        tap(list(kept), 1);
        assertTrue(kept.isShowing());

        // A null item listener dismisses on tap.
        MaterialDialog plain = show(new MaterialDialog.Builder(activity).setItems(Arrays.asList("a", "b"), null));
        tap(list(plain), 0);
        assertFalse(plain.isShowing());

        // A caller's own adapter is used as it is. Its listener returns false, so the tap records
        // position 1 and dismisses.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"x", "y"});
        MaterialDialog own = show(new MaterialDialog.Builder(activity)
                .setAdapter(adapter, (d, position) -> !calls.add(position)));
        tap(list(own), 1);
        assertFalse(own.isShowing());
        // Position 1 comes once from the kept list and once from the caller's adapter; the
        // null-listener list adds nothing.
        assertEquals(Arrays.asList(1, 1), calls);
    }

    @Test
    public void singleChoiceMovesTheCheckAndConfirmsTheChosenIndex() {
        // Item 1 starts checked, and the null item listener must not dismiss on a tap.
        MaterialDialog dialog = show(new MaterialDialog.Builder(activity)
                .setSingleChoiceItems(new String[]{"a", "b", "c"}, 1, null)
                .setConfirmAction((d, confirmId) -> !calls.add(confirmId)));
        ListView listView = list(dialog);
        assertTrue(((Checkable) listView.getChildAt(1)).isChecked());

        // The tap moves the single check from row 1 to row 2 and keeps the dialog open.
        tap(listView, 2);
        assertTrue(dialog.isShowing());
        assertFalse(((Checkable) listView.getChildAt(1)).isChecked());
        assertTrue(((Checkable) listView.getChildAt(2)).isChecked());

        // Confirm hands over the chosen index 2; the listener returns false, so the dialog closes.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals(Arrays.asList(2), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiChoiceTogglesAndConfirmsTheCheckedPositions() {
        // Row 0 starts checked from the int array, and each tap reports the position and its new
        // state.
        MaterialDialog dialog = show(new MaterialDialog.Builder(activity)
                .setMultiChoiceItems(new String[]{"a", "b", "c"}, new int[]{0}, (d, position, isChecked) -> calls.add(position + "=" + isChecked))
                .setOnMultiChoiceConfirm((d, checkedItems) -> calls.add(new ArrayList<>(checkedItems))));
        ListView listView = list(dialog);
        SmoothCheckBox first = (SmoothCheckBox) listView.getChildAt(0).findViewById(R.id.multi_choice_item_checkBox);
        assertTrue(first.isChecked());

        tap(listView, 2);
        tap(listView, 0);
        assertFalse(first.isChecked());
        dialog.findViewById(R.id.btn_positive).performClick();
        // Tapping 2 then 0 leaves only 2 checked. The confirm listener's positions are recorded as
        // a copy taken at confirm time, and its true result keeps the dialog open.
        assertEquals(Arrays.asList("2=true", "0=false", Arrays.asList(2)), calls);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void customContentReplacesTheContentArea() {
        TextView custom = new TextView(activity);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).setMessage("gone").setCustomView(custom);
        // create() alone, without show, already builds the content views, and the custom view
        // displaces the message.
        ViewGroup content = (ViewGroup) builder.create().findViewById(R.id.ll_content_layout);
        assertEquals(1, content.getChildCount());
        assertSame(custom, content.getChildAt(0));

        // Setting a layout resource on the builder after create still swaps the created dialog's
        // content, leaving one child whose id is text1 from simple_list_item_1.
        builder.setContentViewRes(android.R.layout.simple_list_item_1);
        assertEquals(1, content.getChildCount());
        assertEquals(android.R.id.text1, content.getChildAt(0).getId());
    }

    @Test
    public void windowTakesTheSizeBackgroundAndCancelSettings() {
        MaterialDialog dialog = show(new MaterialDialog.Builder(activity)
                .setSize(300, 200)
                .setBackgroundDrawable(new ColorDrawable(0xFF102030))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(d -> calls.add("dismissed")));
        // setSize writes the exact pixel width and height into the window attributes.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals(300, attributes.width);
        assertEquals(200, attributes.height);
        // The background drawable lands on the ll_material_layout view.
        assertEquals(0xFF102030, ((ColorDrawable) dialog.findViewById(R.id.ll_material_layout).getBackground()).getColor());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The dismiss listener is checked only after idling the looper.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("dismissed"), calls);

        // setSizeRatio scales the display size and truncates: for a width of 1081, 0.5 gives
        // 540.5, kept as 540.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        MaterialDialog ratio = show(new MaterialDialog.Builder(activity).setSizeRatio(0.5f, 0.25f)
                .setBackgroundResource(android.R.color.white));
        assertEquals((int) (screenWidth * 0.5f), ratio.getWindow().getAttributes().width);
        assertEquals((int) (screenHeight * 0.25f), ratio.getWindow().getAttributes().height);
    }
}
