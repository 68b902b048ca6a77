/*
 * Holds one menu entry: an int type, a name, and strings for exception, hint, action name and
 * selected option. The eight TYPE_ constants run 0 to 7 with no gaps, so a type can also serve as
 * an index into an array of eight. Every member is a plain getter or setter with no checks.
 */
package com.tallanor.config.model;

public class MenuSettingModel
{

    /**
     * 驱动板测试
     */
    public static final int TYPE_DRIVER_BOARD = 0;

    /**
     * 出货测试
     */
    public static final int TYPE_ACTION_SHIP_TEST = 1;

    /**
     * 查询机器信息
     */
    public static final int TYPE_QUERY_MACHINE_INFO = 2;

    /**
     * 查询板子信息(温度控制版,出货版本信息，门状态)
     */
    public static final int TYPE_QUERY_BOARD_INFO = 3;

    /**
     * 执行控制(出货柜灯亮灭，温度控制只开关，温度值等)
     */
    public static final int TYPE_ACTION_EXECUTE = 4;

    /**
     * 查询参数
     */
    public static final int TYPE_QUERY_PARAM = 5;

    /**
     * 设置参数
     */
    public static final int TYPE_ACTION_SET_PARAM = 6;

    /**
     * 驱动板升级
     */
    public static final int TYPE_UPGRADE_BOARD = 7;



    // -------------------------BEGIN DRIVER BOARD----------------------------

    /**
     * 菜单类型
     */
    private int type;

    /**
     * 菜单名字
     */
    private String name;

    /**
     * 异常
     */
    private String exception;

    /**
     * 提示
     */
    private String hint;

    // -------------------------BEGIN BOARD INFORMATION----------------------------

    /**
     * 动作描述
     */
    private String actionName;

    // -------------------------BEGIN ACTION EXECUTE----------------------------

    /**
     * 被选中
     */
    private String selectedOption;

    public int getType()
    {
        return type;
    }

    /**
     * Stores any int as given; nothing here checks that it is one of TYPE_DRIVER_BOARD through
     * TYPE_UPGRADE_BOARD, so callers must pass a valid constant.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getActionName()
    {
        return actionName;
    }

    public void setActionName(String actionName)
    {
        this.actionName = actionName;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public String getException()
    {
        return exception;
    }

    public String getHint()
    {
        return hint;
    }

    /**
     * selectedOption stays null until this is called; any string, null included, is stored as
     * given.
     */
    public void setSelectedOption(String selectedOption)
    {
        this.selectedOption = selectedOption;
    }

    public String getSelectedOption()
    {
        return selectedOption;
    }
}
