/*
 * Declares the contract a board driver implements: state accessors, Handler-based loop scheduling,
 * receive callbacks, and request methods in two forms. The req form takes plain values and a
 * trailing message string; the matching send form usually adds a command type and a DriveMessage.
 * An interface holds no instance fields, so every getter/setter pair here reads and writes state
 * that the implementing class keeps. Default methods return 0, false or null, or do nothing. A
 * driver that does not override them therefore reports nothing back for the values set through
 * them.
 */
package com.tallanor.drive.base;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each implementation must supply every method without a default body. The default ones are for
 * requests that only some boards answer (the Ws / 485 boards); the others ignore them.
 */
public interface DriveBase {
	/**
	 * Takes the same Handler type that the loop and remove-loop methods below receive per call,
	 * plus a name string.
	 */
	void initData(Handler mHandler, String name);

	void initUpdata(int type, int count);

	/**
	 * getSN, setSN and addSN work on one counter held by the implementation; the interface fixes
	 * neither the step of addSN nor any wrap-around.
	 */
	int getSN();

	void setSN(int sn);

	void addSN();

	/**
	 * Read and write halves of a resend count; the interface sets no range, so limits and resets
	 * belong to the implementation.
	 */
	int getReSendCmdCount();

	void setReSendCmdCount(int count);

	int getBaifenData(int index);

	String getZhenData(int index);

	/**
	 * Paired with setUpdateTotalCountData below; note the differing word order in the two names
	 * when searching for callers.
	 */
	int getUpdateDataTotalCount();

	void setUpdateTotalCountData(int totalCount);

	boolean isHaveInited();

	void setHaveInited(boolean haveInited);

	boolean isUpdating();

	void setUpdating(boolean updating);

	int getStatus();

	void setStatus(int status);

	boolean isHaveQueryVersion();

	void setHaveQueryVersion(boolean haveQueryVersion);

	boolean isHaveQuerySlotInfo();

	void setHaveQuerySlotInfo(boolean haveQuerySlotInfo);

	void setDoorOpen(boolean isDoorOpen);

	boolean isDoorOpen();

	void setCannotShipNext(boolean cannotShipNext);

	boolean isCannotShipNext();

	void setShiping(boolean shiping);

	boolean isShiping();

	List<ShipSlotInfo> getShipSlotInfo();

	DrivesGroup getDrivesGroup();

	boolean isSeriPortOK();

	/*
	 * board & other driver
	 */
	boolean isBoardInited();

	/**
	 * The four fixed per-port setters and getters sit beside the keyed getMaxSlotNo/setMaxSlotNo
	 * pair; the interface does not say whether both routes share storage.
	 */
	void setDriveSeri1MaxSlotNo(int maxSlotNo);

	void setDriveSeri2MaxSlotNo(int maxSlotNo);

	void setDriveSeri3MaxSlotNo(int maxSlotNo);

	void setDriveSeri4MaxSlotNo(int maxSlotNo);

	int getDriveSeri1MaxSlotNo();

	int getDriveSeri2MaxSlotNo();

	int getDriveSeri3MaxSlotNo();

	int getDriveSeri4MaxSlotNo();

	int getMaxSlotNo(int typeValue);

	void setMaxSlotNo(int typeValue, int maxSlotNo);

	/**
	 * This takes the same Handler and cmdType pair as reqCmdLoop, so a caller can name the loop
	 * it scheduled.
	 */
	void removeCmdLoopMessage(Handler mHandler, int cmdType);

	/**
	 * loopCount and loopTiem are plain values the implementation interprets; the name is spelled
	 * loopTiem here, unlike loopTime in reqQueryStatusLoop.
	 */
	void reqCmdLoop(Handler mHandler, int cmdType, int loopCount, long loopTiem, DriveMessage shipMessage);

	void onReceiveTimeOut(DriveMessage driveMessage);

	void onSendCmdData(DriveMessage driveMessage);

	void onSendCmdDataBusyTimeOut(DriveMessage driveMessage);

