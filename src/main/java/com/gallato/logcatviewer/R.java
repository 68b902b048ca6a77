package com.gallato.logcatviewer;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int background = 2131165273;
        public static final int close = 2131165279;
        public static final int corner = 2131165280;
        public static final int find = 2131165282;
        public static final int hide = 2131165283;
        public static final int maximize = 2131165302;
        public static final int pause = 2131165316;
        public static final int play = 2131165317;
        public static final int prioritylevels = 2131165318;
        public static final int record = 2131165321;
        public static final int recordon = 2131165322;
        public static final int reset = 2131165323;
        public static final int settings = 2131165329;
    }

    public static final class id {
        private id() {}

        public static final int body = 2131230768;
        public static final int btnLogFilter = 2131230805;
        public static final int btnPriorityLevel = 2131230806;
        public static final int btnReset = 2131230807;
        public static final int bottombar = 2131230775;
        public static final int close = 2131230858;
        public static final int content = 2131230877;
        public static final int corner = 2131230879;
        public static final int description = 2131230897;
        public static final int etLogFilter = 2131230934;
        public static final int filterLayout = 2131230944;
        public static final int find = 2131230945;
        public static final int hide = 2131230976;
        public static final int icon = 2131230989;
        public static final int list = 2131231011;
        public static final int logEntry = 2131231046;
        public static final int maximize = 2131231056;
        public static final int menuOptionsLayout = 2131231058;
        public static final int pause = 2131231096;
        public static final int play = 2131231106;
        public static final int radioDebug = 2131231116;
        public static final int radioError = 2131231117;
        public static final int radioInfo = 2131231118;
        public static final int radioVerbose = 2131231119;
        public static final int radioWarning = 2131231120;
        public static final int record = 2131231121;
        public static final int recordOn = 2131231122;
        public static final int rgPriorityLevels = 2131231134;
        public static final int title = 2131231223;
        public static final int titlebar = 2131231237;
        public static final int window_icon = 2131231301;
    }

    public static final class layout {
        private layout() {}

        public static final int drop_down_list_item = 2131361845;
        public static final int logentry_listitem = 2131361848;
        public static final int main = 2131361850;
        public static final int system_window_decorators = 2131361871;
    }

    public static final class string {
        private string() {}

        public static final int close = 2131493338;
        public static final int corner = 2131493380;
        public static final int hide = 2131493497;
        public static final int maximize = 2131493501;
        public static final int window_icon = 2131493789;
    }
}
