/*
 * Shows a dialog with up to ten fixed item rows and reports row taps to an IItemClick. Each row is
 * a clickable container holding a name text view and a description text view. The base constructor
 * calls init(), which inflates the layout from getLayout(), looks up every row and text view, and
 * attaches one shared ItemClick listener to each row. Callers then use setItemCount to show the
 * first N rows, and setItemName and setItemDescribe to fill them. All of these use the same
 * zero-based index that ItemClick later reports, so row 1 is index 0 throughout.
 */
package com.tallanor.board.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanor.board.R;

public class DialogItemSelect extends DialogSelectBase
{

    /**
     * Explicit null initializers run after super(...) returns, so the values init() stores here
     * during construction are replaced with null. Only fields with no initializer, such as the
     * rows and text views, keep what init() found.
     */
    private RelativeLayout rl_layout       = null;
    private LinearLayout   ll_layout       = null;

	/**
	 * Row containers in display order; row k is index k-1 in setItemName, setItemDescribe and
	 * ItemClick. They are assigned only by init() and stay null if the layout lacks the id.
	 */
	private LinearLayout  ll_1;
	private LinearLayout  ll_2;
	private LinearLayout  ll_3;
	private LinearLayout  ll_4;
    private LinearLayout  ll_5;
    private LinearLayout  ll_6;
    private LinearLayout  ll_7;
    private LinearLayout  ll_8;
    private LinearLayout  ll_9;
    private LinearLayout  ll_10;

    /**
     * Description text views, one per row; each may be null if its id is absent, which
     * setItemDescribe checks before writing.
     */
    private TextView ll_1_item_dec;
    private TextView ll_2_item_dec;
    private TextView ll_3_item_dec;
    private TextView ll_4_item_dec;
    private TextView ll_5_item_dec;
    private TextView ll_6_item_dec;
    private TextView ll_7_item_dec;
    private TextView ll_8_item_dec;
    private TextView ll_9_item_dec;
    private TextView ll_10_item_dec;

    /**
     * Name text views, one per row, with the same null rule, checked by setItemName.
     */
    private TextView ll_1_item_name;
    private TextView ll_2_item_name;
    private TextView ll_3_item_name;
    private TextView ll_4_item_name;
    private TextView ll_5_item_name;
    private TextView ll_6_item_name;
    private TextView ll_7_item_name;
    private TextView ll_8_item_name;
    private TextView ll_9_item_name;
    private TextView ll_10_item_name;


	/**
	 * Shared listener for all ten rows. Like rl_layout, it is reset to null by its initializer
	 * once construction finishes, but each row keeps the instance it was given in init().
	 */
	private ItemClick                m_ItemClick = null;
	
	/**
	 * The one-argument base constructor leaves m_iItemClick null, so row taps reach ItemClick but
	 * are reported to no one.
	 */
	public DialogItemSelect(Context context) {
		super(context);
	}

    /**
     * The base stores iItemClick before calling init(), so the callback is in place before any row
     * can be tapped.
     */
    public DialogItemSelect(Context context, IItemClick iItemClick) {
        super(context,iItemClick);
    }

