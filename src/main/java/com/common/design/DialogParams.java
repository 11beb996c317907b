package com.common.design;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Builder collects before create(): texts (a resource id is read at once), listeners,
 * window size and the choice state of the list adapters.
 */
class DialogParams {

    private final Context context;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    private MaterialDialog.Listener positiveListener;
    MaterialDialog.Listener negativeListener;
    MaterialDialog.Listener neutralListener;

    /** Window size in pixels: 85% of the screen width by default, as high as the content. */
    int width;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** The checked position of a single-choice list. */
    int confirmId;
    /** The checked positions of a multi-choice list, in the order they were checked. */
    List<Integer> checkedItems = new ArrayList<>();

    DialogParams(Context context) {
        this.context = context;
        width = (int) (getScreenWidth() * 0.85f);
    }

    Context getContext() {
        return context;
    }

    int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    boolean shouldShowBottom() {
        return !TextUtils.isEmpty(positiveText) || !TextUtils.isEmpty(negativeText) || !TextUtils.isEmpty(neutralText);
    }

    CharSequence getTitle() {
        return title;
    }

    void setTitle(CharSequence title) {
        this.title = title;
    }

    void setTitleResId(int titleId) {
        title = context.getText(titleId);
    }

    CharSequence getMessage() {
        return message;
    }

    void setMessage(CharSequence message) {
        this.message = message;
    }

    void setMessageResId(int messageId) {
        message = context.getText(messageId);
    }

    CharSequence getPositiveText() {
        return positiveText;
    }

    void setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
    }

    void setPositiveTextRes(int resId) {
        positiveText = context.getText(resId);
    }

    CharSequence getNegativeText() {
        return negativeText;
    }

    void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
    }

    void setNegativeTextRes(int resId) {
        negativeText = context.getText(resId);
    }

    CharSequence getNeutralText() {
        return neutralText;
    }

    void setNeutralText(CharSequence neutralText) {
        this.neutralText = neutralText;
    }

    void setNeutralTextRes(int resId) {
        neutralText = context.getText(resId);
    }

    MaterialDialog.Listener getPositiveListener() {
        return positiveListener;
    }

    void setPositiveListener(MaterialDialog.Listener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
