/*
 * Provides buttons that each send one fixed light command to the vending driver through TcnVendIF.
 * Each click maps to a workKind code, with opt choosing which of the three water lights command 26
 * targets; the other arguments are always zero.
 */
package com.tallanor.board.fragment.coffee;

import android.os.Bundle;
import android.view.View;

import com.tallanor.board.R;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.drive.controller.TcnVendIF;

public class MachineLightFragment extends FragmentStatndBase {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        view.findViewById(R.id.pickLightON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Light on and light off use separate codes, 24 and 25, rather than one code with
                // an on/off option.
                reqAction(24, 0,0,0,0);
            }
        });

        view.findViewById(R.id.pickLightOFF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(25, 0,0,0,0);

            }
        });

        view.findViewById(R.id.water01Light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three water-light buttons share code 26 and differ only in opt, which runs
                // from 1 to 3.
                reqAction(26, 1,0,0,0);

            }
        });

        view.findViewById(R.id.water02Light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(26, 2,0,0,0);

            }
        });

        view.findViewById(R.id.water03Light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(26, 3,0,0,0);

            }
        });

        view.findViewById(R.id.boxLightON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(27, 0,0,0,0);

            }
        });

        view.findViewById(R.id.boxLightOFF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqAction(28, 0,0,0,0);

            }
        });
    }

    /**
     * Calls reqActionDo with 0 as its first argument and null as its last, passing the rest
     * through unchanged; every caller here passes zero for runOpt, remainTime and price.
     */
    private void reqAction(int workKind, int opt, int runOpt, int remainTime, int price ) {
        TcnVendIF.getInstance().reqActionDo(0, workKind, opt, runOpt, remainTime, price, null);
    }


    @Override
    public int getLayout() {
        return R.layout.coffee_light_fragment;
    }

}
