/*
 * Holds fixed tables of text entries that describe a drive board's query parameters, actions and
 * work-status items, and hands them out through the IDriveParams getters. The constructor stores
 * the Context and calls init, which fills the five public arrays only when that Context is
 * non-null. refreshData rebuilds the arrays the same way. A multi-cabinet flag, set from outside,
 * decides whether an index of 1 selects the secondary-cabinet arrays or whether every index falls
 * back to the primary ones. The flag and the arrays are independent, so rebuilding the arrays
 * leaves the flag as it was.
 */
package com.tallanor.drive.cfssx.mht;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;

/**
 * Each table entry is a single string that starts with a number and a tilde, followed by a label.
 * Query entries end with text of the form low~high(value,flags), and many action entries end with
 * a braced, comma-separated list in which "#" marks a slot. This class only stores and returns
 * these strings; it does not read or check their contents.
 */
public class DriveParamsMht implements IDriveParams {

	/**
	 * Only checked for null in init, and otherwise kept unused for the life of the object.
	 */
	private Context	m_context						= null;
	/**
	 * Primary-cabinet query list. It is public and non-final, so callers can read or replace it,
	 * but the next init call overwrites whatever they put here.
	 */
	public String[]	PARAMS_QUERY_STAND_0			= null;
	/**
	 * Primary-cabinet action list. Leading numbers are not unique here: 22 and 23 each appear
	 * three times, told apart only by the second field in their braces, so the number alone cannot
	 * serve as a key.
	 */
	public String[]	PARAMS_ACTION_STAND_0			= null;

	/**
	 * Secondary-cabinet query list, returned only for index 1 while the multi-cabinet flag is
	 * true.
	 */
	public String[]	PARAMS_QUERY_STAND_1			= null;
	/**
	 * Secondary-cabinet action list, chosen by the same rule as the secondary query list. Its many
	 * entries numbered 51 differ only in label and braced fields, and the first brace field is 0
	 * or 1 in each of them.
	 */
	public String[]	PARAMS_ACTION_STAND_1			= null;

	/**
	 * Single-entry work-status list. getWorkInfo returns it for every index, whatever the
	 * multi-cabinet flag says.
	 */
	public String[]	PARAMS_QUERY_WORK_STATUS_STAND	= null;
	/**
	 * Starts false and changes only through setMutiCabinet. init and refreshData never touch it,
	 * so it survives a rebuild of the arrays.
	 */
	private boolean	m_isMutiCabinet					= false;						// 是否设置为多柜

	/**
	 * With a null context the object is still created, but init returns at once and all five
	 * arrays stay null. Because m_context is assigned only here, every getter then returns null
	 * for the whole life of the object.
	 */
	public DriveParamsMht(Context context) {
		this.m_context = context;

		// The tables are built eagerly here, so they are ready as soon as the constructor returns.
		init();
	}

