package com.tallanor.drive.stand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The microwave ovens that the microwave boards' analyses heat with: which are free, and how long a heat has left. */
@RunWith(RobolectricTestRunner.class)
public class DriveStandAnalysisMicroWaveTest {

    @Test
    public void heatingTakesAnOvenUntilItsCloseIsAcknowledged() {
        DriveStandAnalysis analysis = new DriveStandAnalysis(null);
        assertTrue(analysis.isHaveMicroWave());
        assertEquals(3, analysis.getUnWorkMicroWave().size());

        // Oven 1 starts a 30 s heat (status 2), then the board acknowledges the open (status 1).
        long now = System.currentTimeMillis();
        analysis.setMicroWaveWorkInfo(1, 2, 30, now);
        analysis.setMicroWaveWorkStatus(1, 1);
        assertEquals(2, analysis.getUnWorkMicroWave().size());
        assertEquals(0, analysis.getUnWorkMicroWave().get(0).getIndex());
        MicroWaveWorkInfo oven1 = analysis.m_microWaveWorkInfoList.get(1);
        long remain = analysis.getMicroWaveHeatTimeRemainMilliSeconds(oven1);
        assertTrue(remain > 25_000 && remain <= 30_000);

        // A heat that began 40 s ago has nothing left.
        analysis.setMicroWaveWorkInfo(1, 2, 30, now - 40_000);
        assertEquals(0, analysis.getMicroWaveHeatTimeRemainMilliSeconds(oven1));

        // Closing (status 3) keeps the oven busy with no time left; the close acknowledgement frees it.
        analysis.setMicroWaveWorkInfo(1, 3, 30, now);
        assertEquals(0, analysis.getMicroWaveHeatTimeRemainMilliSeconds(oven1));
        assertEquals(2, analysis.getUnWorkMicroWave().size());
        analysis.setMicroWaveWorkStatus(1, 0);
        assertEquals(3, analysis.getUnWorkMicroWave().size());
    }
}