	/**
	 * Takes the same Handler and cmdType pair as reqQueryStatusLoop, as removeCmdLoopMessage does
	 * for reqCmdLoop.
	 */
	void removeQueryStatusLoopMessage(Handler mHandler, int cmdType);

	/**
	 * The final modifiers on these parameters have no effect on implementers, because Java does
	 * not carry final on parameters from an abstract declaration to an overriding method.
	 */
	void reqQueryStatusLoop(final Handler mHandler, final int cmdType, final int loopCount, long loopTime, DriveMessage driveMessage);

	/**
	 * Receives the DriveMessage of the outgoing query together with the received command string,
	 * whereas onProtocolAnalyse below gets only the string.
	 */
	void onCommondAnalyse(DriveMessage queryMessag, String cmd);

	void onProtocolAnalyse(String cmd);

	/**
	 * Maps a pair of integer codes to text; the meaning of each code is defined by the
	 * implementation.
	 */
	String getErrMsg(int err, int errCode);

	void reqSelectSlotNo(int slotNo, boolean iScan, String msg);

	void reqClearFaults(int driveIndex, String msg);

	void reqSlotNoInfo(int driveIndex, String msg);

	/**
	 * This and each later request down to reqLightOff, apart from reqUpdataDrive, share one
	 * six-value parameter list. Callers must pass all six even where a given request may use only
	 * some of them.
	 */
	void reqMicovenHeatOpen(int errorCode, int bordId,
			int SetTemp,
                            int RunTime,
                            int reqCode, String msg);

	void reqMicovenHeatClose(int errorCode, int bordId,
			int SetTemp,
                             int RunTime,
                             int reqCode, String msg);

	void reqOpenCool(int errorCode, int bordId,
			int SetTemp,
                     int RunTime,
                     int reqCode, String msg);

	void reqOpenHeat(int errorCode, int bordId,
			int SetTemp,
                     int RunTime,
                     int reqCode, String msg);

	void reqCloseCoolAndHeat(int errorCode, int bordId,
			int SetTemp,
                             int RunTime,
                             int reqCode, String msg);

	/**
	 * Unlike its neighbours, this request is addressed by drive index, serial type, board and
	 * slave board ids rather than errorCode/SetTemp/RunTime.
	 */
	void reqUpdataDrive(int driveIndex, int seriType, int boardId, int slaveBoardId, String msg);

	void reqClapboardOpen(int errorCode, int bordId,
			int SetTemp,
                          int RunTime,
                          int reqCode, String msg);

	void reqTakeGoodsDoorOpen(int errorCode, int bordId,
			int SetTemp,
                              int RunTime,
                              int reqCode, String msg);

	void reqTakeGoodsDoorClose(int errorCode, int bordId,
			int SetTemp,
                               int RunTime,
                               int reqCode, String msg);

	void reqDoorOpen(int errorCode, int bordId,
			int SetTemp,
                     int RunTime,
                     int reqCode, String msg);

	void reqDoorClose(int errorCode, int bordId,
			int SetTemp,
                      int RunTime,
                      int reqCode, String msg);

	void reqDetectShip(int errorCode, int bordId,
			int SetTemp,
                     int RunTime,
                     int reqCode, String msg);
	void reqBackHome(int errorCode, int bordId,
			int SetTemp,
                   int RunTime,
                   int reqCode, String msg);
	void reqDetectLight(int errorCode, int bordId,
                    int SetTemp,
                    int RunTime,
                    int reqCode, String msg);

	void reqLightOn(int errorCode, int bordId,
			int SetTemp,
                    int RunTime,
                    int reqCode, String msg);

	void reqLightOff(int errorCode, int bordId,
			int SetTemp,
                     int RunTime,
                     int reqCode, String msg);

	/**
	 * Abstract, so every driver must handle it, unlike the two-argument overload just below, which
	 * defaults to doing nothing.
	 */
	void reqShipList(List<ShipSlotInfo> shipSlotInfos);

