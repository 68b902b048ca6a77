/*
 * Formats log lines and hands each one to ALog.aTag through one lazily created shared instance
 * from getInstance. LoggerDebug, LoggerInfo and LoggerError build identical text and pass strClass
 * with it, so the level does not show in the text itself.
 */
package com.tallanor.cpt_base;

//日志
public class LogPrintNew {

	/**
	 * Volatile, so the object written in getInstance is seen by other threads.
	 */
	private volatile static LogPrintNew m_Instance = null;

	/**
	 * Both null checks run under the same class lock, so the first caller creates the object and
	 * every later call returns that same one.
	 */
	public static LogPrintNew getInstance() {
		synchronized (LogPrintNew.class) {
			
			if (null == m_Instance) {

				synchronized (LogPrintNew.class) {
					
					if (null == m_Instance) {
						m_Instance = new LogPrintNew();
					}
				}
			}

			return m_Instance;
		}
	}

	/*
	 * 写调试
	 */
	public void LoggerDebug(String strClass, String strMetind, String strProject, String strMsg) {

		StringBuffer sb = new StringBuffer();

		// For "init", "demo" and "ok" the text is "init demo ok"; a null part is appended as the
		// word null.
		sb.append(strMetind);
		sb.append(" ");
		sb.append(strProject);
		sb.append(" ");
		sb.append(strMsg);
		
		ALog.aTag(strClass, sb.toString());
	}

	/*
	 * 写调试，固定使用 AppUI 标签
	 */
	public void LoggerDebugNoTitle(String strProject, String strMsg) {

		StringBuffer sb = new StringBuffer();

		// Project "demo" and message "ok" give "demo ----> ok".
		sb.append(strProject);
		sb.append(" ----> ");
		sb.append(strMsg);

		ALog.aTag("AppUI", sb.toString());

	}

	/*
	 * 写信息
	 */
	public void LoggerInfo(String strClass, String strMetind, String strProject, String strMsg) {

		StringBuffer sb = new StringBuffer();

		sb.append(strMetind);
		sb.append(" ");
		sb.append(strProject);
		sb.append(" ");
		sb.append(strMsg);
		
		ALog.aTag(strClass, sb.toString());
	}

	/*
	 * 写错误
	 */
	public void LoggerError(String strClass, String strMetind, String strProject, String strMsg) {

		StringBuffer sb = new StringBuffer();

		sb.append(strMetind);
		sb.append(" ");
		sb.append(strProject);
		sb.append(" ");
		sb.append(strMsg);
		
		ALog.aTag(strClass, sb.toString());
	}

}
