package com.beltezo.android.common.libs;

public final class R {
    public static final class drawable {
        public static final int jpush_ic_richpush_actionbar_back = 2130837715;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837716;
        public static final int jpush_richpush_btn_selector = 2130837717;
        public static final int jpush_richpush_progressbar = 2130837718;
    }

    public static final class layout {
        public static final int jpush_popwin_layout = 2130968672;
        public static final int jpush_webview_layout = 2130968673;
    }

    public static final class string {
        public static final int strNetworkTipsCancelBtn = 2131230829;
        public static final int strNetworkTipsConfirmBtn = 2131230830;
        public static final int strNetworkTipsMessage = 2131230831;
        public static final int strNetworkTipsTitle = 2131230832;
        public static final int strNotificationClickToContinue = 2131230833;
        public static final int strNotificationClickToInstall = 2131230834;
        public static final int strNotificationClickToRetry = 2131230835;
        public static final int strNotificationClickToView = 2131230836;
        public static final int strNotificationDownloadError = 2131230837;
        public static final int strNotificationDownloadSucc = 2131230838;
        public static final int strNotificationDownloading = 2131230839;
        public static final int strNotificationHaveNewVersion = 2131230840;
        public static final int strToastCheckUpgradeError = 2131230841;
        public static final int strToastCheckingUpgrade = 2131230842;
        public static final int strToastYourAreTheLatestVersion = 2131230843;
        public static final int strUpgradeDialogCancelBtn = 2131230844;
        public static final int strUpgradeDialogContinueBtn = 2131230845;
        public static final int strUpgradeDialogFeatureLabel = 2131230846;
        public static final int strUpgradeDialogFileSizeLabel = 2131230847;
        public static final int strUpgradeDialogInstallBtn = 2131230848;
        public static final int strUpgradeDialogRetryBtn = 2131230849;
        public static final int strUpgradeDialogUpdateTimeLabel = 2131230850;
        public static final int strUpgradeDialogUpgradeBtn = 2131230851;
        public static final int strUpgradeDialogVersionLabel = 2131230852;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131362012;
    }

    public static final class xml {
        public static final int provider_paths = 2131099648;
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131624325;
        public static final int fullWebView = 2131624331;
        public static final int imgRichpushBtnBack = 2131624327;
        public static final int imgView = 2131624328;
        public static final int popLayoutId = 2131624323;
        public static final int pushPrograssBar = 2131624330;
        public static final int rlRichpushTitleBar = 2131624326;
        public static final int tvRichpushTitle = 2131624329;
        public static final int wvPopwin = 2131624324;
    }
}
