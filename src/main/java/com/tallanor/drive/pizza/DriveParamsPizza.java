package com.tallanor.drive.pizza;

import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drivers.R;

/**
 *
 *披萨
 */
public class DriveParamsPizza implements IDriveParams{
    /**
     * Supplies the pizza-machine driver with its lists of parameter and action labels, each built
     * from Android string resources. Nothing is loaded until a non-null Context is given, so every
     * list stays null without one.
     */
    private Context m_context = null;

    /**
     * The position of each label is what ties it to a parameter slot. Inserting, removing or
     * reordering an entry shifts every later slot, so each list must change in step with whatever
     * reads the same positions.
     */
    public String[] PARAMS_QUERY_STAND_0 = null;
    public String[] PARAMS_SET_STAND_0 = null;
    public String[] PARAMS_ACTION_STAND_0 = null;
    /**
     * This field and the action list for cabinet 1 are only returned when multi-cabinet mode is on
     * and cabinet number 1 is asked for.
     */
    public String[] PARAMS_QUERY_STAND_1 = null;
    public String[] PARAMS_ACTION_STAND_1 = null;
    public String[] PARAMS_QUERY_WORK_STATUS_STAND = null;
    /**
     * Defaults to single-cabinet mode, so every cabinet number maps to the stand-0 lists until
     * setMutiCabinet(true) is called.
     */
    private boolean m_isMutiCabinet = false;
    public DriveParamsPizza(Context tcnContext) {
        super();
        // The context must be stored before init() runs, because every entry is resolved through
        // getString(), which reads this field.
        m_context = tcnContext;
        // The lists are filled once here. Later resource or locale changes only take effect after
        // refreshData().
        init();
    }

