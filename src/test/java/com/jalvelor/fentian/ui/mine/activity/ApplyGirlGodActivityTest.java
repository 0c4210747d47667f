package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ApplyGirlGodActivityTest {

    @Test
    public void uncertifiedWomanIsToldHerApplicationFails() {
        HostApplication.backend().state().addUser("13900000841", "Lily", 0);
        MainActivity main = MineFragmentTest.mine("13900000841");
        main.findViewById(R.id.ll_verity).performClick();
        ApplyGirlGodActivity apply = Host.launch(ApplyGirlGodActivity.class);
        assertEquals(2, apply.getIntent().getIntExtra("status", 0));
        Host.advance(2000);
        assertTrue(Host.await(() -> Host.shownDialog(apply.getString(R.string.apply_god_failed)) != null));
    }

    @Test
    public void qualifiedWomanConfirmsAndTheApplicationGoesToReview() {
        StubState state = HostApplication.backend().state();
        StubState.User lily = state.addUser("13900000842", "Lily", 0);
        state.certify(lily.id(), 60);
        state.fillProfile(lily.id(), HostApplication.backend().baseUrl());
        Host.signIn("13900000842", "123456");
        Activity apply = Robolectric.buildActivity(ApplyGirlGodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyGirlGodActivity.class).putExtra("status", 1)).setup().get();
        Host.advance(2000);
        assertTrue(Host.press(Host.dialog(), apply.getString(R.string.yes)));
        assertTrue(Host.await(() -> lily.goddessApply() == 1));
        assertTrue(Host.await(apply::isFinishing));
    }
}
