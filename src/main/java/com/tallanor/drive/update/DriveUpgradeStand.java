/*
 * Finds a drive board's firmware image on removable or external storage, loads it as hex text and
 * serves it in 256-byte frames with progress figures. initUpdata turns the stored board type and
 * the slave id into a file-name prefix (getDrivesFilePrefixUpdate), searches several folders for a
 * .bin file whose name contains it (getUpdateFile), then calls setUpdataFilePath. That call fills
 * textHexSend and iTotalCount, the state that getZhenData, getBaifenData and getTotalCount read.
 * initUpdata or setUpdataFilePath must run before frames are requested; until then, or when no
 * file is found, getZhenData returns null and the count is 0.
 */
package com.tallanor.drive.update;

import android.text.TextUtils;
import android.util.Log;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.IDriveUpdate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DriveUpgradeStand implements IDriveUpdate {

	/**
	 * Image as hex text, two characters per byte, padded to whole frames; null when no image is
	 * loaded.
	 */
	private volatile StringBuffer textHexSend = null;
	/**
	 * Number of 256-byte frames in textHexSend; 0 when no image is loaded.
	 */
	private volatile int iTotalCount = 0;
	private  static final String TAG = "DriveUpgradeStand";
	public static final String UPDATA_FILE_CONTAIN = "ys_updata_drive";
	public static final String UPDATA_FILE_CONTAIN_SLAVE1 = "ys_updata_slave1";

	@Override
	public void initUpdata(int iUpdateBoardType,int iSlaveBoardId) {

		String defaultDir;

		// Slave ids 1 to 4 map to drive indexes 2 to 5; any other id, including 0 for the main
		// board, uses index 1.
		if (iSlaveBoardId == 1) {
			defaultDir = getDrivesFilePrefixUpdate(iUpdateBoardType, 2);
		}else if (iSlaveBoardId == 2) {
			defaultDir = getDrivesFilePrefixUpdate(iUpdateBoardType, 3);
		}else if (iSlaveBoardId == 3) {
			defaultDir = getDrivesFilePrefixUpdate(iUpdateBoardType, 4);
		}
		else if (iSlaveBoardId == 4) {
			defaultDir = getDrivesFilePrefixUpdate(iUpdateBoardType, 5);
		}
		else {
			defaultDir = getDrivesFilePrefixUpdate(iUpdateBoardType, 1);
		}
		
		String filePathAndName = getUpdateFile(defaultDir);
		
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "initUpdata", "filePathAndName " + filePathAndName + " slaveBoardId: " + iSlaveBoardId + " seriType: " + iUpdateBoardType + " dataPrefix: " + defaultDir);
		// No file matched the derived prefix (or the prefix was null). Only board type 1538
		// without a slave id gets a second search under a fixed name; otherwise the state is
		// cleared.
		if(TextUtils.isEmpty(filePathAndName )){
			// fall back to the default file name of this main board
			if(TcnShareUseData.getInstance().getYsBoardType1() == 1538 && iSlaveBoardId < 1){
				defaultDir = "ys_update_drive_CF05";
				filePathAndName = getUpdateFile(defaultDir );
				
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "initUpdata,filePathAndName=null", "filePathAndName " + filePathAndName + " slaveBoardId: " + iSlaveBoardId + " seriType: " + iUpdateBoardType + " dataPrefix: " + defaultDir);
			}
			
			if(TextUtils.isEmpty(filePathAndName)){
				// Clears textHexSend and iTotalCount, so getZhenData returns null and
				// getTotalCount returns 0.
				setUpdataFilePath(null);
				return;
			}
		
		}
		
		setUpdataFilePath(filePathAndName);
	}

	/** Marks a board of the 485 port (a peripheral); its image is found the same way. */
	public void setWaiShe(boolean waiShe) {
	}

	/**
	 * iDriveIndex is ignored; this behaves exactly like the two-argument initUpdata.
	 */
	public void initUpdata(int iUpdateBoardType, int iSlaveBoardId, int iDriveIndex) {
		initUpdata(iUpdateBoardType, iSlaveBoardId);
	}

	/** Reads the update image at this path and cuts it into 256-byte frames. */
	public void setUpdataFilePath(String filePathAndName) {
		// Reset first, so a read that fails leaves the count at 0 instead of the previous image's
		// value.
		iTotalCount = 0;
		// readFile returns null for a missing file or a directory, and an empty buffer after an
		// I/O error; both end at the check below.
		textHexSend = TextUtils.isEmpty(filePathAndName) ? null : readFile( filePathAndName);
		
		if(TextUtils.isEmpty(textHexSend)){
			return;
		}

		// Worked example: a 600-byte file is 1200 hex characters. 600 / 256 gives 2 full frames
		// with remainder 88, so 168 "FF" pairs are appended. That makes 3 frames and 1536
		// characters, which is 3 × 512.
		iTotalCount = textHexSend.length() / 2 / 256;
		int iZhenYu = (textHexSend.length() / 2) % 256;

		// pad the last frame to 256 bytes with 0xFF
		if (iZhenYu > 0) {
			iTotalCount++;
			for (int i = 0; i < 256 - iZhenYu; i++) {
				textHexSend.append("FF");
			}
		}
		
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "initUpdata" , "iTotalCount " + iTotalCount + " iZhenYu: " + iZhenYu + " textHexSend length: " + textHexSend.length() + " textHexSend: " + textHexSend);
		

	}

	@Override
	public String getZhenData(int iZhenCount) {

		String strRet = null;

		if(TextUtils.isEmpty(textHexSend)){
			return strRet;
		}
		
		// Frames are numbered from 1 and each is 512 hex characters; a frame that would run past
		// the end gives null.
		if (textHexSend.length() < 512 * iZhenCount) {
			return strRet;
		}

		// Frame n covers characters (n-1)×512 up to n×512, e.g. frame 2 is characters 512 to 1023.
		strRet = textHexSend.substring((iZhenCount - 1) * 512, iZhenCount * 512);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "getZhenData", "index: " + iZhenCount + " strRet: " + strRet);
		
		return strRet;
	}

	@Override
	public int getBaifenData(int iZhenCount) {

		// Percentage of frames sent, truncated: frame 1 of 3 gives 33, frame 3 of 3 gives 100.
		// With iTotalCount 0 the double division yields Infinity, which casts to
		// Integer.MAX_VALUE, or NaN for frame 0, which casts to 0.
		int index = (int) ((iZhenCount * 1.0 / (iTotalCount)) * 100);

		return index;
	}

	@Override
	public int getTotalCount() {
		return iTotalCount;
	}

	
	/**
	 * Update board types 1 to 4 choose which stored board type to read; any other value, or an
	 * empty stored type, gives null. Most types map to a short name appended to "ys_updata_". Type
	 * 34 and a few others return a complete prefix directly. The result is matched as a substring
	 * of file names, not as a full name.
	 */
	public static String getDrivesFilePrefixUpdate(int iUpdateBoardType,int iDriveIndex) {

		String DRIVES_FILE_PREFIX = "ys_updata_";
		String BoardType = null;
		if (1 == iUpdateBoardType) {
			BoardType = TcnShareUseData.getInstance().getBoardType();
		} else if (2 == iUpdateBoardType) {
			BoardType = TcnShareUseData.getInstance().getBoardTypeSecond();
		} else if (3 == iUpdateBoardType) {
			BoardType = TcnShareUseData.getInstance().getBoardTypeThird();
		} else if (4 == iUpdateBoardType) {
			BoardType = TcnShareUseData.getInstance().getBoardTypeFourth();
		}

		if (TextUtils.isEmpty(BoardType)) {
			return null;
		}

		if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[7])) {

			BoardType = "lift";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[17])) {

			BoardType = "wrsd";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[11])
				|| BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[31])) {
			BoardType = "hanb";
		}

		else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[12])) {

			BoardType = "sjzjqh";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[15])) {

			BoardType = "shhefanj";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[13])) {

			BoardType = "djs";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[14])) {

			BoardType = "hefan";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[16])) {

			BoardType = "shaob";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[18])) {

			BoardType = "sx";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[22])) {

			BoardType = "fdzp";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[23])) {

			BoardType = "mlz";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[24])) {

			BoardType = "wrdgs";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[25])) {

			BoardType = "fdzk";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[30])) {

			BoardType = "mbl";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[33])) {

			// The same control type uses "baoz" only when the machine type is 2560.
			if (TcnShareUseData.getInstance().getDriveMachineType() == 2560) {
				BoardType = "baoz";
			} else {
				BoardType = "drive";
			}

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[34])) {

			// For this control type the stored board id picks a fixed prefix, some of which also
			// vary with iDriveIndex. An id not listed falls through to the generic names below,
			// e.g. drive index 3 gives "ys_updata_slave2".
			int boardId = TcnShareUseData.getInstance().getYsBoardType1();
			if(boardId==2304){
				return "ys_updata_drive_FZ";
			}else if(boardId==2564){
				
				if(iDriveIndex==1){
					return "ys_updata_drive_CMX";
				}else if(iDriveIndex==2){
					return "ys_updata_slave1_CMX";
				}else if(iDriveIndex==3){
					return "ys_updata_slave2_CMX";
				}else if(iDriveIndex==4){
					return "ys_updata_slave3_CMX";
				}else if(iDriveIndex==5){
					return "ys_updata_slave4_CMX";
				}
				// For this board id a drive index outside 1 to 5 gives null, so no file is
				// searched for.
				return null;
			}else if(boardId==1538){

				if(iDriveIndex==1){
					return "ys_updata_drive_coffeev3";
				}else if(iDriveIndex==2){
					return "ys_update_drive_slave1_";
				}
				return null;
			}else if(boardId==2562){
				return "ys_updata_drive_CMC";
			}else if(boardId==768){
				return "ys_updata_drive_TH";
			}else if(boardId == 256){
				return "ys_updata_drive_5inch";
			}else  if(boardId==769){ 
				return "ys_updata_drive_bxj";
			}
			else if(boardId==2049){
				
				if(iDriveIndex==1){
					return "ys_updata_drive_cfs";
				}else if(iDriveIndex==2){
					return "ys_updata_slave1_cfs";
				}else if(iDriveIndex==3){
					return "ys_updata_slave2_cfs";
				}else if(iDriveIndex==4){
					return "ys_updata_slave3_cfs";
				}else if(iDriveIndex==5){
					return "ys_updata_slave4_cfs";
				}
				return null;
				
			}else if(boardId==2571){
				
				if(iDriveIndex==1){
					return "ys_updata_drive_cch";
				}else if(iDriveIndex==2){
					return "ys_updata_slave1_cch";
				}
				return null;
				
			}else if(boardId==2055){
				// Drive index 2 uses the slave prefix; every other index uses the main-board
				// prefix.
				if(iDriveIndex==2){
					return "ys_updata_slave1_cch";
				}
				return "ys_updata_bxldj";
			
			}else if(boardId==2054){
 
				if(iDriveIndex==2){
					return "ys_updata_xb_hd1";
				}else if(iDriveIndex==3){
					return "ys_updata_xb_hd2";
				}
				return "ys_updata_xibei";
				
			}else if(boardId==2056){
				
				return "ys_updata_cmld";
				
			}else if(boardId==3088){
				
				return "ys_updata_mht";
				
			}else if(boardId==3089){
				
				return "ys_updata_hbdj";
				
			}else if(boardId==2057){
			 	  
				return "ys_updata_ljd";
			}else if(boardId==2058){
				
				return "ys_updata_bmh";
			}else if(boardId==2048){
				
				// The bare prefix matches any .bin file whose name contains "ys_updata_".
				return "ys_updata_";
			}
			
			// Drive index 1, or an index outside 2 to 5, gives "drive".
			BoardType = "drive";
			if(iDriveIndex==2){
				BoardType = "slave1";
			}else if(iDriveIndex==3){
				BoardType = "slave2";
			}
			else if(iDriveIndex==4){
				BoardType = "slave3";
			}
			else if(iDriveIndex==5){
				BoardType = "slave4";
			}
			
			return DRIVES_FILE_PREFIX + BoardType;

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[21])) {

			return "ys_updata_jice";

		} else if (BoardType.equals(TcnConstant.DEVICE_CONTROL_TYPE[38])) {
			
			if(TcnShareUseData.getInstance().getDriveMachineType()== 256){
				return "ys_updata_drive_5inch";
			}
			return null;
			
		} else {
			return null;
		}
		
		// Reached only by the branches above that set a short board name.
		return DRIVES_FILE_PREFIX + BoardType;
	}
	
	
	/**
	 * Tries folders in a fixed order and returns the first match. The order is /mnt/usb_storage,
	 * then its USB_DISK1/udisk0 subfolder, then the external mount path, then the external storage
	 * directory, and last a folder named after the company logo plus "Folder" under external
	 * storage. A null or empty folder name is skipped, because the two-argument search returns
	 * null for it.
	 */
	private String getUpdateFile(String containFileName){
		
		String filePathAndName = null;
		
		String folderPath = "/mnt/usb_storage";
		filePathAndName = getUpdateFile(folderPath, containFileName);
		
		
		if(TextUtils.isEmpty(filePathAndName)){
			folderPath = "/mnt/usb_storage/USB_DISK1/udisk0";
			
			filePathAndName = getUpdateFile(folderPath, containFileName);
			
			if(TextUtils.isEmpty(filePathAndName)){
				
				folderPath = TcnUtility.getExternalMountPath() ;
				
				// A mount path under /storage/emulated is dropped at this step, so only a separate
				// external mount is searched here.
				if(!TextUtils.isEmpty(folderPath) && folderPath.startsWith("/storage/emulated")){
					folderPath = null;
				}
				
				filePathAndName = getUpdateFile(folderPath,containFileName);
				
				LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "getUpdateFile", "folderPath " + folderPath + " filePathAndName: " + filePathAndName);
				
				if(TextUtils.isEmpty(filePathAndName)){
					
					folderPath = TcnUtility.getExternalStorageDirectory();
					filePathAndName = getUpdateFile(folderPath,containFileName);
					
					if(!TextUtils.isEmpty(filePathAndName)){
						return filePathAndName;
					}
				}
				
			}

		}
		
		// Reached when no earlier folder matched, because the branch above returns as soon as the
		// external storage directory matches.
		if(TextUtils.isEmpty(filePathAndName)){
			
			folderPath = TcnUtility.getExternalStorageDirectory() + "/" + TcnShareUseData.getInstance().getComanyLogo() + "Folder";
			
			filePathAndName = getUpdateFile(folderPath,containFileName);
			
		}
	
		return filePathAndName;
		
	}
	
	
	/**
	 * Scans only the direct entries of one folder, not subfolders. It returns the first non-hidden
	 * file whose name contains the prefix and whose extension is .bin in any case. When several
	 * files match, the listFiles order decides which one is chosen, and that order is not
	 * specified.
	 */
	private String getUpdateFile(String folderPath, String containFileName){
		
		if(TextUtils.isEmpty(folderPath)){
			return null;
		}
		
		if(TextUtils.isEmpty(containFileName)){
			return null;
		}
		
		File ysClient = new File(folderPath);
		
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "getUpdateFile ........", "folderPath " + folderPath + " containFileName: " + containFileName + " exists: " + ysClient.exists() + " isDirectory: " + ysClient.isDirectory());
		
		// A path that is missing or is a plain file gives null.
		if(!ysClient.exists() || !ysClient.isDirectory()){return null;}
		  File[] files= ysClient.listFiles();
		  
		  if(files == null){
			  LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "getUpdateFile ........", "files is null");
			  return null;
		  }
		  
          for (int i = 0; i < files.length; i++) {
              File file = files[i];
              
              if(file.isHidden()){
            	  
            	  continue;
              }
              if(file.getName().equals("LOST.DIR")){
            	  continue;
              }
              if(file.isFile()){
            	  // Names without a dot have no extension and are skipped.
            	  if(!file.getName().contains(".")){
            		  continue;
            	  }
            	  // lastIndexOf takes only the final extension, so "board.v2.BIN" gives ".BIN",
            	  // which lowercases to ".bin" and matches.
            	  int iFlgSub = file.getName().lastIndexOf(".");
            	  String endName = file.getName().substring(iFlgSub);
            	  
            	  LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "getUpdateFile ........", "getName: " + file.getName() + " endName: " + endName);
            	  
            	  if(TextUtils.isEmpty(endName )){ continue;}
            	  endName = endName.toLowerCase();
            	  if(file.getName().contains(containFileName) && endName.endsWith(".bin")){
            		  
            		  return file.getAbsolutePath();
            	  }
            		  
              }
          }
		return null;
		
	}
	

	/**
	 * Reads the whole file into a byte array sized from available() and returns it as hex text. It
	 * returns null for a missing path or a directory. After a FileNotFoundException or IOException
	 * it returns the still-empty buffer.
	 */
	private  StringBuffer readFile(String mfile) {

		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile" , "mfile " + mfile);
		File file = null;
		InputStream ins = null;
	    
	    StringBuffer sb = new StringBuffer();
		try {
			file = new File(mfile);
			if(!file.exists() || file.isDirectory()){Log.e("file", "readFile return."); return null;}
			

			 ins = new FileInputStream(new File(mfile));
			
			int iSize = ins.available();
			
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile" , "iSize " + iSize);
			byte bytes[] = new byte[iSize];
		     DataInputStream dis = new DataInputStream(ins);
			dis.read(bytes);
			// Closing the DataInputStream also closes ins; the close in finally then repeats on an
			// already closed stream.
			dis.close();
			
			// The frame arithmetic in setUpdataFilePath relies on this text having two hex
			// characters per byte.
			String hexData = TcnUtility.bytesToHexString(bytes);
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "readFile" , "hexData length " + hexData.length());
			
			sb.append(hexData);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("file", "readFile FileNotFoundException e: "+e);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("file", "readFile IOException e: "+e);
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb;

	}
	
	
}
