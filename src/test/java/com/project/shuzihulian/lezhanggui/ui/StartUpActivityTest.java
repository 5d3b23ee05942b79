/*
 * Checks how the start-up screen routes from stored preferences: to the guide on first run, to
 * login once the first-run flag is false, and to home once a token is also saved. Preferences
 * carry over from one step to the next, so the three checks build on each other.
 */
package com.project.shuzihulian.lezhanggui.ui;

import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartUpActivityTest extends AppTestBase {

    /**
     * Each call builds a fresh start-up screen, so it reads the preferences as they stand at that
     * moment.
     */
    private String nextScreen() throws Exception {
        return nextStarted(start(StartUpActivity.class, null)).getComponent().getClassName();
    }

    @Test
    public void routesByTokenAndFirstRun() throws Exception {
        assertEquals(GuidePageActivity.class.getName(), nextScreen());
        SPUtils.saveBoolean(SPUtils.IS_FIRST_OPENAPP, false);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        SPUtils.saveString(SPUtils.TOKEN, "token");
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }
}
