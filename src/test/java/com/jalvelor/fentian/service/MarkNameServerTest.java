package com.jalvelor.fentian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.MarkNameDao;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DataManager;

@RunWith(RobolectricTestRunner.class)
public class MarkNameServerTest {

    /** Runs the remark sync the login started, as the system starts a service. */
    private static void runStartedSync() {
        Intent sync = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (MarkNameServer.class.getName().equals(i.getComponent().getClassName())) {
                sync = i;
            }
        }
        Robolectric.buildService(MarkNameServer.class, sync).create().startCommand(0, 1);
    }

    @Test
    public void remarksComeBackAfterSigningInOnAnEmptyStore() {
        CustomerInfoActivity profile = CustomerInfoActivityTest.openAsNewUser("13970000031", "100001");
        CustomerInfoActivityTest.menu(profile, 3);
        Activity mark = Host.follow(profile);
        ((EditText) mark.findViewById(R.id.nick_name_edt)).setText("Lin姐");
        mark.findViewById(R.id.tv_right).performClick();
        Host.await(mark::isFinishing);
        DataManager.getInstance().getMarkNameDao().deleteAll(); // a new install keeps no remarks
        Host.signIn("13970000031", "123456");
        runStartedSync();
        assertTrue(Host.await(() -> {
            MarkName m = DataManager.getInstance().queryMarkName("100001");
            return m != null && "Lin姐".equals(m.remark);
        }));
        assertTrue(MsApplication.getPreferenceHelper().getBoolean("mark_success" + MsApplication.customerId, false));
    }

    @Test
    public void noRemarksStillCountsAsSynced() {
        Host.signIn("13800000004", "123456");
        runStartedSync();
        assertTrue(Host.await(() -> MsApplication.getPreferenceHelper().getBoolean("mark_success100004", false)));
    }

    /** Saving a new remark for a pair that already has one replaces the stored remark. */
    @Test
    public void savingANewRemarkForAStoredPairReplacesIt() {
        MarkNameDao dao = DataManager.getInstance().getMarkNameDao();
        dao.save(new MarkName("100005", "100003", "Ahao", "1"));
        dao.save(new MarkName("100005", "100003", "Ahao哥", "2"));
        assertEquals(1, dao.queryBuilder().where(MarkNameDao.Properties.CustomerId.eq("100005"),
                MarkNameDao.Properties.MarkCustomerId.eq("100003")).count());
        assertEquals("Ahao哥", dao.load("100005_100003").remark);
    }
}