    /**
     * Rebuilds every list from resources, assigning new array objects each time. A caller that
     * kept an array from an earlier call keeps the old labels.
     */
    private void init() {
        // Without a context no resource can be resolved. The method returns before touching any
        // list, so every list stays null and the getters below return null.
        if (m_context == null) {
            return;
        }

        // The position comments are 1-based, so slot N is index N-1. The resource suffixes stop
        // matching the positions after 95: suffix 96 and suffix 130 are not used, so for example
        // position 96 holds suffix 97 and position 101 holds suffix 131. This list has 111 entries
        // and ends with suffix 4000.
        PARAMS_SET_STAND_0 = new String[] {
                getString(R.string.drivers_query_pizza_01),//1 ：TCN2288 ==>>和柜体无关的参数,必须放到开始。
                getString(R.string.drivers_query_pizza_02),//2 :参数 出货模式		A1
                getString(R.string.drivers_query_pizza_03),//3 :参数 机型设置		A2
                getString(R.string.drivers_query_pizza_04),//4 :参数 出货电机延迟	A3
                getString(R.string.drivers_query_pizza_05),//5 :参数 易拉盖延时		A4
                getString(R.string.drivers_query_pizza_06),//6 :参数 键盘密码		A5
                getString(R.string.drivers_query_pizza_07),//7 :参数 温度上限		A6
                getString(R.string.drivers_query_pizza_08),//8 :参数 温度下限		A7
                getString(R.string.drivers_query_pizza_09),//9 :参数 出货等待时间	A8
                getString(R.string.drivers_query_pizza_10),//10:参数 机器编号	    A9
                getString(R.string.drivers_query_pizza_11),//11:无意义           AA
                getString(R.string.drivers_query_pizza_12),//12:蜂鸣器           AB
                getString(R.string.drivers_query_pizza_13),//13:船型开门货道ID   AC
                getString(R.string.drivers_query_pizza_14),//14:船型开门动作号   AD
                getString(R.string.drivers_query_pizza_15),//15:无意义           AE
                getString(R.string.drivers_query_pizza_16),//16:换货时安全开门延时 AF
                getString(R.string.drivers_query_pizza_17),//17:柜体灯光开关     B0
                getString(R.string.drivers_query_pizza_18),//18:加热制冷自动检测 B1
                getString(R.string.drivers_query_pizza_19),//19:加热制冷1-6     B2_1
                getString(R.string.drivers_query_pizza_20),//20:加热制冷7-12    B2_2
                getString(R.string.drivers_query_pizza_21),//21:加热制冷13-18   B2_3
                getString(R.string.drivers_query_pizza_22),//22:加热制冷19-24   B2_4
                getString(R.string.drivers_query_pizza_23),//23:加热制冷25-30   B2_5
                getString(R.string.drivers_query_pizza_24),//24:加热制冷31-36   B2_6
                getString(R.string.drivers_query_pizza_25),//25:加热制冷37-42   B2_7
                getString(R.string.drivers_query_pizza_26),//26:加热制冷43-48   B2_8
                getString(R.string.drivers_query_pizza_27),//27:加热制冷49-54   B2_9
                getString(R.string.drivers_query_pizza_28),//28:加热制冷55-60   B2_10
                getString(R.string.drivers_query_pizza_29),//29:无意义           B2NO
                getString(R.string.drivers_query_pizza_30),//30:无意义           B3
                getString(R.string.drivers_query_pizza_31),//31:无意义           B5
                getString(R.string.drivers_query_pizza_32),//32:无意义           B6
                getString(R.string.drivers_query_pizza_33),//33:无意义           B7
                getString(R.string.drivers_query_pizza_34),//34:无意义           B8
                getString(R.string.drivers_query_pizza_35),//35:无意义           B9
                getString(R.string.drivers_query_pizza_36),//36:无意义           BA
                getString(R.string.drivers_query_pizza_37),//37:无意义           BB
                getString(R.string.drivers_query_pizza_38),//38:无意义           BC
                getString(R.string.drivers_query_pizza_39),//39:无意义           BD
                getString(R.string.drivers_query_pizza_40),//40:无意义           BE
                getString(R.string.drivers_query_pizza_41),//41:无意义           BF
                getString(R.string.drivers_query_pizza_42),//42:过电流保护值     C0
                getString(R.string.drivers_query_pizza_43),//43:货道是否开启     C1_1
                getString(R.string.drivers_query_pizza_44),//44:货道是否开启     C1_2
                getString(R.string.drivers_query_pizza_45),//45:货道是否开启     C1_3
                getString(R.string.drivers_query_pizza_46),//46:货道是否开启     C1_4
                getString(R.string.drivers_query_pizza_47),//47:过电流保护值     C3
                getString(R.string.drivers_query_pizza_48),//48:货道是否开启     C4_1
                getString(R.string.drivers_query_pizza_49),//49:货道是否开启     C4_2
                getString(R.string.drivers_query_pizza_50),//50:货道是否开启     C4_3
                getString(R.string.drivers_query_pizza_51),//51:货道是否开启     C4_4
                getString(R.string.drivers_query_pizza_52),//52:工业模式         C5
                getString(R.string.drivers_query_pizza_53),//53:船型售货机类型   C6
                getString(R.string.drivers_query_pizza_54),//54:无意义           C7
                getString(R.string.drivers_query_pizza_55),//55:无意义           C8
                getString(R.string.drivers_query_pizza_56),//56:无意义           C9
                getString(R.string.drivers_query_pizza_57),//57:无意义           CA
                getString(R.string.drivers_query_pizza_58),//58:货道灯光开关     CB
                getString(R.string.drivers_query_pizza_59),//59:货道灯光检测延时 CC
                getString(R.string.drivers_query_pizza_60),//60:货道电机延时     CD
                getString(R.string.drivers_query_pizza_61),//61:货道光耦检测时间 CE
                getString(R.string.drivers_query_pizza_62),//62:货道电机转与停最小时间 CF
                getString(R.string.drivers_query_pizza_63),//63:货道检测机遇开关      D0
                getString(R.string.drivers_query_pizza_64),//64:验证码出货码长       D1
                getString(R.string.drivers_query_pizza_65),//65:出货温度             D2
                getString(R.string.drivers_query_pizza_66),//66:关门延时             D3
                getString(R.string.drivers_query_pizza_67),//67:PosC                 D4
                getString(R.string.drivers_query_pizza_68),//68:PosD                 D5
                getString(R.string.drivers_query_pizza_69),//69:PosG                 D6
                getString(R.string.drivers_query_pizza_70),//70:PosE                 D7
                getString(R.string.drivers_query_pizza_71),//71:预留参数
                getString(R.string.drivers_query_pizza_72),//72:预留参数
                getString(R.string.drivers_query_pizza_73),//73:无意义               D8
                getString(R.string.drivers_query_pizza_74),//74:设备id              D9
                getString(R.string.drivers_query_pizza_75),//75:无意义               DA
                getString(R.string.drivers_query_pizza_76),//76:无意义               DB
                getString(R.string.drivers_query_pizza_77),//77:无意义               DC
                getString(R.string.drivers_query_pizza_78),//78:无意义               DD
                getString(R.string.drivers_query_pizza_79),//79:投币模式             DE
                getString(R.string.drivers_query_pizza_80),//80:投币找零             DF
                getString(R.string.drivers_query_pizza_81),//81:柜体照明开关         E0
                getString(R.string.drivers_query_pizza_82),//82:温度检测延时         E1
                getString(R.string.drivers_query_pizza_83),//83:掉货电机故障检测时间 E2
                getString(R.string.drivers_query_pizza_84),//84:挡货电机故障检测时间 E3
                getString(R.string.drivers_query_pizza_85),//85:掉货电机运行时间     E4
                getString(R.string.drivers_query_pizza_86),//86:挡货电机运行时间     E5
                getString(R.string.drivers_query_pizza_87),//87:温度区1             E6
                getString(R.string.drivers_query_pizza_88),//88:温度区2             E7
                getString(R.string.drivers_query_pizza_89),//89:温度区3             E8
                getString(R.string.drivers_query_pizza_90),//90:液晶屏唤醒时间       EA
                getString(R.string.drivers_query_pizza_91),//91:卷帘电机运行时间     EB
                getString(R.string.drivers_query_pizza_92),//92:卷帘电机关门是否运行 EC
                getString(R.string.drivers_query_pizza_93),//93:卷帘电机关门是否检测 ED
                getString(R.string.drivers_query_pizza_94),//94:自动下发商品        EE
                getString(R.string.drivers_query_pizza_95),//95:纸币识别器开关      EF
                getString(R.string.drivers_query_pizza_97),//96:key_set             F1
                getString(R.string.drivers_query_pizza_98),//97:重力货道            F2
                getString(R.string.drivers_query_pizza_99),//98:重力货道             F3

                getString(R.string.drivers_query_pizza_128),//99:渐变灯1 标记数量             80
                getString(R.string.drivers_query_pizza_129),//100:渐变灯1 每个标记点上保持时间  81
                getString(R.string.drivers_query_pizza_131),//101:渐变灯2 标记数量         83
                getString(R.string.drivers_query_pizza_132),//102:渐变灯2 每个标记点上保持时间  84
                getString(R.string.drivers_query_pizza_133),//103:动作灯1                    85
                getString(R.string.drivers_query_pizza_134),//104:动作灯1 点亮时间            86
                getString(R.string.drivers_query_pizza_135),//105:动作灯1 熄灭时间            87
                getString(R.string.drivers_query_pizza_136),//106:动作灯2                    88
                getString(R.string.drivers_query_pizza_137),//107:动作灯2 点亮时间            89
                getString(R.string.drivers_query_pizza_138),//108:动作灯2 熄灭时间            8A
                getString(R.string.drivers_query_pizza_139),//109:风扇转速                   8B
                getString(R.string.drivers_query_pizza_140),//110:风扇电机运行时间           8C

                getString(R.string.drivers_query_pizza_4000), //111:设备编号
        };

        // The first 110 entries match the other parameter list entry for entry. After that this
        // list carries ten more, suffixes 4001 to 4010, instead of the single suffix 4000, giving
        // 120 entries in total. Keep the shared prefix identical in both lists when either one is
        // edited.
        PARAMS_QUERY_STAND_0 = new String[] {
                getString(R.string.drivers_query_pizza_01),//1 ：TCN2288 ==>>和柜体无关的参数,必须放到开始。
                getString(R.string.drivers_query_pizza_02),//2 :参数 出货模式		A1
                getString(R.string.drivers_query_pizza_03),//3 :参数 机型设置		A2
                getString(R.string.drivers_query_pizza_04),//4 :参数 出货电机延迟	A3
                getString(R.string.drivers_query_pizza_05),//5 :参数 易拉盖延时		A4
                getString(R.string.drivers_query_pizza_06),//6 :参数 键盘密码		A5
                getString(R.string.drivers_query_pizza_07),//7 :参数 温度上限		A6
                getString(R.string.drivers_query_pizza_08),//8 :参数 温度下限		A7
                getString(R.string.drivers_query_pizza_09),//9 :参数 出货等待时间	A8
                getString(R.string.drivers_query_pizza_10),//10:参数 机器编号	    A9
                getString(R.string.drivers_query_pizza_11),//11:无意义           AA
                getString(R.string.drivers_query_pizza_12),//12:蜂鸣器           AB
                getString(R.string.drivers_query_pizza_13),//13:船型开门货道ID   AC
                getString(R.string.drivers_query_pizza_14),//14:船型开门动作号   AD
                getString(R.string.drivers_query_pizza_15),//15:无意义           AE
                getString(R.string.drivers_query_pizza_16),//16:换货时安全开门延时 AF
                getString(R.string.drivers_query_pizza_17),//17:柜体灯光开关     B0
                getString(R.string.drivers_query_pizza_18),//18:加热制冷自动检测 B1
                getString(R.string.drivers_query_pizza_19),//19:加热制冷1-6     B2_1
                getString(R.string.drivers_query_pizza_20),//20:加热制冷7-12    B2_2
                getString(R.string.drivers_query_pizza_21),//21:加热制冷13-18   B2_3
                getString(R.string.drivers_query_pizza_22),//22:加热制冷19-24   B2_4
                getString(R.string.drivers_query_pizza_23),//23:加热制冷25-30   B2_5
                getString(R.string.drivers_query_pizza_24),//24:加热制冷31-36   B2_6
                getString(R.string.drivers_query_pizza_25),//25:加热制冷37-42   B2_7
                getString(R.string.drivers_query_pizza_26),//26:加热制冷43-48   B2_8
                getString(R.string.drivers_query_pizza_27),//27:加热制冷49-54   B2_9
                getString(R.string.drivers_query_pizza_28),//28:加热制冷55-60   B2_10
                getString(R.string.drivers_query_pizza_29),//29:无意义           B2NO
                getString(R.string.drivers_query_pizza_30),//30:无意义           B3
                getString(R.string.drivers_query_pizza_31),//31:无意义           B5
                getString(R.string.drivers_query_pizza_32),//32:无意义           B6
                getString(R.string.drivers_query_pizza_33),//33:无意义           B7
                getString(R.string.drivers_query_pizza_34),//34:无意义           B8
                getString(R.string.drivers_query_pizza_35),//35:无意义           B9
                getString(R.string.drivers_query_pizza_36),//36:无意义           BA
                getString(R.string.drivers_query_pizza_37),//37:无意义           BB
                getString(R.string.drivers_query_pizza_38),//38:无意义           BC
                getString(R.string.drivers_query_pizza_39),//39:无意义           BD
                getString(R.string.drivers_query_pizza_40),//40:无意义           BE
                getString(R.string.drivers_query_pizza_41),//41:无意义           BF
                getString(R.string.drivers_query_pizza_42),//42:过电流保护值     C0
                getString(R.string.drivers_query_pizza_43),//43:货道是否开启     C1_1
                getString(R.string.drivers_query_pizza_44),//44:货道是否开启     C1_2
                getString(R.string.drivers_query_pizza_45),//45:货道是否开启     C1_3
                getString(R.string.drivers_query_pizza_46),//46:货道是否开启     C1_4
                getString(R.string.drivers_query_pizza_47),//47:过电流保护值     C3
                getString(R.string.drivers_query_pizza_48),//48:货道是否开启     C4_1
                getString(R.string.drivers_query_pizza_49),//49:货道是否开启     C4_2
                getString(R.string.drivers_query_pizza_50),//50:货道是否开启     C4_3
                getString(R.string.drivers_query_pizza_51),//51:货道是否开启     C4_4
                getString(R.string.drivers_query_pizza_52),//52:工业模式         C5
                getString(R.string.drivers_query_pizza_53),//53:船型售货机类型   C6
                getString(R.string.drivers_query_pizza_54),//54:无意义           C7
                getString(R.string.drivers_query_pizza_55),//55:无意义           C8
                getString(R.string.drivers_query_pizza_56),//56:无意义           C9
                getString(R.string.drivers_query_pizza_57),//57:无意义           CA
                getString(R.string.drivers_query_pizza_58),//58:货道灯光开关     CB
                getString(R.string.drivers_query_pizza_59),//59:货道灯光检测延时 CC
                getString(R.string.drivers_query_pizza_60),//60:货道电机延时     CD
                getString(R.string.drivers_query_pizza_61),//61:货道光耦检测时间 CE
                getString(R.string.drivers_query_pizza_62),//62:货道电机转与停最小时间 CF
                getString(R.string.drivers_query_pizza_63),//63:货道检测机遇开关      D0
                getString(R.string.drivers_query_pizza_64),//64:验证码出货码长       D1
                getString(R.string.drivers_query_pizza_65),//65:出货温度             D2
                getString(R.string.drivers_query_pizza_66),//66:关门延时             D3
                getString(R.string.drivers_query_pizza_67),//67:PosC                 D4
                getString(R.string.drivers_query_pizza_68),//68:PosD                 D5
                getString(R.string.drivers_query_pizza_69),//69:PosG                 D6
                getString(R.string.drivers_query_pizza_70),//70:PosE                 D7
                getString(R.string.drivers_query_pizza_71),//71:预留参数
                getString(R.string.drivers_query_pizza_72),//72:预留参数
                getString(R.string.drivers_query_pizza_73),//73:无意义               D8
                getString(R.string.drivers_query_pizza_74),//74:设备id              D9
                getString(R.string.drivers_query_pizza_75),//75:无意义               DA
                getString(R.string.drivers_query_pizza_76),//76:无意义               DB
                getString(R.string.drivers_query_pizza_77),//77:无意义               DC
                getString(R.string.drivers_query_pizza_78),//78:无意义               DD
                getString(R.string.drivers_query_pizza_79),//79:投币模式             DE
                getString(R.string.drivers_query_pizza_80),//80:投币找零             DF
                getString(R.string.drivers_query_pizza_81),//81:柜体照明开关         E0
                getString(R.string.drivers_query_pizza_82),//82:温度检测延时         E1
                getString(R.string.drivers_query_pizza_83),//83:掉货电机故障检测时间 E2
                getString(R.string.drivers_query_pizza_84),//84:挡货电机故障检测时间 E3
                getString(R.string.drivers_query_pizza_85),//85:掉货电机运行时间     E4
                getString(R.string.drivers_query_pizza_86),//86:挡货电机运行时间     E5
                getString(R.string.drivers_query_pizza_87),//87:温度区1             E6
                getString(R.string.drivers_query_pizza_88),//88:温度区2             E7
                getString(R.string.drivers_query_pizza_89),//89:温度区3             E8
                getString(R.string.drivers_query_pizza_90),//90:液晶屏唤醒时间       EA
                getString(R.string.drivers_query_pizza_91),//91:卷帘电机运行时间     EB
                getString(R.string.drivers_query_pizza_92),//92:卷帘电机关门是否运行 EC
                getString(R.string.drivers_query_pizza_93),//93:卷帘电机关门是否检测 ED
                getString(R.string.drivers_query_pizza_94),//94:自动下发商品        EE
                getString(R.string.drivers_query_pizza_95),//95:纸币识别器开关      EF
                getString(R.string.drivers_query_pizza_97),//96:key_set             F1
                getString(R.string.drivers_query_pizza_98),//97:重力货道            F2
                getString(R.string.drivers_query_pizza_99),//98:重力货道             F3

                getString(R.string.drivers_query_pizza_128),//99:渐变灯1 标记数量             80
                getString(R.string.drivers_query_pizza_129),//100:渐变灯1 每个标记点上保持时间  81
                getString(R.string.drivers_query_pizza_131),//101:渐变灯2 标记数量         83
                getString(R.string.drivers_query_pizza_132),//102:渐变灯2 每个标记点上保持时间  84
                getString(R.string.drivers_query_pizza_133),//103:动作灯1                    85
                getString(R.string.drivers_query_pizza_134),//104:动作灯1 点亮时间            86
                getString(R.string.drivers_query_pizza_135),//105:动作灯1 熄灭时间            87
                getString(R.string.drivers_query_pizza_136),//106:动作灯2                    88
                getString(R.string.drivers_query_pizza_137),//107:动作灯2 点亮时间            89
                getString(R.string.drivers_query_pizza_138),//108:动作灯2 熄灭时间            8A
                getString(R.string.drivers_query_pizza_139),//109:风扇转速                   8B
                getString(R.string.drivers_query_pizza_140),//110:风扇电机运行时间           8C

                getString(R.string.drivers_query_pizza_4001), //111:货道数量
                getString(R.string.drivers_query_pizza_4002), //112:货道类型
                getString(R.string.drivers_query_pizza_4003), //113:货道容量
                getString(R.string.drivers_query_pizza_4004), //114:螺旋电机超时时间
                getString(R.string.drivers_query_pizza_4005), //115:弹簧电机超时时间
                getString(R.string.drivers_query_pizza_4006), //116:摄像头个数设置
                getString(R.string.drivers_query_pizza_4007), //117:补货计数
                getString(R.string.drivers_query_pizza_4008), //118:设备SN
                getString(R.string.drivers_query_pizza_4009), //119:固定出货码
                getString(R.string.drivers_query_pizza_4010), //120:零售类型
        };
        PARAMS_QUERY_STAND_1 = PARAMS_QUERY_STAND_0;

        // Suffix 4 is not used, so the entry labelled 5 sits at position 4 (index 3). From there
        // on, each label number is one more than its position. The last three entries carry no
        // position number. There are 49 entries.
        PARAMS_ACTION_STAND_0 = new String[] {
                getString(R.string.drivers_action_pizza_1),//1  :货道控货
                getString(R.string.drivers_action_pizza_2),//2  :货道自动检测
                getString(R.string.drivers_action_pizza_3),//3  :平衡售货机SENCMD_FM_PANEL_SET
                getString(R.string.drivers_action_pizza_5),//5  :开机归零
                getString(R.string.drivers_action_pizza_6),//6  :货道单个检测
                getString(R.string.drivers_action_pizza_7),//7  :点亮全部灯或熄灭全部灯
                getString(R.string.drivers_action_pizza_8),//8  :推货电机测试,不检测升降台是否在顶部
                getString(R.string.drivers_action_pizza_9),//9  :推动电机测试,检测升降台是否在顶部，若不在则先执行升机动降归零再执行推货。  7 && 8
                getString(R.string.drivers_action_pizza_10),//10  :升降电机控制
                getString(R.string.drivers_action_pizza_11),//11  :易拉罐电机测试
                getString(R.string.drivers_action_pizza_12),//12  :出货皮带电机测试
                getString(R.string.drivers_action_pizza_13),//13  :查询某一层的所有数据
                getString(R.string.drivers_action_pizza_14),//14  :弹簧货道自动检测
                getString(R.string.drivers_action_pizza_15),//15  :升降台炮塔旋转动作测试
                getString(R.string.drivers_action_pizza_16),//16  :货道灯光参数设置
                getString(R.string.drivers_action_pizza_17),//17  :机芯复位
                getString(R.string.drivers_action_pizza_18),//18  :查询货道数据

                getString(R.string.drivers_action_pizza_19),//19  :售货机货类型－货道控制（船型出货）
                getString(R.string.drivers_action_pizza_20),//20  :单步检测顶层类型货道
                getString(R.string.drivers_action_pizza_21),//21  :单步检测底层类型货道
                getString(R.string.drivers_action_pizza_22),//22  :复位检测顶层类型货道
                getString(R.string.drivers_action_pizza_23),//23  :复位检测底层类型货道
                getString(R.string.drivers_action_pizza_24),//24  :出货货道代码合法性测试
                getString(R.string.drivers_action_pizza_25),//25  :开启挡货电机
                getString(R.string.drivers_action_pizza_26),//26  :关闭挡货电机
                getString(R.string.drivers_action_pizza_27),//27  :开启出货灯光
                getString(R.string.drivers_action_pizza_28),//28  :关闭出货灯光
                getString(R.string.drivers_action_pizza_29),//29  :开启货箱灯光
                getString(R.string.drivers_action_pizza_30),//30  :关闭货箱灯光
                getString(R.string.drivers_action_pizza_31),//31  :从机单货道测试
                getString(R.string.drivers_action_pizza_32),//32  :根据货道划分所有阻塞检测
                getString(R.string.drivers_action_pizza_33),//33  :检测所有单货道阻塞
                getString(R.string.drivers_action_pizza_34),//34  :检测所有悬挂带阻塞
                getString(R.string.drivers_action_pizza_35),//35  :检测所有阵列带阻塞
                getString(R.string.drivers_action_pizza_36),//36  :利用交换货道电机测试检测悬挂带阻塞货道
                getString(R.string.drivers_action_pizza_37),//37  :利用净逻辑码变化值检测货道阻塞
                getString(R.string.drivers_action_pizza_38),//38  :检测所有货箱档料电机
                getString(R.string.drivers_action_pizza_39),//39  :开启阵列货道灯光
                getString(R.string.drivers_action_pizza_40),//40  :关闭阵列货道灯光
                getString(R.string.drivers_action_pizza_41),//41  :动作灯光点亮
                getString(R.string.drivers_action_pizza_42),//42  :出货检测参数设置
                getString(R.string.drivers_action_pizza_43),//43  :关闭档货电机并查询货道逻辑码值
                getString(R.string.drivers_action_pizza_44),//44  :吹风器开
                getString(R.string.drivers_action_pizza_45),//45  :吹风器关
                getString(R.string.drivers_action_pizza_46),//46  :照明灯光开
                getString(R.string.drivers_action_pizza_47),//47  :照明灯光关
                getString(R.string.drivers_action_pizza_48),//出货位置检测
                getString(R.string.drivers_action_pizza_49),//出货电机锁住
                getString(R.string.drivers_action_pizza_50),//货箱有货检测
        };
        PARAMS_ACTION_STAND_1 = PARAMS_ACTION_STAND_0;

        // Six status labels. The same array is returned for every cabinet.
        PARAMS_QUERY_WORK_STATUS_STAND = new String[] {
                getString(R.string.drivers_action_version_03),                // VERSION_03
                getString(R.string.drivers_action_version_04),                // VERSION_04
                getString(R.string.drivers_action_version_05),                // VERSION_05
                getString(R.string.drivers_action_version_30),                // VERSION_30
                getString(R.string.drivers_action_version_31),                // VERSION_31
                getString(R.string.drivers_action_version_32),                // VERSION_32
        };
    }

