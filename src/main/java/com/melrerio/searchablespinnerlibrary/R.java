package com.melrerio.searchablespinnerlibrary;

/**
 * Resource identifiers of the searchable spinner library.
 */
public final class R {
    private R() {}

    public static final class attr {
        public static final int civ_border_color = 0x7f030064;
        public static final int civ_border_overlay = 0x7f030065;
        public static final int civ_border_width = 0x7f030066;
        public static final int civ_fill_color = 0x7f030067;
        public static final int hintText = 0x7f0300f3;

        private attr() {}
    }
    public static final class drawable {
        public static final int noimage = 0x7f07012f;

        private drawable() {}
    }
    public static final class id {
        public static final int images = 0x7f090104;
        public static final int listItems = 0x7f090147;
        public static final int search = 0x7f0901e6;
        public static final int sideHead = 0x7f0901fb;
        public static final int sideSub = 0x7f0901fc;
        public static final int spinnerHead = 0x7f090208;
        public static final int sub = 0x7f090216;

        private id() {}
    }
    public static final class layout {
        public static final int searchable_list_dialog = 0x7f0b00ae;
        public static final int spinner_item_code_1 = 0x7f0b00b7;
        public static final int spinner_item_code_2 = 0x7f0b00b8;
        public static final int spinner_item_code_3 = 0x7f0b00b9;
        public static final int spinner_item_code_4 = 0x7f0b00ba;
        public static final int spinner_item_code_with_image = 0x7f0b00bb;

        private layout() {}
    }
    public static final class string {
        public static final int app_name = 0x7f0e0021;

        private string() {}
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CircleImageView.
         *
         * @see #CircleImageView_civ_border_color
         * @see #CircleImageView_civ_border_overlay
         * @see #CircleImageView_civ_border_width
         * @see #CircleImageView_civ_fill_color
         */
        public static final int[] CircleImageView = {
            0x7f030064, 0x7f030065, 0x7f030066, 0x7f030067
        };
        /**
         * Offset of {@link com.melrerio.searchablespinnerlibrary.R.attr#civ_border_color}
         * in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_civ_border_color = 0;
        /**
         * Offset of {@link com.melrerio.searchablespinnerlibrary.R.attr#civ_border_overlay}
         * in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_civ_border_overlay = 1;
        /**
         * Offset of {@link com.melrerio.searchablespinnerlibrary.R.attr#civ_border_width}
         * in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_civ_border_width = 2;
        /**
         * Offset of {@link com.melrerio.searchablespinnerlibrary.R.attr#civ_fill_color}
         * in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_civ_fill_color = 3;
        /**
         * Attributes that can be used with a SearchableSpinner.
         *
         * @see #SearchableSpinner_hintText
         */
        public static final int[] SearchableSpinner = {
            0x7f0300f3
        };
        /**
         * Offset of {@link com.melrerio.searchablespinnerlibrary.R.attr#hintText}
         * in the {@link #SearchableSpinner} array.
         */
        public static final int SearchableSpinner_hintText = 0;

        private styleable() {}
    };
}
