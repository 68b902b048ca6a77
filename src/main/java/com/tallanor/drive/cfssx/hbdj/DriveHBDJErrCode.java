/*
 * Builds readable error text for this board from a status and an error code, and supplies a fixed
 * board type and drive type id. getErrMsg reuses one StringBuffer field, emptying it before each
 * message and returning a String built by toString. Status 1 or 2 decides the text before errCode
 * is looked at. The command getters all return empty byte arrays.
 */
package com.tallanor.drive.cfssx.hbdj;

import android.content.Context;

import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.drive.base.IErrCode;

public class DriveHBDJErrCode implements IErrCode{
	private Context m_context = null;
	StringBuffer m_stringBuffer = null;
	public DriveHBDJErrCode(Context con) {
		m_context = con;
	}
	@Override
	public String getStringData(int strID) {
		return m_context.getString(strID);
	}
	@Override
	public String getErrMsg(int status, int errCode) {
		
		// The buffer is created on first use and emptied on every call, so text never carries over
		// from the last message.
		if (m_stringBuffer == null) {
			m_stringBuffer = new StringBuffer();
		}
		m_stringBuffer.delete(0, m_stringBuffer.length());

		// The status wins over errCode: 1 means busy and 2 means take the goods. Only after that
		// does errCode 0 read as normal.
		if (status == 1) {
			m_stringBuffer.append("机器动作忙");
			return m_stringBuffer.toString();
		}
        if (status == 2) {
            m_stringBuffer.append("请取走商品");
            return m_stringBuffer.toString();
        }
	    if((errCode == 0)){
        	m_stringBuffer.append("正常");
        	return m_stringBuffer.toString();
		}
		
		// Any nonzero errCode gets the prefix and number. Codes with no case keep only that, so
		// errCode 5 gives "异常：5 " with a trailing space.
		m_stringBuffer.append("异常：");
		m_stringBuffer.append(String.valueOf(errCode));
		m_stringBuffer.append(" ");
		switch (errCode) {
			case 1:{
				m_stringBuffer.append("电机断线");
				break;
			}
			case 2:{
				m_stringBuffer.append("电机过流");
				break;
			}
			case 80:{
				m_stringBuffer.append("售空");
				break;
			}
			case 1001:{
				m_stringBuffer.append("超出擦除次数限制");
				break;
			}
			case 1002:{
				m_stringBuffer.append("错误升级包号");
				break;
			}
			case 1010:{
				m_stringBuffer.append("命令不支持");
				break;
			}
		}
		
		return m_stringBuffer.toString();
	}
	@Override
	public String getBoardType() {
		return TcnConstant.DEVICE_CONTROL_TYPE[34];
	}
	@Override
	public int getDirvesType() {
		return 3089;
  }
  /**
   * Like getCmdQueryDoorStatus and getCmd, this returns an empty array, so the index and arg do
   * not change the result.
   */
  @Override
  public byte[] getCmdQueryTemp(int index) {
      return new byte[0];
  }

  @Override
  public byte[] getCmdQueryDoorStatus(int index) {
      return new byte[0];
  }

  @Override
  public byte[] getCmd(int index,int arg) {
      return new byte[0];
  }
}
