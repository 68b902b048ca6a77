/*
 * Pairs a slot number with a heat time, both -1 until set; the one-argument constructor leaves the
 * heat time at -1 until setHeatTime or the two-argument constructor supplies one.
 */
package com.tallanor.cpt_base.bean;

//公共出货类
public class SlotInfo {

	// slot编号
	private int SlotNo = -1;
	
	// 加热时间
	private int HeatTime = -1;
	
	public SlotInfo(){
		super();
	}
	
	public SlotInfo(int _slotno){
		super();
		this.SlotNo = _slotno;
	}

	public SlotInfo(int _slotno, int _heatTime){
		super();
		this.SlotNo = _slotno;
		this.HeatTime = _heatTime;
	}
	
	//slot编号  
	public int getSlotNo() {
		return SlotNo;
	}

	//slot编号
	public void setSlotNo(int slotNo) {
		SlotNo = slotNo;
	}

	//加热时间
	public int getHeatTime() {
		return HeatTime;
	}

	//加热时间
	public void setHeatTime(int heatTime) {
		HeatTime = heatTime;
	}
}
