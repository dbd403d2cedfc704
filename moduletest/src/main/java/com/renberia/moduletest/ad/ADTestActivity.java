/*
 * Menu screen for the ad tests, built on the base test activity's layout-and-hooks sequence.
 * initEvent wires six buttons to this activity, and onClick opens the matching provider test
 * screen or the strategy screen. One button uses an implicit intent by action, so its target is
 * resolved at run time rather than named by class.
 */
package com.renberia.moduletest.ad;

import android.content.Intent;
import android.view.View;

import com.renberia.moduletest.BaseTestActivity;
import com.renberia.moduletest.R;

public class ADTestActivity extends BaseTestActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adtest;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // initEvent runs after setContentView, so every id here must exist in the layout from
        // getLayoutId. Otherwise findViewById returns null and the call throws.
        findViewById(R.id.btADTestUnion).setOnClickListener(this);
        findViewById(R.id.btADTestKS).setOnClickListener(this);
        findViewById(R.id.btADBusiness).setOnClickListener(this);
        findViewById(R.id.btADTestCsjGM).setOnClickListener(this);
        findViewById(R.id.btADTestCsj).setOnClickListener(this);
        findViewById(R.id.btTestAdStrategy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btADTestUnion) {
            Intent intent = new Intent(context, UnionTestActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btADTestKS) {
            Intent intent = new Intent(context, KSADTestActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btADBusiness) {
            // Uses the same implicit-intent pattern as the main test screen. The action plus
            // CATEGORY_DEFAULT must match an activity declared elsewhere, or startActivity throws.
            Intent intent = new Intent();
            intent.setAction("com.renberia.app.test.ADBusinessActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        } else if (view.getId() == R.id.btADTestCsjGM) {
            Intent intent = new Intent(context, CsjADGroMoreTestActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btADTestCsj) {
            Intent intent = new Intent(context, CsjADTestActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btTestAdStrategy) {
            Intent intent = new Intent(context, ADStrategyActivity.class);
            startActivity(intent);
        }

    }
}