	/** A cart ship that continues one already running (flag true); boards without one ignore it. */
	default void reqShipList(List<ShipSlotInfo> shipList, boolean flag) {}

	/** Marks that the price info was queried; only the boards that keep the flag store it. */
	default void setWsHaveQueryPriceInfo(boolean b) {}

	/** Which weight reading the next work-status query asks for; only the boards with a scale keep it. */
	default void setReadGravityType(int type) {}

	/**
	 * With the default setter storing nothing, a driver that overrides neither method reads 0 here
	 * after any setReadGravityType call. For example, setReadGravityType(2) followed by
	 * getReadGravityType() gives 0.
	 */
	default int getReadGravityType() { return 0; }

	/** The Ws / 485 board requests: only the drivers of those boards override them; the others ignore them. */
	default void setWsStatus(int wsStatus) {}
	/**
	 * A flag set through one of these default setters reads back as the default (0 or false),
	 * because the default setter discards its argument.
	 */
	default int getWsStatus() { return 0; }
	default boolean isWsHaveQueryPriceInfo() { return false; }
	default boolean isWsHaveQueryVersion() { return false; }
	default void setWsHaveQueryVersion(boolean b) {}
	default boolean isCannotSetDataNext() { return false; }
	default void setCannotSetDataNext(boolean isCannotSetDataNext) {}
	/**
	 * Defaults to null rather than an empty list, so callers must check for null before iterating.
	 */
	default CopyOnWriteArrayList<SlotInfo> getShipTestSlotInfo() { return null; }
	default void setShipTestSlotInfo(CopyOnWriteArrayList<SlotInfo> sotlList) {}
	/**
	 * These defaults do nothing and throw nothing, so a call on a driver that lacks them completes
	 * silently.
	 */
	default void reqWsSetParameters(int funcType, int slotNo, int levelType, int temp, int humi, int rangeType, int humiType, String requestName) {}
	default void reqWsQueryParameters(int funcType, int slotNo, int param1, String requestName) {}
	default void reqQueryUpdateInfo(int param0, int slotNo, int param1, String requestName) {}
	default void reqSetUpdateInfo(int param0, int slotNo, int param1, int param2, int param3, int param4, int param5, String requestName) {}
	default void reqUpdataWsDrive(int param0, int slotNo, int amount, int param1, String requestName) {}
	default void reqWsSetDataInfo(int funcType, String requestName) {}
	default void reqWsQueryStatus(int param0, String requestName) {}
	default void reqWsQueryStatusLoop(Handler receiveMapHandler, int loopWhat, int loopCount, long delayTime, DriveMessage sourceDriveMsgCall) {}
	default void sendWsQueryParameters(int param0, int slotNo, int levelType, int param1, String requestName, DriveMessage requestDriveMsg) {}
	default void sendWsSetParameters(int param0, int slotNo, int levelType, int param1, int param2, int param3, int param4, int param5, String requestName, DriveMessage requestDriveMsg) {}
	default void reqWsActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3, String requestName) {}
	/**
	 * The three reqWsActionDo overloads differ by argument count and by a String versus int third
	 * value. reqWsActionDo(1, 5, "x", "name") resolves to this one, while reqWsActionDo(1, 5, 2,
	 * 3, "name") resolves to the next.
	 */
	default void reqWsActionDo(int param0, int slotNo, String levelType, String requestName) {}
	default void reqWsActionDo(int param0, int slotNo, int levelType, int param1, String requestName) {}
	default void reqQueryWsMachineInfo(int funcType, int slotNo) {}
	default void sendUpdataWsDrive(int param0, int slotNo, int levelType, int param1, int param2, int param3, String requestName, DriveMessage requestDriveMsg) {}
	default void sendWsQueryStatus(int param0, int slotNo, DriveMessage requestDriveMsg) {}
	/**
	 * The three sendWsActionDo overloads are told apart by count and type: six values with ints,
	 * five with a String, or eight with ints.
	 */
	default void sendWsActionDo(int param0, int slotNo, int levelType, int param1, int param2, DriveMessage paramDriveMessage) {}
	default void sendWsActionDo(int param0, int slotNo, int levelType, String requestName, DriveMessage paramDriveMessage) {}
	default void sendWsActionDo(int param0, int slotNo, int levelType, int param1, int param2, int param3, int param4, DriveMessage paramDriveMessage) {}
	default void sendWsSetDataInfo(int param0, DriveMessage requestDriveMsg) {}
	default void sendSetDataInfo(int param0, int slotNo, DriveMessage requestDriveMsg) {}

	/**
	 * The amount and trade number travel as Strings; any parsing happens in the implementation.
	 */
	void reqShip(int slotNo, int shipType,
			String shipMethod,
                 String amount,
                 String tradeNo, String data);

	/**
	 * reqShipTest and reqShipTestOnlyTransfer take identical parameters, so the method name alone
	 * chooses the request.
	 */
	void reqShipTest(int bordId,
			int bSJ,
                     int reqCode, String data);

	void reqShipTestOnlyTransfer(int bordId,
			int bSJ,
                                 int reqCode, String data);

	void reqSetId(int errorCode, int bordId);

	void reqQueryParameters(int bordId,
			int addr,
                            int reqCode, String msg);

	void reqQueryParametersOther(int bordId,
			int reqNumbers,
                              int reqCode, String msg);

	/**
	 * The req form carries no PIDI or PIDD, while sendSetParameters requires both and drops
	 * reqCode. An implementation bridging the two must supply those values itself.
	 */
	void reqSetParameters(int bordId,
						  int addr,
						  int Mul,
						  int Speed,
						  int Acceleration,
						  int PIDP,
						  int reqCode, String msg);
	/**
	 * sendSetParameterssOther later takes the same values plus a leading cmdType and a
	 * DriveMessage.
	 */
	void reqSetParameterssOther(int bordId,
								int reqNumbers,
								int ReversePulseDistance1,
								int ConstPulseDistance,
								int MotorReverseRateAlarmL,
								int MotorReverseRateAlarmH,
								int reqCode, String msg);

	void reqFactoryReset(int bordId,
			int config,
                         String msg);

	/**
	 * Takes a ready-made protocol String instead of separate numeric fields, unlike the other send
	 * methods.
	 */
	void sendCmdData(int errId, int bordId, String protocol,
			 DriveMessage driveMessage);

	/**
	 * The three sendActionDo overloads take eight, six or five values. Only the first carries
	 * PulseCount and reqCode, and only the third carries a data String.
	 */
	void sendActionDo(int cmdType, int bordId, int doorAction, int PulseCount, int Mul, int Speed, int reqCode,
			 DriveMessage driveMessage);

	void sendActionDo(int cmdType, int bordId, int doorAction, int Mul, int Speed,
			 DriveMessage driveMessage);

	void sendActionDo(int cmdType, int bordId, int reqCode, String data,
			 DriveMessage driveMessage);

	void sendActionDoOther(int cmdType, int bordId, int doorAction, String data,
			 DriveMessage driveMessage);

	void sendBackHome(int cmdType, int bordId, DriveMessage driveMessage);

	void sendClapboardClose(int cmdType, int bordId, DriveMessage driveMessage);

	void sendClearFaults(int cmdType, int bordId, String data, DriveMessage driveMessage);

	/**
	 * sendCloseCoolAndHeat, sendOpenCool and sendOpenHeat take no cmdType, unlike most send
	 * methods here.
	 */
	void sendCloseCoolAndHeat(int bordId, DriveMessage driveMessage);

	void sendDetectLight(int cmdType, int bordId, DriveMessage driveMessage);

	void sendDetectShip(int cmdType, int bordId, DriveMessage driveMessage);

	void sendDoorClose(int cmdType, int bordId, DriveMessage driveMessage);

	void sendDoorOpen(int cmdType, int bordId, DriveMessage driveMessage);

	void sendFactoryReset(int cmdType, int bordId, int config, DriveMessage driveMessage);

	void sendLightOff(int cmdType, int bordId, DriveMessage driveMessage);

	void sendLightOn(int cmdType, int bordId, DriveMessage driveMessage);

	void sendMicovenHeatClose(int cmdType, int bordId, DriveMessage driveMessage);

	void sendMicovenHeatOpen(int cmdType, int bordId, DriveMessage driveMessage);

	void sendOpenCool(int bordId, DriveMessage driveMessage);

	void sendOpenHeat(int bordId, DriveMessage driveMessage);

	void sendQueryMachineInfo(int cmdType, int bordId, DriveMessage driveMessage);

	void sendQueryParameters(int cmdType, int bordId, int addr, int reqCode, String data,
			 DriveMessage driveMessage);

	void sendQueryParameterssOther(int cmdType, int bordId, int reqNumbers, int reqCode, String data,
			 DriveMessage driveMessage);

	void sendQueryStatus(int cmdType, int bordId, DriveMessage driveMessage);

	void sendQueryWorkStatus(int cmdType, int bordId, int reqCode, String data,
			 DriveMessage driveMessage);

	void sendReadTempAndDoorInfo(int cmdType, int bordId, String data, DriveMessage driveMessage);

	void sendReadTempDoor(int cmdType, int bordId, String data, DriveMessage driveMessage);

	void sendSetParameters(int bordId,
						   int addr,
						   int Mul,
						   int Speed,
						   int Acceleration,
						   int PIDP,
						   int PIDI,
						   int PIDD,
						   String data, DriveMessage driveMessage);

	void sendSetParameterssOther(int cmdType, int bordId,
								 int reqNumbers,
								 int ReversePulseDistance1,
								 int ConstPulseDistance,
								 int MotorReverseRateAlarmL,
								 int MotorReverseRateAlarmH,
								 int reqCode, DriveMessage driveMessage);

	void sendShip(int cmdType, int slotNo, String data, DriveMessage driveMessage);

	void sendShipTest(int cmdType, int bordId, String data, DriveMessage driveMessage);

	void sendShipTestOnlyTransfer(int cmdType, int bordId, String data, DriveMessage driveMessage);

	void sendTakeGoodsDoorClose(int cmdType, int bordId, DriveMessage driveMessage);

	void sendTakeGoodsDoorOpen(int cmdType, int bordId, DriveMessage driveMessage);

	/**
	 * Carries type, address and mul beside reqCode and data, a different shape from the req-side
	 * reqUpdataDrive.
	 */
	void sendUpdataDrive(int cmdType, int bordId, int type, int address, int mul, int reqCode, String data,
			 DriveMessage driveMessage);

	void reqQueryWorkStatus(int bordId, int reqCode, String msg);

	void reqReadTempDoor(int bordId,
			String msg);

	/**
	 * Same parameter shape as reqQueryStatusLoop: handler, command type, repeat count, delay and
	 * the originating DriveMessage.
	 */
	void reqReadTempAndDoorLoop(final Handler mHandler, final int cmdType, final int loopCount, long loopTime, DriveMessage driveMessage);

	void reqReadTempAndDoorInfo(int reqCode, String msg);

	void reqQueryStatus(int bordId,
			String msg);

	/**
	 * The three reqActionDo overloads are selected by argument list. Two Strings pick this one,
	 * four ints before the message pick the next, and two ints pick the last; reqActionDo(0, 3,
	 * 10, 20, "m") resolves to the last.
	 */
	void reqActionDo(int driveIndex, int actionType,
			String msg, String data);

	void reqActionDoOther(int errorCode, int bordId,
			int doorAction,
                          int Mul,
                          int Speed,
                          int reqCode, String msg);

	void reqActionDo(int driveIndex, int actionType,
			int data1,
                     int data2,
                     int data3,
                     int data4, String msg);

	void reqActionDo(int driveIndex, int actionType,
			int data1,
                     int data2, String msg);

	/**
	 * Takes only a drive index, while sendQueryMachineInfo needs a command type, board id and
	 * DriveMessage.
	 */
	void reqQueryMachineInfo(int driveIndex);
}
