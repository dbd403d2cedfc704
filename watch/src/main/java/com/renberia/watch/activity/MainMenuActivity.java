/*
 * Shows the menu screen by placing one MenuFragment into the fragment_container of
 * activity_main_menu when the activity is first created.
 */
package com.renberia.watch.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renberia.watch.R;
import com.renberia.watch.activity.main.MenuFragment;
import com.renberia.watch.base.BaseActivity;

public class MainMenuActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier MenuFragment itself, so
        // adding another here would stack a duplicate in the container.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MenuFragment menuFragment = new MenuFragment();
        fragmentTransaction.add(R.id.fragment_container, menuFragment);
        fragmentTransaction.commit();
    }
}
