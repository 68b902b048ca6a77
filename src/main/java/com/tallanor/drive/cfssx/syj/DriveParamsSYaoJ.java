/*
 * Holds the label lists of parameters and actions for a main and a secondary cabinet, and picks
 * which list to return from the cabinet number and a multi-cabinet flag. init fills the
 * main-cabinet lists from Android string-array resources, the secondary-cabinet lists from string
 * literals, and the work-status list from string resources. The constructor runs init once, and
 * refreshData runs it again. setMutiCabinet(true) must be called before cabinet 1 gets its own
 * lists; until then every cabinet number gets the main lists.
 */
package com.tallanor.drive.cfssx.syj;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

public class DriveParamsSYaoJ implements IDriveParams {

    /**
     * When this is null, init returns before loading anything, so every list stays null and each
     * getter returns null.
     */
    private Context m_context = null;

    /**
     * Suffix 0 lists serve cabinet 0 and any number other than 1; suffix 1 lists serve cabinet 1
     * only in multi-cabinet mode. The fields are public, so other code can read or replace them
     * directly.
     */
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;
    public String[] PARAMS_QUERY_STAND_1 = null;
    public String[] PARAMS_ACTION_STAND_1 = null;
    /**
     * One list shared by every cabinet number, because getWorkInfo ignores its argument.
     */
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;

    /**
     * False on a new instance, so every cabinet number gets the suffix 0 lists until
     * setMutiCabinet(true) is called.
     */
    private boolean m_isMutiCabinet = false;

    public DriveParamsSYaoJ(Context context) {
        m_context = context;
        // Loading here means the lists are ready as soon as construction finishes, provided the
        // Context is not null.
        init();
    }