    /**
     * Runs from the base constructor, before this class's own field initializers run. The listener
     * is created before the lookups because each row receives it as soon as it is found. A row
     * missing from the layout stays null and gets no listener.
     */
    @Override
    public void init() {
        // super.init() calls setContentView with getLayout(); this must happen first, or every
        // findViewById below returns null.
        super.init();
        this.  m_ItemClick  =new ItemClick();

        this.  rl_layout    =(RelativeLayout)    this.findViewById(R.id.rl_layout);
        this.  ll_layout    =(LinearLayout)      this.findViewById(R.id.ll_layout);

        this.  ll_1   =(LinearLayout)this.findViewById(R.id.ll_1);
        if (  null!=this.  ll_1   ){this.  ll_1  .setOnClickListener(m_ItemClick);}

        this.  ll_2   =(LinearLayout)this.findViewById(R.id.ll_2);
        if (  null!=this.  ll_2   ){this.  ll_2  .setOnClickListener(m_ItemClick);}

        this.  ll_3   =(LinearLayout)this.findViewById(R.id.ll_3);
        if (  null!=this.  ll_3   ){this.  ll_3  .setOnClickListener(m_ItemClick);}

        this.  ll_4   =(LinearLayout)this.findViewById(R.id.ll_4);
        if (  null!=this.  ll_4   ){this.  ll_4  .setOnClickListener(m_ItemClick);}

        this.  ll_5   =(LinearLayout)this.findViewById(R.id.ll_5);
        if (  null!=this.  ll_5   ){this.  ll_5  .setOnClickListener(m_ItemClick);}

        this.  ll_6   =(LinearLayout)this.findViewById(R.id.ll_6);
        if (  null!=this.  ll_6   ){this.  ll_6  .setOnClickListener(m_ItemClick);}

        this.  ll_7   =(LinearLayout)this.findViewById(R.id.ll_7);
        if (  null!=this.  ll_7   ){this.  ll_7  .setOnClickListener(m_ItemClick);}

        this.  ll_8   =(LinearLayout)this.findViewById(R.id.ll_8);
        if (  null!=this.  ll_8   ){this.  ll_8  .setOnClickListener(m_ItemClick);}

        this.  ll_9   =(LinearLayout)this.findViewById(R.id.ll_9);
        if (  null!=this.  ll_9   ){this.  ll_9  .setOnClickListener(m_ItemClick);}

        this.  ll_10  =(LinearLayout)this.findViewById(R.id.ll_10);
        if (  null!=this.  ll_10  ){this.  ll_10 .setOnClickListener(m_ItemClick);}

        // The text views get no listener of their own; they are only kept for the setters to write
        // into.
        this.ll_1_item_dec = (TextView)this.findViewById(R.id.ll_1_item_dec);
        this.ll_2_item_dec = (TextView)this.findViewById(R.id.ll_2_item_dec);
        this.ll_3_item_dec = (TextView)this.findViewById(R.id.ll_3_item_dec);
        this.ll_4_item_dec = (TextView)this.findViewById(R.id.ll_4_item_dec);

        this.ll_5_item_dec = (TextView)this.findViewById(R.id.ll_5_item_dec);
        this.ll_6_item_dec = (TextView)this.findViewById(R.id.ll_6_item_dec);
        this.ll_7_item_dec = (TextView)this.findViewById(R.id.ll_7_item_dec);
        this.ll_8_item_dec = (TextView)this.findViewById(R.id.ll_8_item_dec);

        this.ll_9_item_dec = (TextView)this.findViewById(R.id.ll_9_item_dec);
        this.ll_10_item_dec = (TextView)this.findViewById(R.id.ll_10_item_dec);

        this.ll_1_item_name = (TextView)this.findViewById(R.id.ll_1_item_name);
        this.ll_2_item_name = (TextView)this.findViewById(R.id.ll_2_item_name);
        this.ll_3_item_name = (TextView)this.findViewById(R.id.ll_3_item_name);
        this.ll_4_item_name = (TextView)this.findViewById(R.id.ll_4_item_name);

        this.ll_5_item_name = (TextView)this.findViewById(R.id.ll_5_item_name);
        this.ll_6_item_name = (TextView)this.findViewById(R.id.ll_6_item_name);
        this.ll_7_item_name = (TextView)this.findViewById(R.id.ll_7_item_name);
        this.ll_8_item_name = (TextView)this.findViewById(R.id.ll_8_item_name);

        this.ll_9_item_name = (TextView)this.findViewById(R.id.ll_9_item_name);
        this.ll_10_item_name = (TextView)this.findViewById(R.id.ll_10_item_name);
    }


