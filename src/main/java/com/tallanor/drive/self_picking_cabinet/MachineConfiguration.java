/*
 * Holds one set of cabinet settings (operator level, refrigeration mode, lock current, cooling,
 * temperature, defrost and lock options, plus six reserved values) as plain mutable fields. The
 * no-argument constructor keeps the defaults, and the full constructor sets every field from its
 * arguments. Getters return the stored value and setters assign it as given, with no range or null
 * checks anywhere, so a value outside the ranges in the field comments is stored unchanged.
 */
package com.tallanor.drive.self_picking_cabinet;

public class MachineConfiguration {
	//操作员等级秘密设置
	private String Operator_level = "0";
	//开门冷藏、关门猛冷功、能设置，0为禁止、1为启用 
	private String openDoor_Cloos_Refrigeration = "";
	//锁电流设置
	private String Lock_current_setting = "";
	//压缩门制冷时间 （单位:分钟）
	private int Cooling_work_delay = 4;
	//制冷温度补偿
	private int Refrigeration_temperature_compensation = 0;
	//制热温度补偿
	private int  Heating_temperature_compensation = 0;
	//回差温度
	private int Return_temperature = 0;
	//除霜运行时间 （单位：分钟）
	private int Defrost_running_Time = 0;
	//除霜停止时间( 单位：分钟)
	private int Compressor_stop_time = 0;
	//停电上锁(1启用  0 禁用)
	private int  Power_off_lock = 1;
	//机门（辅助）开关的类型：0:常闭;  1:常开
	private int Lock_switch_type = 0;
	//锁类型，0:光眼（月光适用）    1:微动（超市适用）
	private int LockType = 0;
	//厂商预留的参数保留
	
	private String data1 = "";
	/**
	 * Reserved string fields start as "" rather than null, so reading them before a setter runs
	 * returns an empty string.
	 */
	private String data2 = "";
	/**
	 * Reserved integer fields start at 0.
	 */
	private int intData1 = 0;
	private int intData2 = 0;
	private String otherData1 = "";
	private String otherData2 = "";
	
	/**
	 * Keeps the defaults: operator level "0", cooling delay 4, power-off lock 1, the other
	 * integers 0 and the other strings "".
	 */
	public MachineConfiguration(){}
	
	/**
	 * Arguments follow the field declaration order, with strings and integers mixed, so a caller
	 * must pass operator level, refrigeration mode and lock current first as strings, then the
	 * nine integer settings, then the reserved values. A null string argument is stored as null
	 * and replaces the "" default.
	 */
	public MachineConfiguration(String operator_level,
			String openDoor_Cloos_Refrigeration,
			String lock_current_setting, int cooling_work_delay,
			int refrigeration_temperature_compensation,
			int heating_temperature_compensation, int return_temperature,
			int defrost_running_Time, int compressor_stop_time,
			int power_off_lock, int lock_switch_type, int lockType,
			String data1, String data2, int intData1, int intData2,
			String otherData1, String otherData2) {
		super();
		Operator_level = operator_level;
		this.openDoor_Cloos_Refrigeration = openDoor_Cloos_Refrigeration;
		Lock_current_setting = lock_current_setting;
		Cooling_work_delay = cooling_work_delay;
		Refrigeration_temperature_compensation = refrigeration_temperature_compensation;
		Heating_temperature_compensation = heating_temperature_compensation;
		Return_temperature = return_temperature;
		Defrost_running_Time = defrost_running_Time;
		Compressor_stop_time = compressor_stop_time;
		Power_off_lock = power_off_lock;
		Lock_switch_type = lock_switch_type;
		LockType = lockType;
		this.data1 = data1;
		this.data2 = data2;
		this.intData1 = intData1;
		this.intData2 = intData2;
		this.otherData1 = otherData1;
		this.otherData2 = otherData2;
	} 



	/**
	 * Returns the level as text; the default is "0" rather than a number.
	 */
	public String getOperator_level() {
		return Operator_level;
	}



