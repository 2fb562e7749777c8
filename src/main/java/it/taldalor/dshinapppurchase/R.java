package it.taldalor.dshinapppurchase;

public final class R {
    private R() {}

    public static final class color {
        public static int purchase_loading_txt = 2131100497;
        public static int purchase_overlay_bg = 2131100498;

        private color() {}
    }

    public static final class dimen {
        public static int purchase_loading_txt_size = 2131166207;
        public static int purchase_progress_bar_height = 2131166208;
        public static int purchase_progress_bar_width = 2131166209;

        private dimen() {}
    }

    public static final class id {
        public static int loader_container = 2131362698;
        public static int progressBar = 2131363032;
        public static int purchase_loading_message = 2131363041;

        private id() {}
    }

    public static final class layout {
        public static int activity_purchase = 2131558436;

        private layout() {}
    }

    public static final class string {
        public static int billing_error = 2131951674;
        public static int cancel = 2131951690;
        public static int checking_purchases = 2131951696;
        public static int checking_purchases_error = 2131951697;
        public static int error = 2131951766;
        public static int generic_error_message = 2131951840;
        public static int ok = 2131951992;
        public static int process_completed = 2131952056;
        public static int process_completed_with_success = 2131952057;
        public static int purchasing = 2131952067;
        public static int restoring_purchases = 2131952084;

        private string() {}
    }
}