    @Override
	public void show()
	{
		super.show();

	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
	}


    /**
     * Shows rows 1 through iItemCount and hides the rest with GONE, so hidden rows take no space.
     * For example, a count of 3 leaves ll_1 to ll_3 visible and ll_4 to ll_10 gone. Counts outside
     * 0 to 10 fall to the default branch and change nothing. Unlike the setters, the switch does
     * no null checks, so it needs every row to exist in the layout.
     */
    public void setItemCount(int iItemCount){
        switch (iItemCount){
            // Zero hides every row, leaving only whatever else the layout holds.
            case 0:
                this.ll_1.setVisibility(View.GONE);
                this.ll_2.setVisibility(View.GONE);
                this.ll_3.setVisibility(View.GONE);
                this.ll_4.setVisibility(View.GONE);

                this.ll_5.setVisibility(View.GONE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 1:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.GONE);
                this.ll_3.setVisibility(View.GONE);
                this.ll_4.setVisibility(View.GONE);

                this.ll_5.setVisibility(View.GONE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 2:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.GONE);
                this.ll_4.setVisibility(View.GONE);

                this.ll_5.setVisibility(View.GONE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 3:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.GONE);

                this.ll_5.setVisibility(View.GONE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 4:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.GONE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 5:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.GONE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 6:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.VISIBLE);
                this.ll_7.setVisibility(View.GONE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 7:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.VISIBLE);
                this.ll_7.setVisibility(View.VISIBLE);
                this.ll_8.setVisibility(View.GONE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 8:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.VISIBLE);
                this.ll_7.setVisibility(View.VISIBLE);
                this.ll_8.setVisibility(View.VISIBLE);
                this.ll_9.setVisibility(View.GONE);
                this.ll_10.setVisibility(View.GONE);
                break;
            case 9:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.VISIBLE);
                this.ll_7.setVisibility(View.VISIBLE);
                this.ll_8.setVisibility(View.VISIBLE);

                this.ll_9.setVisibility(View.VISIBLE);
                this.ll_10.setVisibility(View.GONE);
                break;
            // Ten is the largest count handled; every row is shown.
            case 10:
                this.ll_1.setVisibility(View.VISIBLE);
                this.ll_2.setVisibility(View.VISIBLE);
                this.ll_3.setVisibility(View.VISIBLE);
                this.ll_4.setVisibility(View.VISIBLE);

                this.ll_5.setVisibility(View.VISIBLE);
                this.ll_6.setVisibility(View.VISIBLE);
                this.ll_7.setVisibility(View.VISIBLE);
                this.ll_8.setVisibility(View.VISIBLE);

                this.ll_9.setVisibility(View.VISIBLE);
                this.ll_10.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if (iItemCount==1){
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }
            if (null!=this.ll_1){
                this.ll_1.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sets the name text of the row at zero-based iIndex, so index 0 fills ll_1_item_name and
     * index 9 fills ll_10_item_name. Any other index, or a row whose text view was not found, is
     * silently ignored. Text can be set whether or not setItemCount currently shows the row, so
     * filling names before or after setting the count gives the same result.
     */
    public void setItemName(int iIndex,String strItemName){
        switch (iIndex){
            case 0:
                if (null!= this.ll_1_item_name )
                {
                    this.ll_1_item_name.setText(strItemName);
                }
                break;
            case 1:
                if (null!= this.ll_2_item_name )
                {
                    this.ll_2_item_name.setText(strItemName);
                }
                break;
            case 2:
                if (null!= this.ll_3_item_name )
                {
                    this.ll_3_item_name.setText(strItemName);
                }
                break;
            case 3:
                if (null!= this.ll_4_item_name )
                {
                    this.ll_4_item_name.setText(strItemName);
                }
                break;
            case 4:
                if (null!= this.ll_5_item_name )
                {
                    this.ll_5_item_name.setText(strItemName);
                }
                break;
            case 5:
                if (null!= this.ll_6_item_name )
                {
                    this.ll_6_item_name.setText(strItemName);
                }
                break;
            case 6:
                if (null!= this.ll_7_item_name )
                {
                    this.ll_7_item_name.setText(strItemName);
                }
                break;
            case 7:
                if (null!= this.ll_8_item_name )
                {
                    this.ll_8_item_name.setText(strItemName);
                }
                break;
            case 8:
                if (null!= this.ll_9_item_name )
                {
                    this.ll_9_item_name.setText(strItemName);
                }
                break;
            case 9:
                if (null!= this.ll_10_item_name )
                {
                    this.ll_10_item_name.setText(strItemName);
                }
                break;
        }
    }


    /**
     * Uses the same index mapping and ignore rules as setItemName, applied to the description text
     * views. For example, setItemDescribe(4, s) writes to ll_5_item_dec, and setItemDescribe(10,
     * s) does nothing.
     */
    public void setItemDescribe(int iIndex,String strItemDec){
        switch (iIndex){
            case 0:
                if (null!= this.ll_1_item_dec )
                {
                    this.ll_1_item_dec.setText(strItemDec);
                }
                break;
            case 1:
                if (null!= this.ll_2_item_dec )
                {
                    this.ll_2_item_dec.setText(strItemDec);
                }
                break;
            case 2:
                if (null!= this.ll_3_item_dec )
                {
                    this.ll_3_item_dec.setText(strItemDec);
                }
                break;
            case 3:
                if (null!= this.ll_4_item_dec )
                {
                    this.ll_4_item_dec.setText(strItemDec);
                }
                break;
            case 4:
                if (null!= this.ll_5_item_dec )
                {
                    this.ll_5_item_dec.setText(strItemDec);
                }
                break;
            case 5:
                if (null!= this.ll_6_item_dec )
                {
                    this.ll_6_item_dec.setText(strItemDec);
                }
                break;
            case 6:
                if (null!= this.ll_7_item_dec )
                {
                    this.ll_7_item_dec.setText(strItemDec);
                }
                break;
            case 7:
                if (null!= this.ll_8_item_dec )
                {
                    this.ll_8_item_dec.setText(strItemDec);
                }
                break;
            case 8:
                if (null!= this.ll_9_item_dec )
                {
                    this.ll_9_item_dec.setText(strItemDec);
                }
                break;
            case 9:
                if (null!= this.ll_10_item_dec )
                {
                    this.ll_10_item_dec.setText(strItemDec);
                }
                break;
        }
    }
	
	/**
	 * Maps a tapped row back to its zero-based index and forwards it together with the tapped
	 * view. It reads m_iItemClick from the base at click time, so a null callback just drops the
	 * tap.
	 */
	private class ItemClick implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// resource ids are not compile-time constants here, so no switch
			int id = view.getId();
			// Tapping ll_1 reports 0 and tapping ll_10 reports 9, matching the indexes used by the
			// setters. A view with any other id reports nothing.
			if (id == R.id.ll_1) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(0,view); }
			} else if (id == R.id.ll_2) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(1,view); }
			} else if (id == R.id.ll_3) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(2,view); }
			} else if (id == R.id.ll_4) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(3,view); }
			} else if (id == R.id.ll_5) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(4,view); }
			} else if (id == R.id.ll_6) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(5,view); }
			} else if (id == R.id.ll_7) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(6,view); }
			} else if (id == R.id.ll_8) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(7,view); }
			} else if (id == R.id.ll_9) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(8,view); }
			} else if (id == R.id.ll_10) {
				if (null!=m_iItemClick){ m_iItemClick.onClick(9,view); }
			}
		}
	}

    /**
     * Supplies the layout that the base inflates in init(). It is called during the base
     * constructor, so it must not depend on any field of this class.
     */
    @Override
    protected int getLayout() {
        return R.layout.dialog_item_select;
    }
}