	public void setOperator_level(String operator_level) {
		Operator_level = operator_level;
	}



	/**
	 * Holds the string form of the 0/1 switch described on the field; it is "" until set, which is
	 * neither value.
	 */
	public String getOpenDoor_Cloos_Refrigeration() {
		return openDoor_Cloos_Refrigeration;
	}



	public void setOpenDoor_Cloos_Refrigeration(String openDoor_Cloos_Refrigeration) {
		this.openDoor_Cloos_Refrigeration = openDoor_Cloos_Refrigeration;
	}



	public String getLock_current_setting() {
		return Lock_current_setting;
	}



	public void setLock_current_setting(String lock_current_setting) {
		Lock_current_setting = lock_current_setting;
	}



	/**
	 * The value is in minutes, and the default is 4.
	 */
	public int getCooling_work_delay() {
		return Cooling_work_delay;
	}



	/**
	 * Negative or zero delays are accepted as given.
	 */
	public void setCooling_work_delay(int cooling_work_delay) {
		Cooling_work_delay = cooling_work_delay;
	}



	/**
	 * Both compensation fields default to 0 and accept negative values.
	 */
	public int getRefrigeration_temperature_compensation() {
		return Refrigeration_temperature_compensation;
	}



	public void setRefrigeration_temperature_compensation(
			int refrigeration_temperature_compensation) {
		Refrigeration_temperature_compensation = refrigeration_temperature_compensation;
	}



	public int getHeating_temperature_compensation() {
		return Heating_temperature_compensation;
	}



	public void setHeating_temperature_compensation(int heating_temperature_compensation) {
		Heating_temperature_compensation = heating_temperature_compensation;
	}



	public int getReturn_temperature() {
		return Return_temperature;
	}



	public void setReturn_temperature(int return_temperature) {
		Return_temperature = return_temperature;
	}



	/**
	 * Defrost run and stop times are in minutes and default to 0.
	 */
	public int getDefrost_running_Time() {
		return Defrost_running_Time;
	}



	public void setDefrost_running_Time(int defrost_running_Time) {
		Defrost_running_Time = defrost_running_Time;
	}



	public int getCompressor_stop_time() {
		return Compressor_stop_time;
	}



	public void setCompressor_stop_time(int compressor_stop_time) {
		Compressor_stop_time = compressor_stop_time;
	}



	/**
	 * The default of 1 means power-off locking is enabled unless a caller sets it otherwise.
	 */
	public int getPower_off_lock() {
		return Power_off_lock;
	}



	public void setPower_off_lock(int power_off_lock) {
		Power_off_lock = power_off_lock;
	}



	/**
	 * The field comment allows 0 and 1, but any int is stored.
	 */
	public int getLock_switch_type() {
		return Lock_switch_type;
	}



	public void setLock_switch_type(int lock_switch_type) {
		Lock_switch_type = lock_switch_type;
	}



	/**
	 * Same rule as the switch type: only 0 and 1 have a stated meaning.
	 */
	public int getLockType() {
		return LockType;
	}



	public void setLockType(int lockType) {
		LockType = lockType;
	}



	/**
	 * The reserved getters and setters only move values in and out; this class gives them no
	 * meaning.
	 */
	public String getData1() {
		return data1;
	}



	public void setData1(String data1) {
		this.data1 = data1;
	}



	public String getData2() {
		return data2;
	}



	public void setData2(String data2) {
		this.data2 = data2;
	}



	public int getIntData1() {
		return intData1;
	}



	public void setIntData1(int intData1) {
		this.intData1 = intData1;
	}



	public int getIntData2() {
		return intData2;
	}



	public void setIntData2(int intData2) {
		this.intData2 = intData2;
	}



	public String getOtherData1() {
		return otherData1;
	}



	public void setOtherData1(String otherData1) {
		this.otherData1 = otherData1;
	}



	public String getOtherData2() {
		return otherData2;
	}



	public void setOtherData2(String otherData2) {
		this.otherData2 = otherData2;
	}
	


}
