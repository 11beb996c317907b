/*
 * Gives the library's style, layout, view id and string resources as public constants in nested
 * classes grouped by resource kind, so callers outside the package can name them. Each constant is
 * read from this package's R, so the values follow whatever the resources compile to.
 */
package com.common.design;

/**
 * The resource ids MaterialDialog uses, taken from the library's R.
 */
public class DesignResources {

    public static class StyleResources {
        public static final int MaterialDialogStyle = R.style.MaterialDialogStyle;
    }

    public static class LayoutResources {
        public static final int material_dialog_layout = R.layout.material_dialog_layout;
        public static final int material_dialog_listview_layout = R.layout.material_dialog_listview_layout;
    }

    public static class IdResources {
        public static final int ll_material_layout = R.id.ll_material_layout;
        public static final int tv_title = R.id.tv_title;
        public static final int ll_content_layout = R.id.ll_content_layout;
        public static final int tv_message = R.id.tv_message;
        public static final int ll_bottom_layout = R.id.ll_bottom_layout;
        public static final int btn_positive = R.id.btn_positive;
        public static final int btn_negative = R.id.btn_negative;
        public static final int btn_neutral = R.id.btn_neutral;
        /**
         * The check box inside each multi-choice row; MultiChoiceAdapter looks it up by this id.
         */
        public static final int multi_choice_item_checkBox = R.id.multi_choice_item_checkBox;
    }

    public static class StringResources {
        public static final int confirm = R.string.confirm;
        public static final int cancel = R.string.cancel;
    }
}
