/*
 * Works like LogPrintNew, but the private constructor makes getInstance the only way to get an
 * object; each method joins method, project and message with single spaces and passes that text
 * with strClass to ALog.aTag.
 */
package com.tallanor.cpt_base;

//日志
public class TcnLog {

	private volatile static TcnLog m_Instance = null;

	private TcnLog() {

	}

	public static TcnLog getInstance() {
		synchronized (TcnLog.class) {
			if (null == m_Instance) {
				synchronized (TcnLog.class) {
					if (null == m_Instance) {
						m_Instance = new TcnLog();
					}
				}
			}

			return m_Instance;
		}
	}

	/*
	 * 写错误
	 */
	public void LoggerError(String strClass, String strMetind, String strProject, String strMsg) {

		// Concatenation writes a null part as null instead of failing.
		ALog.aTag(strClass, strMetind + " " + strProject + " " + strMsg);
	}

	/*
	 * 写信息
	 */
	public void LoggerInfo(String strClass, String strMetind, String strProject, String strMsg) {
		
		ALog.aTag(strClass, strMetind + " " + strProject + " " + strMsg);
	}

	/*
	 * 写调试
	 */
	public void LoggerDebug(String strClass, String strMetind, String strProject, String strMsg) {

		ALog.aTag(strClass, strMetind + " " + strProject + " " + strMsg);
	}

}
