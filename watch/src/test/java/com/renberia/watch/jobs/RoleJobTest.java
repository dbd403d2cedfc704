/*
 * Walks role creation one screen at a time. The test starts from the task entry, taps the creation
 * page's parent view, picks a role and the boy option, picks a trait, waits for the offered
 * nickname and confirms. Each step acts on the activity that next(...) returns for the expected
 * class, so the steps follow the order of the screens. The last check is that the detail page
 * shows the same nickname.
 */
package com.renberia.watch.jobs;

import com.renberia.watch.R;
import com.renberia.watch.activity.roles.RoleCreateActivity;
import com.renberia.watch.activity.roles.RoleDetailActivity;
import com.renberia.watch.activity.roles.RoleGenderActivity;
import com.renberia.watch.activity.roles.RoleNicknameActivity;
import com.renberia.watch.activity.roles.RoleParamsActivity;
import com.renberia.watch.activity.roles.RoleSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Creating a role (the task list's role task): role, gender, appearance, then the offered nickname
 * and opening line; the new role's page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleJobTest extends JobTest {

    @Test
    public void aCreatedRoleOpensItsPage() {
        task("创建角色");
        RoleCreateActivity create = next(RoleCreateActivity.class);
        // The parent view is looked up again until it exists, since the tap needs it.
        waitFor(() -> create.findViewById(R.id.vParent) != null);
        tap(create.findViewById(R.id.vParent));

        RoleSelectActivity select = next(RoleSelectActivity.class);
        clickText(select, "骑士");
        RoleGenderActivity gender = next(RoleGenderActivity.class);
        // The boy option gets its listener after the page opens; tapping earlier would do nothing.
        waitFor(() -> gender.findViewById(R.id.vBoy).hasOnClickListeners());
        tap(gender.findViewById(R.id.vBoy));
        RoleParamsActivity params = next(RoleParamsActivity.class);
        clickText(params, "勇敢");
        RoleNicknameActivity nickname = next(RoleNicknameActivity.class);
        // The nickname offered here is also the text the detail page must show at the end.
        waitForText(nickname, "Sir Leo");
        tap(nickname.findViewById(R.id.vEnter));

        RoleDetailActivity detail = next(RoleDetailActivity.class);
        waitForText(detail, "Sir Leo");
    }
}