    private void init() {
        // This check guards every resource read below. Without it, the first getResources call
        // would throw NullPointerException.
        if (m_context == null) {
            return;
        }
        // These two lists come from resources, so each init reads them again from the current
        // configuration.
        PARAMS_QUERY_STAND_0 = m_context.getResources().getStringArray(R.array.shouyaoji_query_params);
        // The secondary-cabinet lists below are built from literals on each init, so they do not
        // change with resources or configuration. In the action list, several entries share the
        // leading number 51 and differ only in their trailing brace group.
        PARAMS_ACTION_STAND_0 = m_context.getResources().getStringArray(R.array.shouyaoji_action_params);

        // Query/set parameters of the secondary cabinet
        PARAMS_QUERY_STAND_1 = new String[] {
                "11~\u526f\u67dc\u7b2c1\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "12~\u526f\u67dc\u7b2c2\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "13~\u526f\u67dc\u7b2c3\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "14~\u526f\u67dc\u7b2c4\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "15~\u526f\u67dc\u7b2c5\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "16~\u526f\u67dc\u7b2c6\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "17~\u526f\u67dc\u7b2c7\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "18~\u526f\u67dc\u7b2c8\u5c42\u9ad8\u5ea6 5~20000(10,R/W)",
                "19~\u526f\u67dc\u51fa\u8d27\u53e3\u5c42\u9ad8 5~20000(10,R/W)",
                "20~\u526f\u67dc\u6700\u9ad8\u5c42\u9ad8\u9ad8\u5ea6 5~20000(10,R/W)",
                "21~\u5347\u964d\u7535\u673a\u6700\u5c0f\u7535\u6d41\uff08MA\uff09 0~2000(50,R/W)",
                "22~\u5347\u964d\u7535\u673a\u6700\u5927\u7535\u6d41\uff08MA\uff09  0~8000(2000,R/W)",
                "23~\u5347\u964d\u7535\u673a\u6700\u5927\u7535\u538b  0~100(100,R/W)",
                "24~\u5347\u964d\u7535\u673a\u505c\u673a\u4e0a\u9876\u529b\u91cf  0~20(2,R/W)",
                "25~\u5347\u964d\u7535\u673aKP  0~1000(10,R/W)",
                "26~\u5347\u964d\u7535\u673aKI  0~1000(20,R/W)",
                "27~\u5347\u964d\u7535\u673aKD  0~1000(80,R/W)",
                "28~\u5347\u964d\u7535\u673a\u51cf\u901f\u7cfb\u6570 0~1000(20,R/W)",
                "29~\u4fa7\u95e8\u7535\u673a\u6700\u5c0f\u7535\u6d41  0~2000(50,R/W)",
                "30~\u4fa7\u95e8\u7535\u673a\u6700\u5927\u7535\u6d41  0~8000(2000,R/W)",
                "31~\u4fa7\u95e8\u7535\u673a\u6700\u5927\u7535\u538b   0~100(100,R/W)",
                "32~\u4f20\u9001\u5e26\u7535\u673a\u6700\u5c0f\u7535\u6d41  0~2000(50,R/W)",
                "33~\u4f20\u9001\u5e26\u7535\u673a\u6700\u5927\u7535\u6d41  0~8000(2000,R/W)",
                "34~\u4f20\u9001\u5e26\u7535\u673a\u6700\u5927\u7535\u538b  0~100(100,R/W)",
                "35~\u4f20\u9001\u5e26\u7535\u673a\u5355\u8d27\u9053\u9760\u4e2d\u8fd0\u884c\u65f6\u95f4\uff08MS\uff09  0~1000(500,R/W)",
                "36~\u4f20\u9001\u5e26\u7535\u673a\u6700\u5927\u8fd0\u884c\u65f6\u95f4\uff08MS\uff09  100~30000(6000,R/W)",
                "37~\u53d6\u8d27\u53e3\u95e8\u7535\u673a\u6700\u5c0f\u7535\u6d41 0~2000(50,R/W)",
                "38~\u53d6\u8d27\u53e3\u95e8\u7535\u673a\u6700\u5927\u7535\u6d41 0~8000(2000,R/W)",
                "39~\u53d6\u8d27\u53e3\u95e8\u7535\u673a\u6700\u5927\u7535\u538b 0~100(100,R/W)",
                "40~\u51fa\u8d27\u53e3\u5149\u68c0\u68c0\u6d4b\u65f6\u95f4\uff08MS\uff09 0~5000(500,R/W)",
                "41~\u8bbe\u7f6e\u5355\u884c\u6700\u5927\u8d27\u9053\u53f7 0~12(10,R/W)",
                "42~\u8bbe\u7f6e\u662f\u5426\u6709\u526f\u67dc 0~1(1,R/W)",
                "43~\u8bbe\u7f6e\u51fa\u8d27\u53e3\u5149\u68c0\u6700\u5927\u5f3a\u5ea6 0~10000(0,R/W)",
                "44~\u8bbe\u7f6e\u4f20\u9001\u5e26\u5149\u68c0\u6700\u5927\u5f3a\u5ea6 0~10000(0,R/W)",
                "49~\u95e8\u63a7\u5f00\u5173\u4f7f\u80fd 0~1(0,R/W)",
                "50~\u6389\u8d27\u5173\u68c0\u4f7f\u80fd 0~1(0,R/W)",
                "65~~\u526f\u67dc\u8d27\u9053\u5149\u68c0\u6321\u4f4f\u60c5\u51b5 0~1(0,R)",
                "66~~\u526f\u67dc\u4f20\u9001\u5e26\u51fa\u8d27\u53e3\u5149\u68c0\u6321\u4f4f\u60c5\u51b5 0~1(0,R)",
                "68~~\u526f\u67dc\u5347\u964d\u5e73\u53f0\u5149\u68c0\u63a5\u6536\u6536\u7ba1\u7535\u5e73\u60c5\u51b5\uff0c\u9ad88\u4f4d\u4e3a\u51fa\u8d27\u53e3\u5149\u68c0\uff0c\u4f4e8\u4f4d\u4e3a\u4f20\u9001\u5e26\u5149\u68c0 0~65536(0,R)"
        };
        // Actions of the secondary cabinet
        PARAMS_ACTION_STAND_1 = new String[]{"10~\u526f\u67dc\u5347\u964d\u56de\u539f\u70b9",
                "11~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c1\u5c42",
                "12~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c2\u5c42",
                "13~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c3\u5c42",
                "14~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c4\u5c42",
                "15~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c5\u5c42",
                "16~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c6\u5c42",
                "17~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c7\u5c42",
                "18~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c8\u5c42",
                "19~\u526f\u67dc\u5347\u964d\u8dd1\u5230\u7b2c9\u5c42",
                "20~\u5173\u95ed\u4e3b\u67dc\u4fa7\u95e8",
                "21~\u6253\u5f00\u4e3b\u67dc\u4fa7\u95e8",
                "22~\u5173\u95ed\u526f\u67dc\u4fa7\u95e8",
                "23~\u6253\u5f00\u526f\u67dc\u4fa7\u95e8",
                "24~\u4e0d\u9632\u624b\u5173\u95ed\u53d6\u8d27\u53e3\u95e8",
                "25~\u9632\u624b\u5173\u95ed\u53d6\u8d27\u53e3\u95e8",
                "26~\u6253\u5f00\u53d6\u8d27\u53e3\u95e8",
                "30~\u5173\u95ed\u526f\u67dc\u4f20\u9001\u5e26",
                "31~\u5411\u5de6\u6253\u5f00\u526f\u67dc\u4f20\u9001\u5e26",
                "32~\u5411\u53f3\u6253\u5f00\u526f\u67dc\u4f20\u9001\u5e26",
                "34~\u526f\u67dc\u4f20\u9001\u5e26\u6296\u8d27",
                "37~\u5173\u95ed\u526f\u67dc\u4f20\u9001\u5e26LED\u706f",
                "38~\u6253\u5f00\u526f\u67dc\u4f20\u9001\u5e26LED\u706f",
                "39~\u5173\u95ed\u53d6\u8d27\u53e3\u706f\u5149",
                "40~\u6253\u5f00\u53d6\u8d27\u53e3\u706f\u5149",
                "45~\u5173\u95ed\u526f\u67dc\u51fa\u8d27\u53e3\u5149\u68c0",
                "46~\u6253\u5f00\u526f\u67dc\u51fa\u8d27\u53e3\u5149\u68c0",
                "47~\u5173\u95ed\u526f\u67dc\u4f20\u9001\u5e26\u5149\u68c0",
                "48~\u6253\u5f00\u526f\u67dc\u4f20\u9001\u5e26\u5149\u68c0",
                "49~\u5173\u95ed\u9632\u5939\u624b\u5149\u68c0",
                "50~\u6253\u5f00\u9632\u5939\u624b\u5149\u68c0",
                "51~\u8f6c\u53d1\u526f\u67dc\u9a71\u52a8\u677f\u6307\u4ee4{1,#}",
                "51~\u67e5\u8be2\u4e3b\u67dc\u8d27\u9053{0,#,85}",
                "51~\u67e5\u8be2\u526f\u67dc\u8d27\u9053{1,#,85}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u5355\u8d27\u9053{1,201,#}",
                "51~\u8bbe\u7f6e\u4e3b\u67dc\u53cc\u8d27\u9053{0,202,#}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u53cc\u8d27\u9053{1,202,#}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u5f39\u7c27\u8d27\u9053 \u8d27\u9053\u53f7\u586b1-80 {1,116,#}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u76ae\u5e26\u8d27\u9053 \u8d27\u9053\u53f7\u586b1-80 {1,104,#}",
                "51~\u526f\u67dc\u5168\u90e8\u8bbe\u7f6e\u4e3a\u5355\u8d27\u9053{1,203,85}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u76ae\u5e26\u8d27\u9053{1,104,#}",
                "51~\u526f\u67dc\u5168\u90e8\u8bbe\u7f6e\u4e3a\u5f39\u7c27\u8d27\u9053{1,117,85}",
                "51~\u526f\u67dc\u5168\u90e8\u8bbe\u7f6e\u4e3a\u76ae\u5e26\u8d27\u9053{1,118,85}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u4f7f\u7528\u6e29\u5ea6\u63a7\u5236{1,204,1}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u4e0d\u4f7f\u7528\u6e29\u5ea6\u63a7\u5236{1,204,0}",
                "51~\u526f\u67dc\u52a0\u70ed{1,205,0}",
                "51~\u526f\u67dc\u5236\u51b7{1,205,1}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u76ee\u6807\u6e29\u5ea6{1,206,#}",
                "51~\u5173\u95ed\u526f\u67dc\u73bb\u7483\u52a0\u70ed{1,212,0}",
                "51~\u6253\u5f00\u526f\u67dc\u73bb\u7483\u52a0\u70ed{1,212,1}",
                "51~\u8bfb\u53d6\u526f\u67dc\u673a\u67dc\u5185\u6e29\u5ea6{1,220,85}",
                "51~\u526f\u67dc\u5f00\u706f{1,221,170}",
                "51~\u526f\u67dc\u5173\u706f{1,221,85}",
                "51~\u8bfb\u53d6\u95e8\u5f00\u5173\u72b6\u6001{0,223,85}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u538b\u7f29\u673a\u5316\u971c\u65f6\u95f4(\u5206\u949f){1,209,#}",
                "51~\u8bbe\u7f6e\u526f\u67dc\u538b\u7f29\u673a\u5de5\u4f5c\u65f6\u95f4(\u5206\u949f){1,210,#}",
                "51~ \u8bbe\u7f6e\u526f\u67dc\u505c\u673a\u65f6\u95f4(\u5206\u949f){1,211,#}",
                "52~\u626b\u63cf\u7535\u673a\u662f\u5426\u5b58\u5728"};

        // Five labels read through getString from the same Context. The earlier null check has
        // already returned if that Context was missing.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[]{getString(R.string.drivers_version_01),
                getString(R.string.drivers_version_02),
                getString(R.string.drivers_version_03),
                getString(R.string.drivers_version_04),
                getString(R.string.drivers_version_05)};
    }

    @Override
    public void refreshData() {
        // Reassigns every list field from scratch. The multi-cabinet flag keeps its current value.
        init();
    }

    @Override
    public String[] getQueryParams(int cabinetNo) {
        // Only cabinet 1 with the flag on gets the secondary list. Any other number, such as 0, 2
        // or -1, falls back to the main list, as does every number when the flag is off.
        if (m_isMutiCabinet) {
            if (cabinetNo == 1) {
                return PARAMS_QUERY_STAND_1;
            }
            return PARAMS_QUERY_STAND_0;
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getSetParams(int cabinetNo) {
        // Returns the same query lists as getQueryParams, so readable and settable parameters
        // share one list per cabinet. The secondary entries mark R or R/W in their own text.
        if (m_isMutiCabinet) {
            if (cabinetNo == 1) {
                return PARAMS_QUERY_STAND_1;
            }
            return PARAMS_QUERY_STAND_0;
        } else {
            return PARAMS_QUERY_STAND_0;
        }
    }

    @Override
    public String[] getActions(int cabinetNo) {
        // Same selection rule as getQueryParams, but over the action lists: only cabinet 1 in
        // multi-cabinet mode gets the secondary actions.
        if (m_isMutiCabinet) {
            if (cabinetNo == 1) {
                return PARAMS_ACTION_STAND_1;
            }
            return PARAMS_ACTION_STAND_0;
        } else {
            return PARAMS_ACTION_STAND_0;
        }
    }

    public String getString(int id) {
        // Reads through the Context directly and throws NullPointerException if the Context was
        // null. init calls this only after its null check.
        return m_context.getString(id);
    }

    @Override
    public String[] getWorkInfo(int cabinetNo) {
        // cabinetNo is not used, so both cabinets get the same status labels.
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    @Override
    public void setMutiCabinet(boolean isMuti) {
        // The change applies from the next getter call. Nothing is reloaded, because init always
        // loads the lists for both cabinets.
        m_isMutiCabinet = isMuti;
    }

    @Override
    public boolean isMutiCabinet() {
        // Reports the flag set by setMutiCabinet, which is false until that method is called.
        return m_isMutiCabinet;
    }
}
