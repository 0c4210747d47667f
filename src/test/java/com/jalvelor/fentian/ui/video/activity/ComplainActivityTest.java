package com.jalvelor.fentian.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    @Test
    public void complaintAboutACallReachesTheBackend() {
        EvaluateActivity evaluate = EvaluateActivityTest.callEndedByPeer("13900000541", "13900000542");
        evaluate.findViewById(R.id.tv_right).performClick();
        ComplainActivity complain = Host.launch(ComplainActivity.class);
        String reason = complain.getResources().getStringArray(R.array.string_rec_complain)[0];
        Host.row(complain.mRcvList, 0).performClick();
        complain.mTvRight.performClick();
        Host.await(complain::isFinishing);
        List<StubState.Report> reports = HostApplication.backend().state().reports();
        StubState.Report last = reports.get(reports.size() - 1);
        assertEquals("call", last.kind());
        assertTrue(last.content().contains(reason));
    }
}
