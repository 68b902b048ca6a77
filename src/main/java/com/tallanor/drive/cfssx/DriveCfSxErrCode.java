/*
 * Turns numeric status pairs reported by a dispensing machine's controller into Chinese text for
 * display, covering its lift, side door, belt, outlet door, lock and lane hardware. The Android
 * context passed at construction is kept only for looking up string resources. getErrMsg is the
 * main method: it rebuilds one shared buffer on every call and returns a copy of it. The other
 * overrides return fixed values: a board type taken from a shared constant table, a numeric driver
 * type, and empty command byte arrays.
 */
package com.tallanor.drive.cfssx;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveCfSxErrCode implements IErrCode {
	/**
	 * Never null-checked, so every getStringData call depends on the constructor having received a
	 * non-null context.
	 */
	private Context m_context = null;
	/**
	 * Created lazily on the first getErrMsg call and reused after that, so calls on one instance
	 * must not overlap, because they clear and append into the same buffer.
	 */
	StringBuffer m_stringBuffer = null;

	public DriveCfSxErrCode(Context context) {
		m_context = context;
	}

	@Override
	public String getStringData(int stringID) {
		// Resolves an Android string resource ID through the stored context. An unknown ID makes
		// the platform throw rather than return null.
		return m_context.getString(stringID);
	}

	@Override
	public String getErrMsg(int errorType, int errorCode) {
		// Created here rather than in the constructor, so an instance that never formats a message
		// never allocates the buffer.
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}

		// Clears the previous message. Without this, each result would carry the text of every
		// earlier call.
		m_stringBuffer.delete(0, m_stringBuffer.length());

		// The error type is checked first, so types 1 (machine busy) and 2 (take the goods) ignore
		// errorCode completely.
		if (errorType == 1) {
			m_stringBuffer.append("机器动作忙");
		} else if (errorType == 2) {
			m_stringBuffer.append("请取走商品");
		} else {
			// For any other type, code 0 returns the normal text alone, with no prefix or number.
			if (errorCode == 0) {
				m_stringBuffer.append("正常");
			} else {
				// Non-zero codes get an "abnormal:" prefix, the decimal code and a space before
				// the description. For example, type 0 with code 2 gives "异常：2 主柜升降电机过流".
				m_stringBuffer.append("异常：");
				m_stringBuffer.append(String.valueOf(errorCode));
				m_stringBuffer.append(" ");

				switch (errorCode) {
				case 0:// 0-正常
					m_stringBuffer.append("正常");
					break;
				case 1:// 1-主柜升降电机断线
					m_stringBuffer.append("主柜升降电机断线");
					break;
				case 2:// 2-主柜升降电机过流
					m_stringBuffer.append("主柜升降电机过流");
					break;
				case 3:// 3-主柜升降电机超时
					m_stringBuffer.append("主柜升降电机超时");
					break;
				case 4:// 4-主柜升降电机堵转
					m_stringBuffer.append("主柜升降电机堵转");
					break;
				case 5:// 5-主柜升降电机超过最大步数
					m_stringBuffer.append("主柜升降电机超过最大步数");
					break;
				case 6:// 6-主柜升降电机回不到原点
					m_stringBuffer.append("主柜升降电机回不到原点");
					break;
				case 11:// 11-副柜升降电机断线
					m_stringBuffer.append("副柜升降电机断线");
					break;
				case 12:// 12-副柜升降电机过流
					m_stringBuffer.append("副柜升降电机过流");
					break;
				case 13:// 13-副柜升降电机超时
					m_stringBuffer.append("副柜升降电机超时");
					break;
				case 14:// 14-副柜升降电机堵转
					m_stringBuffer.append("副柜升降电机堵转");
					break;
				case 15:// 15-副柜升降电机超过最大步数
					m_stringBuffer.append("副柜升降电机超过最大步数");
					break;
				case 16:// 16-副柜升降电机不能回原点
					m_stringBuffer.append("副柜升降电机不能回原点");
					break;
				case 21:// 21-主柜侧门电机断线
					m_stringBuffer.append("主柜侧门电机断线");
					break;
				case 22:// 22-主柜侧门电机过流
					m_stringBuffer.append("主柜侧门电机过流");
					break;
				case 23:// 23-主柜侧门电机超时
					m_stringBuffer.append("主柜侧门电机超时");
					break;
				case 31:// 31-副柜侧门电机断线
					m_stringBuffer.append("副柜侧门电机断线");
					break;
				case 32:// 32-副柜侧门电机过流
					m_stringBuffer.append("副柜侧门电机过流");
					break;
				case 33:// 33-副柜侧门电机超时
					m_stringBuffer.append("副柜侧门电机超时");
					break;
				case 41:// 41-主柜传送皮带电机断线
					m_stringBuffer.append("主柜传送皮带电机断线");
					break;
				case 42:// 42-主柜传送皮带电机过流
					m_stringBuffer.append("主柜传送皮带电机过流");
					break;
				case 43:// 43-主柜传送皮带电机超时
					m_stringBuffer.append("主柜传送皮带电机超时");
					break;
				case 46:// 46-主柜升降平台掉货检测光检异常
					m_stringBuffer.append("主柜升降平台掉货检测光检异常");
					break;
				case 47:// 47-主柜升降平台传送带出口光检异常
					m_stringBuffer.append("主柜升降平台传送带出口光检异常");
					break;
				case 48:// 48-主柜升降平台LED灯损坏
					m_stringBuffer.append("主柜升降平台LED灯损坏");
					break;
				case 49:// 49-主柜升降平台CAN节点通讯异常
					m_stringBuffer.append("主柜升降平台CAN节点通讯异常");
					break;
				case 51:// 51-副柜传送皮带电机断线
					m_stringBuffer.append("副柜传送皮带电机断线");
					break;
				case 52:// 52-副柜传送皮带电机过流
					m_stringBuffer.append("副柜传送皮带电机过流");
					break;
				case 53:// 53-副柜传送皮带电机超时
					m_stringBuffer.append("副柜传送皮带电机超时");
					break;
				case 56:// 56-副柜升降平台掉货检测光检异常
					m_stringBuffer.append("副柜升降平台掉货检测光检异常");
					break;
				case 57:// 57-副柜升降平台传送带出口光检异常
					m_stringBuffer.append("副柜升降平台传送带出口光检异常");
					break;
				case 58:// 58-副柜升降平台LED灯损坏
					m_stringBuffer.append("副柜升降平台LED灯损坏");
					break;
				case 59:// 59-副柜升降平台CAN节点通讯异常
					m_stringBuffer.append("副柜升降平台CAN节点通讯异常");
					break;
				case 61:// 61-出货口门电机断线
					m_stringBuffer.append("出货口门电机断线");
					break;
				case 62:// 62-出货口门电机过流
					m_stringBuffer.append("出货口门电机过流");
					break;
				case 63:// 63-出货口门电机超时
					m_stringBuffer.append("出货口门电机超时");
					break;
				case 66:// 66-出货口门光检异常
					m_stringBuffer.append("出货口门光检异常");
					break;
				case 68:// 68-出货口门效果灯损坏
					m_stringBuffer.append("出货口门效果灯损坏");
					break;
				case 69:// 69-出货口门CAN节点通讯异常
					m_stringBuffer.append("出货口门CAN节点通讯异常");
					break;
				case 70:// 70-夹手光检被挡住
					m_stringBuffer.append("夹手光检被挡住");
					break;
				case 71:// 71-电机锁断线
					m_stringBuffer.append("电机锁断线");
					break;
				case 72:// 72-电机锁过流
					m_stringBuffer.append("电机锁过流");
					break;
				case 73:// 73-电机锁超时
					m_stringBuffer.append("电机锁超时");
					break;
				case 80:// 80-售空
					m_stringBuffer.append("售空");
					break;
				case 81:// 81-货物一直挡在出货口
					m_stringBuffer.append("货物一直挡在出货口");
					break;
				case 82:// 82-传送皮带光检未检测到货物，货物掉出去或卡住
					m_stringBuffer.append("传送皮带光检未检测到货物，货物掉出去或卡住");
					break;
				case 83:// 83-出货口光检未检测到货物，货物未掉落或卡住
					m_stringBuffer.append("出货口光检未检测到货物，货物未掉落或卡住");
					break;
				case 84://货道故障
					m_stringBuffer.append("货道故障");
					break;
				case 85:// 85-主柜货道板无响应
					m_stringBuffer.append("主柜货道板无响应");
					break;
				case 86:// 86-副柜货道板无响应
					m_stringBuffer.append("副柜货道板无响应");
					break;
				case 87:// 87-货物卡在传送带出口
					m_stringBuffer.append("货物卡在传送带出口");
					break;
				case 88:
					m_stringBuffer.append("等待取货超时");
					break;
				case 89:
					m_stringBuffer.append("货道电机未动之前检测到出货口光检被挡住");
					break;
				case 200:// 200-取货口检测到有商品
					m_stringBuffer.append("取货口检测到有商品");
					break;
				case 202:// 202-传送皮带上检测到有商品
					m_stringBuffer.append("传送皮带上检测到有商品");
					break;
				case 240:// 240-存储器损坏，不能保存数据
					m_stringBuffer.append("存储器损坏，不能保存数据");
					break;
				case 241:// 241-设置参数有误
					m_stringBuffer.append("设置参数有误");
					break;
				case 250:// 250-与下位机通讯异常（安卓查询不到时，在界面上显示此故障）
					m_stringBuffer.append("与下位机通讯异常（安卓查询不到时，在界面上显示此故障）");
					break;
				// A code with no case adds nothing here, so code 99 returns just "异常：99 " with a
				// trailing space.
				default:
					break;
				}
			}
		}
		// toString copies the buffer's current text, so the returned string keeps its value after
		// later calls reuse the buffer.
		return m_stringBuffer.toString();
	}

	@Override
	public String getBoardType() {

		// Picks a fixed entry from the shared device-control table. The array must have more than
		// 34 entries, or this throws.
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}

	@Override
	public int getDirvesType() {

		// A constant driver type value that callers can use to identify this implementation.
		return 2049;
	}

	@Override
	public byte[] getCmdQueryTemp(int temDetectorAddr) {

		// Always a zero-length array, whatever address is passed, so this class produces no
		// temperature query bytes.
		return new byte[0];
	}

	@Override
	public byte[] getCmdQueryDoorStatus(int doorAddr) {

		// Likewise empty for every door address, so no door status query bytes are produced.
		return new byte[0];
	}

	@Override
	public byte[] getCmd(int cmdType, int addr) {

		// Returns an empty array for any command type and address.
		return new byte[0];
	}
}