	/**
	 * Assigns fresh array objects on each call instead of editing the existing ones. A caller that
	 * kept a reference from an earlier getter therefore still holds the old array after a refresh.
	 */
	private void init() {
		// This guard leaves every array null when the context is null. Later refreshData calls
		// reach the same guard with the same context, so they cannot change that outcome.
		if (m_context == null) {
			return;
		}

		// Primary query entries run from 1 to 33, then 50 to 55, then 220. Because of the gap, an
		// entry's array position differs from its leading number: index 0 holds entry 1, but index
		// 33 holds the entry numbered 50.
		PARAMS_QUERY_STAND_0 = new String[] { 
				    "1~\u63a5\u7b7e\u81c2\u4f4d\u7f6e 0~32000(10,R/W)",
					"2~\u63a5\u7b7e\u8098\u4f4d\u7f6e 0~32000(10,R/W)",
					"3~\u63a5\u7b7e\u8155\u4f4d\u7f6e 0~32000(10,R/W)",
					"4~\u5e73\u884c\u81c2\u4f4d\u7f6e 0~32000(10,R/W)",
					"5~\u5e73\u884c\u8098\u4f4d\u7f6e 0~32000(10,R/W)",
					"6~\u5e73\u884c\u8155\u4f4d\u7f6e 0~32000(10,R/W)",
					"7~\u7c98\u56fa\u81c2\u4f4d\u7f6e 0~32000(10,R/W)",
					"8~\u7c98\u56fa\u8098\u4f4d\u7f6e 0~32000(10,R/W)",
					"9~\u7c98\u56fa\u8155\u4f4d\u7f6e 0~32000(10,R/W)",
					"10~\u51fa\u8d27\u81c2\u4f4d\u7f6e 0~32000(10,R/W)",
					"11~\u51fa\u8d27\u8098\u4f4d\u7f6e 0~32000(10,R/W)",
					"12~\u51fa\u8d27\u8155\u4f4d\u7f6e 0~32000(10,R/W)",
					"13~\u5207\u82b1\u81c2\u4f4d\u7f6e 0~32000(10,R/W)",
					"14~\u5207\u82b1\u8098\u4f4d\u7f6e 0~32000(10,R/W)",
					"15~\u5207\u82b1\u8155\u4f4d\u7f6e 0~32000(10,R/W)",
					"16~\u7089\u6e29\u5ea6\u8bbe\u7f6e 0~32000(10,R/W)",
					"17~\u6e7f\u5ea6\u8bbe\u7f6e 0~32000(10,R/W)",
					"18~\u53d6\u8d27\u7b49\u5f85\u65f6\u95f4\uff08\u5173\u95e8\uff09 0~32000(10,R/W)",
					"19~\u53d6\u7269\u95e8\u9632\u5939\u7535\u6d41 0~32000(10,R/W)",
					"20~\u8bbe\u7f6e\u51fa\u7cd6\u65b9\u5f0f(0,PWM 1,\u95f4\u9694) 0~32000(10,R/W)",
					"21~\u8bbe\u7f6e\u51fa\u7cd6\u6d41\u91cf 0~32000(10,R/W)",
					"22~\u7089\u5934\u7c7b\u578b 0~32000(10,R/W)",
					"23~1\u9636\u6bb5\u7cd6\u91cf 0~32000(10,R/W)",
					"24~2\u9636\u6bb5\u7cd6\u91cf 0~32000(10,R/W)",
					"25~3\u9636\u6bb5\u7cd6\u91cf 0~32000(10,R/W)",
					"26~4\u9636\u6bb5\u7cd6\u91cf 0~32000(10,R/W)",
					"27~\u51fa\u7cd61\u7535\u673a\u8865\u507f 0~10(0,R/W)",
					"28~\u51fa\u7cd62\u7535\u673a\u8865\u507f 0~10(0,R/W)",
					"29~\u51fa\u7cd63\u7535\u673a\u8865\u507f 0~10(0,R/W)",
					"30~\u51fa\u7cd64\u7535\u673a\u8865\u507f 0~10(0,R/W)",
					"31~\u51fa\u8d27\u540e\uff0c\u7089\u72b6\u6001\u4fdd\u6301\u65f6\u95f4 0~1800(300,R/W)",
					"32~\u5f85\u673a\u7089\u6e29 0~300(120,R/W)",
					"33~\u51fa\u7cd6\u6cf5\u98ce\u540e\u505c\u7559\u65f6\u95f4 0~120(12,R/W)",
					"50~\u68c9\u82b1\u7cd6\u82b1\u6837\u603b\u6570 0~32000(10,R/W)",
					"51~\u83b7\u53d6\u81c2\u5b9e\u65f6\u4f4d\u7f6e 0~32000(10,R/W)",
		            "52~\u83b7\u53d6\u8098\u5b9e\u65f6\u4f4d\u7f6e 0~32000(10,R/W)",
		            "53~\u83b7\u53d6\u8155\u5b9e\u65f6\u4f4d\u7f6e 0~32000(10,R/W)",
		            "54~\u83b7\u53d6\u722a\u5b9e\u65f6\u4f4d\u7f6e 0~32000(10,R/W)",
		            "55~\u83b7\u53d6\u7bb1\u5185\u6e29\u5ea6 0~32000(10,R/W)",
		            "220~\u67e5\u8be2\u5b9e\u65f6\u6e29\u5ea6\u3001\u6e7f\u5ea6\u3001\u95e8\u63a7\u3001\u7089\u52a0\u70ed\u3001\u65cb\u8f6c 0~32000(10,R/W)" 
	        };
		// The first four actions differ in form: entry 0 carries {#,#}, while 8, 9 and 10 have no
		// braces. Every later entry carries a four-field brace list ending in "#".
		PARAMS_ACTION_STAND_0 = new String[] {
				"0~\u8f6c\u53d1\u9a71\u52a8\u677f\u6307\u4ee4{#,#}", 
				"8~\u6267\u884c\u67e5\u8be2\u6240\u6709\u8d27\u9053\u7684\u547d\u4ee4\uff0c\u6539\u547d\u4ee4\u52a8\u4f5c\u5b8c\u6210\u4e4b\u540e\uff0c\u9700\u8981\u518d\u53d1\u9001\u4e00\u6b21\u67e5\u8be2\u673a\u5668\u8fd0\u884c\u72b6\u6001\u547d\u4ee4\uff08\u5373\u53d1\u9001\u4e00\u6b210x06\u547d\u4ee4)", 
				"9~\u91cd\u542f", 
	            "10~\u88c5\u8f7d\u9ed8\u8ba4\u53c2\u6570", 
	            
	            "11~\u53d6\u7269\u95e80\u51731\u5f00{0,0,0,#}", 
	            "12~\u706f\u5149\u63a7\u52360\u51731\u5f00{0,0,0,#}", 
	            "13~\u9632\u76d7\u95e80\u51731\u5f00{0,0,0,#}", 
	            "14~\u673a\u68b0\u81c2 0\u590d\u4f4d 1\u79fb\u81f3\u63a5\u7b7e 2\u79fb\u81f3\u5e73\u884c 3\u79fb\u81f3\u659c1 4\u79fb\u81f3\u659c2 5\u79fb\u81f3\u51fa\u8d27{0,0,0,#}", 
	            "15~\u6cf5\u7cd6\u98ce\u673a0\u51731\u5f00{0,0,0,#}", 
	            "16~\u52a0\u6e7f\u5668\u673a0\u51731\u5f00{0,0,0,#}", 
	            "17~\u55b7\u6c34\u96fe0\u51731\u5f00{0,0,0,#}", 
	            "18~\u7089\u65cb\u8f6c0\u51731\u5f00{0,0,0,#}", 
	            "19~\u7089\u52a0\u70ed0\u51731\u5f00{0,0,0,#}", 
	            "20~0\u843d\u7b7e\u5668\u590d\u4f4d 1\u843d\u4e00\u4e2a\u7b7e{0,0,0,#}", 
	            "21~\u4e0b\u7cd6 \u7cd61,2,3,4\u4e0b5\u79d2{0,0,0,#}", 
	            
	            "22~\u673a\u68b0\u81c2\u987a\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,1,0,#}", 
	            "22~\u673a\u68b0\u8098\u987a\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,2,0,#}", 
	            "22~\u673a\u68b0\u8155\u987a\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,3,0,#}",
	            "23~\u673a\u68b0\u81c2\u9006\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,1,0,#}", 
	            "23~\u673a\u68b0\u8098\u9006\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,2,0,#}", 
	            "23~\u673a\u68b0\u8155\u9006\u65f6\u9488\u5355\u6b65\u79fb\u52a8 0~1000{0,3,0,#}"
			};
		
		//副柜参数设置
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
                "68~~\u526f\u67dc\u5347\u964d\u5e73\u53f0\u5149\u68c0\u63a5\u6536\u6536\u7ba1\u7535\u5e73\u60c5\u51b5\uff0c\u9ad88\u4f4d\u4e3a\u51fa\u8d27\u53e3\u5149\u68c0\uff0c\u4f4e8\u4f4d\u4e3a\u4f20\u9001\u5e26\u5149\u68c0 0~65536(0,R)"};
        
