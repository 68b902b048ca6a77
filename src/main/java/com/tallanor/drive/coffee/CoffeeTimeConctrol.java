/*
 * A background thread wakes about once a second and posts message 1 to a Handler. The Handler
 * requests action 39 through TcnVendIF only while the clean-time option is on. The handler field
 * exists before the constructor starts the thread, because field initializers run before the
 * constructor body. getInstance shares one instance, but each direct construction starts another
 * thread.
 */
package com.tallanor.drive.coffee;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Once a second, checks whether today's clean time was reached since the previous check (so a
 * skipped second still counts) and, if cleaning is enabled, requests action 39.
 */
public class CoffeeTimeConctrol {

	private static CoffeeTimeConctrol m_Instance;

	public static synchronized CoffeeTimeConctrol getInstance( ) {
		if( m_Instance == null ) {
			m_Instance = new CoffeeTimeConctrol( );
			
		}
		return m_Instance;
	}

	public CoffeeTimeConctrol( ) {

		TimeThread thread = new TimeThread() ;
		thread.start();
	}
	


	class TimeThread extends Thread{


		@Override
		public void run() {

			long lastTime = -1 ;
			while(true){

				try {
					Thread.sleep(1*1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				Date date = new Date() ;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd") ;
				SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;

				// ":00" is appended to the stored clean time, so "06:30" targets 06:30:00 today.
				// If the text will not parse, this pass is skipped.
				String targetTime = sdf.format(date)+" "+TcnShareUseData.getInstance().clearTimeData()+":00" ;
				try {
					// Formatting and parsing back drops the milliseconds, so now is in whole
					// seconds.
					Date target = sdfTime.parse(sdfTime.format(System.currentTimeMillis())) ;
					Date target2 = sdfTime.parse(targetTime) ;

					long now = target.getTime() ;
					// The target fires when it lies in (prev, now], so a pass delayed from
					// 06:29:59 to 06:30:01 still fires once.
					long prev = lastTime < 0 ? now - 1 : lastTime ;
					lastTime = now ;
					if(target2.getTime() > prev && target2.getTime() <= now ){
						handler.sendEmptyMessage(1);
					}
				} catch (ParseException e) {

					e.printStackTrace();
				}

			}

		}

	}
	private Handler handler= new Handler(){@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
			case 1:
				//判断清洗时间功能是否开启
				if( TcnShareUseData.getInstance().isClearTime() ){
					reqAction( 39, 0, 0, 0, 0);
				}
			default:
				break;
		}

	}};

	public void sendClearAcation(){

	}
	private void reqAction( int action , int data0, int data1, int data2, int data3 ) {
		TcnVendIF.getInstance( ).reqActionDo(0, action, data0, data1, data2, data3, null );
	}
}