    /**
     * Re-resolves every label. With a null context this is a no-op and the previous arrays stay as
     * they were.
     */
    @Override
    public void refreshData(){
        init();
    }

    /**
     * Cabinet number 1 selects the stand-1 list, which is the stand-0 query list, only when
     * multi-cabinet mode is on. Any other number, including 0 or a negative value, gets the
     * stand-0 list. In single-cabinet mode the number is ignored.
     */
    @Override
    public String[] getQueryParams(int paramCabinetNo){
        // The flag is read on each call, so toggling it takes effect on the next lookup without
        // rebuilding anything.
        if(m_isMutiCabinet){
            if(paramCabinetNo==1){
                return PARAMS_QUERY_STAND_1;
            }else{
                return PARAMS_QUERY_STAND_0;
            }
        }else{
            return PARAMS_QUERY_STAND_0;
        }
    }

    /**
     * Needs a non-null context. init() checks for that before its first call, but direct callers
     * get no such check.
     */
    public String getString(int id){
        return m_context.getString(id);
    }

    /**
     * Same cabinet rule as getQueryParams: only cabinet 1 in multi-cabinet mode leaves the stand-0
     * set list.
     */
    @Override
    public String[] getSetParams(int paramCabinetNo){
        if(m_isMutiCabinet){
            if(paramCabinetNo==1){
                return PARAMS_QUERY_STAND_1;
            }else{
                return PARAMS_SET_STAND_0;
            }
        }else{
            return PARAMS_SET_STAND_0;
        }
    }

    /**
     * Only cabinet 1 in multi-cabinet mode gets the stand-1 action list, which is the stand-0 list.
     * Every other case returns the 49-entry stand-0 list.
     */
    @Override
    public String[] getActions(int paramCabinetNo){
        if(m_isMutiCabinet){
            if(paramCabinetNo==1){
                return PARAMS_ACTION_STAND_1;
            }else{
                return PARAMS_ACTION_STAND_0;
            }
        }else{
            return PARAMS_ACTION_STAND_0;
        }
    }

    /**
     * Both the cabinet number and the multi-cabinet flag are ignored here.
     */
    @Override
    public String[] getWorkInfo(int paramCabinetNo){
        return PARAMS_QUERY_WORK_STATUS_STAND;
    }

    /**
     * Only switches which arrays the getters return. No list is rebuilt or cleared.
     */
    @Override
    public void setMutiCabinet(boolean isMutiCabinet){
        this.m_isMutiCabinet = isMutiCabinet;
    }

    @Override
    public boolean isMutiCabinet(){
        return m_isMutiCabinet;
    }
}