        //副柜动作
        PARAMS_ACTION_STAND_1 = new String[] {
                "10~\u526f\u67dc\u5347\u964d\u56de\u539f\u70b9",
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
        
        //工作状态
        PARAMS_QUERY_WORK_STATUS_STAND = new String[] {"1~\u673a\u5668\u5168\u90e8\u6709\u6548\u8d27\u9053\u60c5\u51b5(R)"};
	}
	
	/**
	 * Re-runs init, replacing all five public arrays with new instances that hold the same
	 * built-in text. The multi-cabinet flag keeps its current value.
	 */
	@Override
	public void refreshData() {
		init();
		
	}

	/**
	 * nIndex matters only while the flag is true, and then only the value 1 is special. With the
	 * flag on, 1 gives PARAMS_QUERY_STAND_1, while 0, 2 or -1 all give PARAMS_QUERY_STAND_0. With
	 * the flag off, getQueryParams(1) still returns PARAMS_QUERY_STAND_0.
	 */
	@Override
	public String[] getQueryParams(int nIndex) {
		// Both the single-cabinet case and any index other than 1 land on the primary array, so
		// the inner check is the only path to the secondary one.
		if (m_isMutiCabinet){
			if (nIndex == 1){
				return PARAMS_QUERY_STAND_1;
			}
			return PARAMS_QUERY_STAND_0;
		}
		return PARAMS_QUERY_STAND_0;
	}

	/**
	 * Returns the same query arrays as getQueryParams under the same index rule, so the set and
	 * query views share one list per cabinet. With the flag on, index 1 returns
	 * PARAMS_QUERY_STAND_1, not an action array.
	 */
	@Override
	public String[] getSetParams(int nIndex) {
		if (m_isMutiCabinet){
			if (nIndex == 1){
				return PARAMS_QUERY_STAND_1;
			}
			return PARAMS_QUERY_STAND_0;
		}
		return PARAMS_QUERY_STAND_0;
	}

	/**
	 * Same selection as the query getter, applied to the action lists. Flag on with index 1 gives
	 * PARAMS_ACTION_STAND_1, and any other combination gives PARAMS_ACTION_STAND_0.
	 */
	@Override
	public String[] getActions(int nIndex) {
		if (m_isMutiCabinet){
			if (nIndex == 1){
				return PARAMS_ACTION_STAND_1;
			}
			return PARAMS_ACTION_STAND_0;
		}
		return PARAMS_ACTION_STAND_0;
	}
	
	/**
	 * Ignores both nIndex and the multi-cabinet flag. It returns null when the context was null at
	 * construction.
	 */
	@Override
	public String[] getWorkInfo(int nIndex) {
		return PARAMS_QUERY_WORK_STATUS_STAND;
	}

	/**
	 * Only stores the flag and does not rebuild the arrays, so the very next getter call already
	 * uses the new selection.
	 */
	@Override
	public void setMutiCabinet(boolean isMutiCabinet) {
		this.m_isMutiCabinet = isMutiCabinet;
	}

	/**
	 * Reports the flag as last set, or false if setMutiCabinet was never called.
	 */
	@Override
	public boolean isMutiCabinet() {
		return m_isMutiCabinet;
	}

}
